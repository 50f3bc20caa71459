/*
 * Each load method starts its own coroutine on viewModelScope and writes its own LiveData, so the
 * methods may run in any order and at the same time. The page reads each LiveData through an
 * accessor function. Most failures become PageState.ERROR carrying the result's errorInfo through
 * error(). The exceptions are the config and precharge-balance loads, which drop failures, and the
 * card info load, which toasts them.
 */
package com.talmefen.app.personal.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.milarix.basemvvm.base.uistate.PageState
import com.milarix.basemvvm.base.viewmodel.BaseViewModel
import com.milarix.basemvvm.callback.livedata.unsticky.MutableUnStickyLiveData
import com.talmefen.app.base.network.AppData
import com.talmefen.app.home.bean.CardInfoBean
import com.talmefen.app.home.source.HomeRepository
import com.talmefen.app.personal.bean.DescBean
import com.talmefen.app.personal.bean.PreCardMoneyBean
import com.talmefen.app.personal.bean.UserInfoBean
import com.talmefen.app.personal.source.AboutRepository
import com.talmefen.app.personal.source.MyWalletRepository
import com.talmefen.app.repository.CardRepository
import com.talmefen.app.repository.ConfigRepository
import com.talmefen.app.utils.ToastUtils
import kotlinx.coroutines.launch
import result.ApiResult

/**
 * The personal page: its rows (the card-page settings, one DescBean a row by its code), the user's
 * balance, the precharge card's balance, the company's activity image, the card info behind the
 * real-name row and unbinding the current card.
 */
class PersonalViewModel : BaseViewModel() {

    val realNameText = MutableLiveData<DescBean>()
    val changeFlowText = MutableLiveData<DescBean>()
    val unBindText = MutableLiveData<DescBean>()
    val statusText = MutableLiveData<DescBean>()
    val bindCardText = MutableLiveData<DescBean>()
    val changePackageText = MutableLiveData<DescBean>()
    val trafficRecordText = MutableLiveData<DescBean>()

    /**
     * Keys must match the server's bean codes exactly. A bean whose code is not here, or is null
     * (looked up as the empty string), updates no row.
     */
    private val rows = mapOf(
        "realName" to realNameText, "changeFlow" to changeFlowText, "unBind" to unBindText, "status" to statusText,
        "bindCard" to bindCardText, "changePackage" to changePackageText, "trafficRecord" to trafficRecordText,
    )

    /** Whether the settings show the status row, which the page shows for precharge cards only. */
    private var statusConfigured = false

    private val userInfo = MutableLiveData<UserInfoUiState>()
    private val unbind = MutableUnStickyLiveData<Any?>()
    private val preCardBalance = MutableLiveData<PreCardMoneyBean>()
    private val cardInfo = MutableUnStickyLiveData<CardInfoBean?>()
    private val companyInfo = MutableLiveData<InfoUiState>()
    private val pageState = MutableLiveData<PageState>()

    /**
     * The same LiveData as statusText: the status row's bean, with show already narrowed to
     * precharge cards.
     */
    fun descLiveData(): MutableLiveData<DescBean> = statusText

    /**
     * False until loadPageData receives a status bean; after that it holds the server's show flag
     * from before the precharge narrowing.
     */
    fun hasDesc(): Boolean = statusConfigured

    fun userInfoLiveData(): LiveData<UserInfoUiState> = userInfo

    fun unbindLiveData(): LiveData<Any?> = unbind

    fun preCardBalanceLiveData(): LiveData<PreCardMoneyBean> = preCardBalance

    fun cardInfoLiveData(): LiveData<CardInfoBean?> = cardInfo

    fun companyInfoLiveData(): LiveData<InfoUiState> = companyInfo

    fun pageStateLiveData(): LiveData<PageState> = pageState

    /** The rows' texts and visibility from appConfig/card/config; codes it doesn't send keep their rows hidden. */
    fun loadPageData() {
        viewModelScope.launch {
            val result = ConfigRepository().queryCardConfig()
            // A failed config load changes nothing, so the rows keep whatever an earlier load set.
            if (result !is ApiResult.Success) return@launch
            result.data.orEmpty().forEach { bean ->
                if (bean.code == "status") statusConfigured = bean.show.also { bean.show = it && AppData.instance.isPrecharge() }
                rows[bean.code.orEmpty()]?.value = bean
            }
        }
    }

    fun requestUserInfo() {
        viewModelScope.launch {
            // A success with a null user still counts as SUCCESS, with an empty UserInfoBean.
            userInfo.value = when (val result = MyWalletRepository().getUserInfo(AppData.instance.userId)) {
                is ApiResult.Success -> UserInfoUiState(PageState.SUCCESS, result.data ?: UserInfoBean())
                is ApiResult.Failure -> UserInfoUiState(error(result))
            }
        }
    }

    fun requestPreCardBalance(iccid: String) {
        viewModelScope.launch {
            val result = MyWalletRepository().getPreCardMoney(iccid)
            // Both a failure and null data leave the previous balance in place.
            if (result is ApiResult.Success) result.data?.let { preCardBalance.value = it }
        }
    }

    /** Keeps the personal page's activity image URL in AppData; a failure leaves the image hidden. */
    fun requestCompanyInfo() {
        viewModelScope.launch {
            companyInfo.value = when (val result = AboutRepository().getInfo()) {
                is ApiResult.Success -> InfoUiState(PageState.SUCCESS, result.data.also {
                    // Written before companyInfo is posted, so its observer already finds the new
                    // URL in AppData; null data sets the URL to null.
                    AppData.instance.activityImageUrl = it?.minePageActivityImageUrl
                })
                is ApiResult.Failure -> InfoUiState(error(result))
            }
        }
    }

    /** A failure is told in a toast and answers null, which only ends the loading. */
    fun requestCardInfo(iccid: String) {
        viewModelScope.launch {
            // A success with null data gives an empty CardInfoBean, so null on this LiveData only
            // ever means a failure.
            cardInfo.value = when (val result = HomeRepository().getCardInfo(iccid)) {
                is ApiResult.Success -> result.data ?: CardInfoBean()
                is ApiResult.Failure -> null.also { ToastUtils.show(result.throwable.message) }
            }
        }
    }

    fun unbindCard(iccid: String) {
        // Set synchronously before the launch, so loading shows before the request starts.
        pageState.value = PageState.LOADING
        viewModelScope.launch {
            when (val result = CardRepository().unbindCard(iccid)) {
                is ApiResult.Success -> {
                    // pageState ends loading before unbind is posted; unbind may carry null when
                    // the server sends no data.
                    pageState.value = PageState.SUCCESS
                    unbind.value = result.data
                }
                is ApiResult.Failure -> {
                    pageState.value = error(result)
                    ToastUtils.show(result.throwable.message)
                }
            }
        }
    }

    /**
     * Builds the ERROR page state with this failure's errorInfo attached.
     */
    private fun error(result: ApiResult.Failure) =
        PageState.ERROR.apply { errorInfo = result.errorInfo }
}
