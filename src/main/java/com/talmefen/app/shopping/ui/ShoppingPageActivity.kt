/*
 * The activity shows a product page and takes an order for it: a top image and rich-text content
 * come from intent extras, and a form collects name, an optional ID card number, phone, SMS code,
 * a three-level area and an address. initView binds the ClickHandler and view model, reads the
 * extras and builds the countdown timer, and initData then requests the page info by productCode.
 * The view model's four UI states drive loading dialogs, the visibility of the ID card and
 * empty-area views, the area picker data and the countdown. The picker reports choices through
 * onOptionSelect, which fills the three area fields that submit later turns into ids for
 * createShoppingOrder.
 */
package com.talmefen.app.shopping.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.talmefen.app.area.bean.AreaProBean
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.databinding.ActivityShoppingPageBinding
import com.talmefen.app.home.dialog.PromptDialog
import com.talmefen.app.shopping.viewmodel.ShoppingPageVm
import com.talmefen.app.utils.DensityUtils
import com.talmefen.app.utils.ImageLoader
import com.talmefen.app.utils.ResourceUtils
import com.talmefen.app.utils.ToastUtils
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.uistate.PageState
import org.jaaksi.pickerview.dataset.OptionDataSet
import com.vyiot.richtext.RichImageGetter
import com.vyiot.richtext.RichTextBuilder
import com.bumptech.glide.request.target.CustomTarget
import topbar.TopBarProvider
import com.bumptech.glide.request.transition.Transition

/**
 * 指定商品页
 */
class ShoppingPageActivity : MviBaseActivity<ShoppingPageVm,ActivityShoppingPageBinding>(), org.jaaksi.pickerview.picker.OptionPicker.OnOptionSelectListener {

    /**
     * Built in initCountdownTimer from initView, so until then the ?. start and cancel calls do
     * nothing.
     */
    private var countDownTimer:CountDownTimer?=null
    //一级
    private var firstArea:AreaProBean?=null
    //二级
    private var secondArea:AreaProBean?=null
    //三级
    private var thirdArea:AreaProBean?=null
    /**
     * Starts as true, so the ID card is demanded until a successful info state sets it from
     * needIdCard.
     */
    private var idCardRequired:Boolean= true
    /**
     * Missing extras become empty strings through orEmpty; productCode is sent to getInfo,
     * loadArea and the order.
     */
    private var productCode:String=""
    private var itemId:String=""
    private var type:String=""
    /**
     * Built on first use with 3 option levels and this activity as its selection listener, so
     * onOptionSelect receives the chosen items.
     */
    private val areaPicker by lazy {
        org.jaaksi.pickerview.picker.OptionPicker.Builder(this, 3, this).create()
    }
    /**
     * One builder is kept and cleared on each updateAreaText call instead of being allocated per
     * call.
     */
    private val areaTextBuilder=StringBuilder()
    private val promptDialog by lazy {
        PromptDialog(this)
    }
    override fun getTopBar(): TopBarProvider {
        return mDatabind.topBar
    }

