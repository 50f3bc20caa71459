/*
 * Renders a chat conversation in a multi-type RecyclerView adapter with left, right, center and
 * question rows, picked by the item's type number. Left and right messages pass through two regex
 * rewrites that turn emoji image tags and bracket codes into emotion tags. The rich-text builder
 * then draws them, using the shared image getter, emotion provider and click listener. Image
 * clicks open a preview, video clicks start a player and link clicks open a viewer. Picking a
 * question marks its statuses across every question row, refreshes the list and forwards the
 * choice to the callback set through setOnQuestionSelectedCallback.
 */
package com.talmefen.app.chat.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity

import callback.QuestionSelectCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.talmefen.app.chat.EmotionData
import com.talmefen.app.chat.bean.ChatItemBean
import com.talmefen.app.chat.bean.ChatQuestionItemStatus
import com.talmefen.app.chat.bean.ImKfInfo
import com.talmefen.app.chat.widget.ChatQuestionView
import com.talmefen.app.image.PreviewImageEntity
import com.talmefen.app.utils.DensityUtils
import com.talmefen.app.utils.ImageLoader
import com.talmefen.app.utils.ResourceUtils
import com.talmefen.app.utils.TimeUtils
import com.talmefen.app.utils.ToastUtils
import com.lormeren.bmy.R
import com.vyiot.imagepreview.GPreviewBuilder
import com.vyiot.richtext.ImageType

import com.vyiot.richtext.EmotionDrawableSource
import com.vyiot.richtext.RichImageGetter
import com.vyiot.richtext.RichImageInfo
import com.vyiot.richtext.RichTextBuilder
import com.vyiot.richtext.listener.RichTextClickListener

import java.util.regex.Pattern

class ChatAdapter(val act: FragmentActivity, list: MutableList<ChatItemBean>) :
    BaseMultiItemQuickAdapter<ChatItemBean, BaseViewHolder>(list) {

    /**
     * Registers one layout per item type: 0 left, 1 right, 2 center, 3 question group. convert
     * dispatches on the same numbers, so a new type needs an entry here and a branch there.
     */
    init {
        addItemType(0, R.layout.item_chat_left)
        addItemType(1, R.layout.item_chat_right)
        addItemType(2, R.layout.item_chat_center)
        addItemType(3, R.layout.item_chat_question_layout)
    }

    /**
     * Read on every left-row bind for the avatar and name. Assigning it does not notify the
     * adapter, so only rows bound afterwards pick it up.
     */
    var kfInfo: ImKfInfo? = null

    private val emotionProvider = EmotionDrawableProvider()

    /**
     * One shared getter that loads remote images inside rich-text messages through Glide and hands
     * the drawable back via DrawableTarget.
     */
    private val imageGetter = object : RichImageGetter {

        override fun loadImage(url: String?, callback: RichImageGetter.RichImageCallback?) {
            if (url == null) return
            // Skips the load when the activity is no longer valid for a Glide request. In that
            // case, as with a null url, the callback is never called.
            if (!ActivityCompatHelper.assertValidRequest(act)) {
                return
            }
            Glide
                .with(act)
                .load(url)
                .encodeQuality(65)
                .into(DrawableTarget(callback))
        }

        override fun getErrorDrawable(): Drawable {
            return ResourceUtils.getDrawable(R.mipmap.image_placeholder_fail)
        }

        override fun getPlaceholderDrawable(): Drawable {
            return ResourceUtils.getDrawable(R.mipmap.image_placeholder_loading)
        }

        // Caps inline message images at 120dp, converted to pixels for the current screen density.
        override fun getMaxWidth(): Int {
            return DensityUtils.dpToPx(120)
        }

        override fun isEnabled(): Boolean {
            return true
        }
    }

    private val clickListener = object : RichTextClickListener {
        override fun onImageClick(context: Context?, view: View?, images: List<RichImageInfo>?, index: Int) {
            // Gets the clicked view's on-screen bounds so the preview can start from where the
            // image sits in the list.
            val rect = Rect()
            view?.getGlobalVisibleRect(rect)
            if (images != null) {
                val image = images[index]
                when (image.type) {
                    ImageType.IMAGE -> {
                        showImagePreview(image.url, rect)
                    }

                    ImageType.VIDEO -> {
                        playVideo(image.url)
                    }

                    else -> {}
                }
            }

        }

        // Opens the link with an ACTION_VIEW intent. An empty url only shows a toast, and any
        // exception, such as no app handling the intent, is caught and shown in a toast.
        override fun onLinkClick(context: Context?, url: String?) {
            if (TextUtils.isEmpty(url))
            {
                ToastUtils.show("链接地址为空")
                return
            }
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                act.startActivity(intent)
            }catch (e: Exception){
                e.printStackTrace()
                ToastUtils.show("链接打开失败 + ${e.message}")
            }
        }
    }

    /**
     * Opens a one-image preview at index 0, passing the clicked view's bounds on the entity.
     */
    private fun showImagePreview(url: String, rect: Rect) {
        val previewEntity = PreviewImageEntity(url).apply {
            setBounds(rect)
        }
        GPreviewBuilder.from(act) //传入Activity
            .setCurrentIndex(0)
            .setSingleData(previewEntity)
            .setSingleShowType(false)
            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)//数字序列指示器
            .start()//启动
    }
    private fun playVideo(url:String) {
        if (TextUtils.isEmpty(url)){
            return
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.parse(url), "video/*")
            act.startActivity(intent)
        }catch (e: Exception){
            e.printStackTrace()
            ToastUtils.show("视频播放失败 + ${e.message}")
        }
    }

    class EmotionDrawableProvider : EmotionDrawableSource {

        override fun getEmotionDrawable(name: String?): Drawable? {
            // Looks the name up in EmotionData.emotionMap. A null name or an unknown key both fall
            // back to the emotion_unknown drawable.
            return name?.let { EmotionData.emotionMap[it] }?.let { ResourceUtils.getDrawable(it) } ?: ResourceUtils.getDrawable(R.mipmap.emotion_unknown)
        }

        override fun getEmotionSize(): Int {
            return DensityUtils.dpToPx(20)
        }
    }

    /**
     * Glide target that only forwards results: success goes to onLoaded and failure to onFailed on
     * the rich-text callback.
     */
    class DrawableTarget(
        private val callback: RichImageGetter.RichImageCallback?
    ) : CustomTarget<Drawable>() {
        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            callback?.onLoaded(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            callback?.onFailed()
        }

        /**
         * Keeps no reference to the drawable, so there is nothing to release when Glide clears it.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    /**
     * Any type other than 0 to 3 falls through with nothing bound.
     */
    override fun convert(holder: BaseViewHolder, item: ChatItemBean) {
        when (holder.itemViewType) {
            0 -> {
                bindLeftItem(holder, item)
            }

            1 -> {
                bindRightItem(holder, item)
            }

            2 -> {
                bindCenterItem(holder, item)
            }

            3 -> {
                bindQuestionItem(holder, item)
            }
        }
    }

    private fun bindLeftItem(holder: BaseViewHolder, item: ChatItemBean) {
        // A null timestamp is formatted as 0.
        holder.setText(R.id.chat_left_time, TimeUtils.format(item.timestamp ?: 0))
        val tvContent = holder.getView<TextView>(R.id.chat_left_content)
        // Without a LinkMovementMethod, clickable spans in the TextView would not react to taps.
        tvContent.movementMethod = LinkMovementMethod.getInstance() // 开启链接点击
        // The emoji-tag pass runs first and removes each whole img tag, including its bracketed
        // alt text, so the bracket pass only sees bare codes.
        RichTextBuilder.from(convertBracketEmotions(convertEmojiTags(item.message)))
            .imageGetter(imageGetter)
            .emotionDrawableSource(emotionProvider)
            .clickListener(clickListener)
            .into(tvContent)
        val ivAvatar = holder.getView<AppCompatImageView>(R.id.chat_left_photo)
        //kf头像
        kfInfo?.let { info ->
            info.agentAvatar?.let {
                if (!TextUtils.isEmpty(it))
                {
                    ImageLoader.loadImage(act, it, ivAvatar)
                }
            }
            info.agentName?.let {
                if (!TextUtils.isEmpty(it)){
                    holder.setText(R.id.chat_left_name, it)
                }
            }
        }
    }

    private fun bindQuestionItem(holder: BaseViewHolder, item: ChatItemBean) {
        val questionView = holder.getView<ChatQuestionView>(R.id.chat_question_view_group)
        questionView.setList(item.questionList)
        questionView.setSelectedCallback(questionSelectedCallback)
    }


    private fun convertEmojiTags(input: String?): String {
        if (TextUtils.isEmpty(input)) {
            return ""
        }
        // <img class="eleImg" data-emoji="emoji-DJ" src="/images/emoji/DJ_.png" alt="[emoji-DJ]"/>
        // "<img class=\"eleImg\" data-emoji=\"emoji-(.*?)\" src=\"/images/emoji/.*?\" alt=\"\\[emoji-(.*?)]\"/>" \ 是转义字符
        val regex = "<img class=\"eleImg\" data-emoji=\"emoji-(.*?)\" src=\"/images/emoji/.*?\" alt=\"\\[emoji-(.*?)]\"/>"
        // Example: the tag in the comment above becomes an emotion tag with src DJ. Only tags with
        // exactly this attribute order and spacing match.
        return Pattern.compile(regex).matcher(input!!).replaceAll("<emotion  src=\"\$1\"/>")
    }
    private fun convertBracketEmotions(input: String?): String {
        if (TextUtils.isEmpty(input)) {
            return ""
        }
        // 正则表达式：\[([\u4e00-\u9fa5a-zA-Z0-9]{1,4})\]
        val regex = "\\[([\\u4e00-\\u9fa5a-zA-Z0-9]{1,4})\\]"
        // Matches one to four CJK, Latin or digit characters in brackets. For example "[ok]"
        // becomes an emotion tag with src ok, while "[hello]" (five letters) stays unchanged.
        return Pattern.compile(regex).matcher(input!!).replaceAll("<emotion  src=\"\$1\"/>")
    }

    private fun bindCenterItem(holder: BaseViewHolder, item: ChatItemBean) {
        // Center rows show the raw message without the emotion or rich-text processing.
        holder.setText(R.id.chat_center_content, item.message)
    }

    /**
     * Marks the chosen id SELECTED and every other question in every type-3 row DISABLE. It then
     * redraws the whole list and forwards the choice to the outside callback.
     */
    private val questionSelectedCallback = QuestionSelectCallback { questionItemBean ->
        data.forEach {
            if (it.itemType == 3) {
                it.questionList?.forEach { bean ->
                    if (bean.id == questionItemBean.id) {
                        bean.itemStatus = ChatQuestionItemStatus.SELECTED
                    } else {
                        bean.itemStatus = ChatQuestionItemStatus.DISABLE
                    }
                }
            }
        }
        notifyDataSetChanged()
        callback?.onSelected(questionItemBean)
    }

    /**
     * Read only when a selection happens, so it can be set at any time before the user picks.
     */
    private var callback: QuestionSelectCallback? = null

    fun setOnQuestionSelectedCallback(callback: QuestionSelectCallback) {
        this.callback = callback
    }

    private fun bindRightItem(holder: BaseViewHolder, item: ChatItemBean) {
        holder.setText(R.id.chat_right_time, TimeUtils.format(item.timestamp ?: 0))
        val tvContent = holder.getView<TextView>(R.id.chat_right_content)
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        // 支持富文本 图片 表情
        RichTextBuilder.from(convertBracketEmotions(convertEmojiTags(item.message)))
            .imageGetter(imageGetter)
            .emotionDrawableSource(emotionProvider)
            .clickListener(clickListener)
            .into(tvContent)
    }

    fun removeMessage(messageId: String) {
        var index = -1
        // Scans the whole list, so if several items share the id, only the last one is removed.
        this.data.forEachIndexed { i, v ->
            if (messageId == v.id){
                index = i
            }
        }
        // Removes just that row with notifyItemRemoved rather than a full refresh. An id that is
        // not found leaves the list untouched.
        if (index != -1){
            data.removeAt(index)
            notifyItemRemoved(index)
        }
    }
}