    override fun onDestroy() {
        // A countdown still running would otherwise keep ticking into this finished page.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * The timer counts 60 seconds in 1-second ticks; it is only started from the sendMsgUiState
     * success branch.
     */
    private fun initCountdownTimer() {
        countDownTimer=
            object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    if (isFinishing) {
                        return
                    }
                    // One second is subtracted before dividing, so 59000 ms left gives (58000 /
                    // 1000) = 58 and "58秒后重发"; 5000 ms gives 4, padded to "04".
                    var value = ((millisUntilFinished - 1000) / 1000).toString()
                    if (value.length < 2) {
                        value = "0$value"
                    }
                    viewModel.countdownString.set(value+ "秒后重发")
                }

                // Clearing the countdown flag lets the next successful send start the timer again,
                // and the label returns to its 60-second text.
                override fun onFinish() {
                    viewModel.countdown.set( false)
                    viewModel.countdownString.set(
                        "60秒后重发"
                    )
                }
            }
    }

    /**
     * Non-empty area names are joined with a full-width comma, so three names A, B and C give
     * "A，B，C" after the trailing comma is removed; with no names the select-area string resource
     * is shown.
     */
    private fun updateAreaText() {
        val first = firstArea?.areaName
        val second = secondArea?.areaName
        val third = thirdArea?.areaName
        areaTextBuilder.clear()

        if (!TextUtils.isEmpty(first)) {
            areaTextBuilder.append(first).append("，")
        }
        if (!TextUtils.isEmpty(second)) {
            areaTextBuilder.append(second).append("，")
        }
        if (!TextUtils.isEmpty(third)) {
            areaTextBuilder.append(third).append("，")
        }

        if (areaTextBuilder.isNotEmpty()) {
            areaTextBuilder.deleteCharAt(areaTextBuilder.length - 1)
        }

        val areaText: String = if (areaTextBuilder.isNotEmpty()) areaTextBuilder.toString() else getString(R.string.app_main_select_area)

        mDatabind.shoppingPageArea.setText(areaText)
    }
    /**
     * initData reads productCode, so it relies on this method having stored it; inline images in
     * the rich-text content are fetched through imageLoader.
     */
    private fun loadIntentExtras() {
        val url = intent.getStringExtra("url")
        val content:String? = intent.getStringExtra("content")
        type = intent.getStringExtra("type").orEmpty()
        itemId = intent.getStringExtra("id").orEmpty()
        productCode = intent.getStringExtra("productCode").orEmpty()
        ImageLoader.loadImage(this, url, mDatabind.shoppingPageTopImg)
        RichTextBuilder.from(content).imageGetter(imageLoader).into(mDatabind.shoppingPageContent)
    }
    inner class ClickHandler{
        /**
         * Only emptiness is checked here; the format of the number is left to the view model.
         */
        fun sendVerificationCode(){
            val phone:String = mDatabind.shoppingPagePhone.text.toString()
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请输入手机号")
                return
            }
            viewModel.sendVerificationCode(phone)
        }
        fun openAreaPicker() {
            areaPicker.show()
        }
        /**
         * 重新获取
         */
        fun loadProduct() {
            // Re-requests the area list, and the areaUiState observer hands the result to the
            // picker or shows the empty view.
            viewModel.loadArea(productCode)
        }
        /**
         * Fields are checked in order, and the first missing one shows its toast and stops the
         * submit.
         */
        fun submit() {

            val name = mDatabind.shoppingPageName.text.toString()
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show("请输入姓名")
                return
            }
            val cardId = mDatabind.shoppingPageIdCard.text.toString()
            // When no ID card is required, cardId may be empty and is still passed to the order.
            if(idCardRequired){
                if (TextUtils.isEmpty(cardId)) {
                    ToastUtils.show("请输入身份证号")
                    return
                }
            }
            val phone = mDatabind.shoppingPagePhone.text.toString()
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请输入手机号")
                return
            }
            val code = mDatabind.shoppingPageCode.text.toString()
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show("请输入验证码")
                return
            }
            // Copying each property into a local val lets Kotlin smart-cast it to non-null for the
            // areaId reads below.
            val firstArea = firstArea
            if (firstArea == null) {
                ToastUtils.show("请选择地区第一级")
                return
            }
            val secondArea = secondArea
            if (secondArea == null) {
                ToastUtils.show("请选择地区第二级")
                return
            }
            val thirdArea = thirdArea
            if (thirdArea == null) {
                ToastUtils.show("请选择地区第三级")
                return
            }
            val address = mDatabind.shoppingPageAddress.text.toString()
            if (TextUtils.isEmpty(address)) {
                ToastUtils.show("请输入详细地址")
                return
            }
            // iccid may be null and is passed on as it is.
            val iccid:String? = AppData.instance.iccid
            viewModel.createShoppingOrder(iccid, itemId, productCode, address, secondArea.areaId.toString(),
                cardId, phone, name, firstArea.areaId.toString(), code, type, thirdArea.areaId.toString())

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDatabind.setClick(ClickHandler())
        mDatabind.setViewModel(viewModel)
        loadIntentExtras()
        initCountdownTimer()
    }

    override fun initData() {
        super.initData()
        viewModel.getInfo(productCode)
    }

    override fun observeData() {
        super.observeData()
        // A successful info state shows or hides the ID card row and either reveals the empty-area
        // view or loads the list into the picker.
        viewModel.infoUiState.observe(this){
            when(it.pageState){
                PageState.LOADING->{
                    showLoading()
                }
                PageState.SUCCESS->{
                    dismissLoading()
                    idCardRequired = it.needIdCard
                    if (idCardRequired){
                        mDatabind.shoppingPageIdCardLayout.visibility=View.VISIBLE
                    }else{
                        mDatabind.shoppingPageIdCardLayout.visibility=View.GONE
                    }
                    if(it.areaList.isEmpty()){
                        mDatabind.shoppingPageAreaEmpty.visibility=View.VISIBLE
                    }else{
                        mDatabind.shoppingPageAreaEmpty.visibility=View.GONE
                        //加载地区
                        areaPicker.setData(it.areaList)
                    }
                }
                else ->{
                    dismissLoading()
                }
            }
        }
        viewModel.sendMsgUiState.observe(this){
            when(it){
                PageState.LOADING->{
                    showLoading("正在发送验证码...")
                }
                PageState.SUCCESS->{
                    dismissLoading()
                    ToastUtils.show("验证码发送成功")
                    // The flag stops a second successful send from restarting a timer that is
                    // already counting.
                    if(!viewModel.countdown.get()){
                        viewModel.countdown.set(true)
                        countDownTimer?.start()
                    }
                }
                PageState.ERROR->{
                    ToastUtils.show(it.errorInfo.errorMsg)
                    dismissLoading()
                }
                else ->{
                    dismissLoading()
                }
            }
        }
        viewModel.orderUiState.observe(this){
            when(it){
                PageState.LOADING->{
                    showLoading()
                }
                // A successful order closes the page; a failed one leaves the form filled and
                // shows the error message in the prompt dialog.
                PageState.SUCCESS->{
                    dismissLoading()
                    ToastUtils.show("办理成功")
                    finish()
                }
                PageState.ERROR->{
                    dismissLoading()
                    promptDialog.setContent(it.errorInfo.errorMsg)
                    promptDialog.show()
                }
                else ->{
                    dismissLoading()
                }
            }
        }
        // EMPTY and ERROR both show the empty-area view, but only ERROR shows a toast; any other
        // state leaves the screen unchanged.
        viewModel.areaUiState.observe(this){
            when(it.pageState){
                PageState.SUCCESS->{
                    dismissLoading()
                    mDatabind.shoppingPageAreaEmpty.visibility =View.GONE
                    areaPicker.setData(it.areaList)
                }
                PageState.LOADING->{
                    showLoading("获取地区信息...")
                }
                PageState.EMPTY,
                PageState.ERROR->{
                    dismissLoading()
                    if(it.pageState == PageState.ERROR){
                        ToastUtils.show(it.pageState.errorInfo.errorMsg)
                    }
                    mDatabind.shoppingPageAreaEmpty.visibility=View.VISIBLE
                }
                else ->{

                }
            }
        }
    }

    private val imageLoader:RichImageGetter=object : RichImageGetter {
        override fun loadImage(
            url: String?,
            callback: RichImageGetter.RichImageCallback?
        ) {
            // A null url loads nothing and never calls the callback; the same happens when the
            // helper rejects this activity as a target for the request.
            url?.let {
                if(!ActivityCompatHelper.assertValidRequest(this@ShoppingPageActivity)){
                    return
                }
                Glide.with(this@ShoppingPageActivity)
                    .load(it)
                    .into(object : CustomTarget<Drawable?>() {

                        // The loaded drawable goes straight to the rich-text callback, and
                        // onLoadCleared does nothing with the placeholder.
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable?>?
                        ) {
                            callback?.onLoaded(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            callback?.onFailed()
                        }
                    })
            }
        }

        override fun isEnabled(): Boolean {
            return true
        }

        // Inline images in the content are limited to the screen width.
        override fun getMaxWidth(): Int {
            return DensityUtils.getScreenWidth()
        }

        // The loading and failure placeholders are fetched from mipmap resources through
        // ResourceUtils on every call.
        override fun getPlaceholderDrawable(): Drawable {
            return ResourceUtils.getDrawable(R.mipmap.image_placeholder_loading)
        }

        override fun getErrorDrawable(): Drawable {
            return ResourceUtils.getDrawable(R.mipmap.image_placeholder_fail)
        }

    }

    override fun onOptionSelect(
        picker: org.jaaksi.pickerview.picker.OptionPicker?,
        indexes: IntArray?,
        items: Array<out OptionDataSet>?
    ) {
        items?.let {
            // Selections with fewer than three items are ignored, and the previous areas are kept.
            // Every item is cast to AreaProBean, so any other OptionDataSet type throws
            // ClassCastException.
            if(it.size>=3){
                firstArea = it[0]as AreaProBean
                secondArea = it[1]as AreaProBean
                thirdArea = it[2]as AreaProBean
                updateAreaText()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_shopping_page
}
