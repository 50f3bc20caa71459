/*
 * Chat input bar in which the emotion grid, the image area and the keyboard take turns. The
 * emotion and add buttons toggle their panels through setInputState, which sets visibility, icons
 * and focus and notifies the listener. Focusing the text box closes both panels through
 * hidePanels, and losing focus hides the keyboard. Picked emotions are appended to the text as
 * tokens, Send hands non-empty text to the listener, and the connection methods enable or disable
 * the buttons.
 */
package com.talmefen.app.chat.emotion

import listener.ChatInputListener
import listener.OnEmotionClickListener
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import com.talmefen.app.chat.bean.EmotionBean
import com.talmefen.app.utils.ToastUtils
import com.lormeren.bmy.R

/**
 * 发消息布局封装
 */
class MessageLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

      var editText: AppCompatEditText? = null
      var addButton: AppCompatImageView? = null
      var emotionButton: AppCompatImageView? = null
      var sendButton: Button? = null
      var imageGroup: FrameLayout? = null
      var imageView: AppCompatImageView? = null
      var emotionLayout: EmotionLayout? = null

    // 圖片或表情或文字 三者互斥
    private var inputState = MessageInputState.NONE

    private var listener: ChatInputListener? = null

    init {
        initView(context, attrs)
    }

    fun initView(context: Context, attrs: AttributeSet?) {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.message_layout, this, true)
        addButton =
            root.findViewById(R.id.message_layout_add_btn)
        emotionButton =
            root.findViewById(R.id.message_layout_emotion_btn)
        sendButton =
            root.findViewById(R.id.message_layout_send_btn)
        editText = root.findViewById(R.id.message_layout_edit_text)
        emotionLayout =
            root.findViewById(R.id.message_layout_emotion_layout)
        imageGroup = root.findViewById(R.id.message_layout_img_group)
        imageView =
            root.findViewById(R.id.message_layout_img_iv)
        // Listeners are bound only after all views are found, since each one is attached through a
        // nullable field.
        bindListeners()
    }

    fun bindListeners() {
        // 選擇表情
        emotionLayout?.setListener(object : OnEmotionClickListener {
            override fun onEmotionClick(bean: EmotionBean) {
                // Emotions go in as a bracketed key appended at the end of the text, whatever the
                // cursor position; for example, key smile becomes [smile].
                val sb = StringBuilder()
                sb.append("[")
                sb.append(bean.key)
                sb.append("]")
                editText?.append(sb.toString())
            }
        })

        // 选取图片
        imageView?.setOnClickListener {
            // Tapping the image inside the open image area asks the listener for an image; the add
            // button only toggles the area.
            onAddClick(it)
        }

        // 监听输入框焦点变化
        editText?.setOnFocusChangeListener { v, hasFocus ->
            onEditFocusChanged(v, hasFocus)
        }
        // 發送
        sendButton?.setOnClickListener {
            onSendClick(it)
        }
        // 選擇表情
        emotionButton?.setOnClickListener {
            onEmotionClick(it)
        }
        // 選擇圖片
        addButton?.setOnClickListener {
            onImageClick(it)
        }
    }

    private fun onEditFocusChanged(view: View, hasFocus: Boolean) {
        // Gaining focus closes any open panel; losing it hides the keyboard, which the panel
        // states trigger by clearing focus.
        if (hasFocus) {
            hidePanels()
        } else {
            hideKeyboard()
        }
    }

    private fun onSendClick(view: View) {
        val text = editText?.text.toString()
        // Only empty text is refused, so text made only of spaces is still sent; the box is
        // cleared after the listener has been called.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show("请输入要发送的消息")
        } else {
            listener?.onSend(text)
            editText?.setText("")
        }
    }

    private fun onEmotionClick(view: View) {
        // Pressing the emotion button while its grid is open closes it; otherwise it opens the
        // grid and closes the image area.
        setInputState(if (inputState == MessageInputState.EMOTION) {
            MessageInputState.NONE
        } else {
            MessageInputState.EMOTION
        })
    }

    private fun onImageClick(view: View) {
        setInputState(if (inputState == MessageInputState.IMG) {
            MessageInputState.NONE
        } else {
            MessageInputState.IMG
        })
    }

    // 點擊圖片區域，通知選擇圖片
    private fun onAddClick(view: View) {
        listener?.onSelectImage()
    }

    // 切换显示模式，圖片或表情或文字 三者互斥
    private fun setInputState(state: MessageInputState) {
        // Asking for the current state does nothing, so icons and the listener are not touched
        // twice.
        if (inputState == state) return
        inputState = state
        when (state) {
            MessageInputState.NONE -> {
                editText?.clearFocus()
                imageGroup?.visibility = View.GONE
                emotionLayout?.visibility = View.GONE
                listener?.onInputStateChanged()
                addButton?.setImageResource(R.mipmap.chat_add)
                emotionButton?.setImageResource(R.mipmap.chat_emotion)
            }
            MessageInputState.EMOTION -> {
                imageGroup?.visibility = View.GONE
                emotionLayout?.visibility = View.VISIBLE
                editText?.clearFocus() // 去掉焦点，防止按回退按钮还显示键盘
                listener?.onInputStateChanged()
                addButton?.setImageResource(R.mipmap.chat_add)
                emotionButton?.setImageResource(R.mipmap.chat_down)
            }
            MessageInputState.IMG -> {
                imageGroup?.visibility = View.VISIBLE
                emotionLayout?.visibility = View.GONE
                editText?.clearFocus() // 去掉焦点，防止按回退按钮还显示键盘
                listener?.onInputStateChanged()
                addButton?.setImageResource(R.mipmap.chat_down)
                emotionButton?.setImageResource(R.mipmap.chat_emotion)
            }
            MessageInputState.WORD -> {
                // WORD only focuses the text box and shows the keyboard; when focus is gained
                // here, onEditFocusChanged runs hidePanels, which closes both panels and records
                // NONE.
                editText?.requestFocus()
                showKeyboard()
                addButton?.setImageResource(R.mipmap.chat_add)
                emotionButton?.setImageResource(R.mipmap.chat_emotion)
            }
        }
    }

    fun hidePanels() {
        // Writes the field directly instead of calling setInputState, so it skips the same-state
        // check and always hides the panels, resets the icons and notifies the listener.
        inputState = MessageInputState.NONE
        imageGroup?.visibility = View.GONE
        emotionLayout?.visibility = View.GONE
        addButton?.setImageResource(R.mipmap.chat_add)
        emotionButton?.setImageResource(R.mipmap.chat_emotion)
        listener?.onInputStateChanged()
    }

    fun showKeyboard() {
        // The local copy lets the compiler treat the mutable property as non-null inside the
        // check.
        val editText = editText
        if (editText != null) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // HIDE_NOT_ALWAYS leaves a keyboard that was shown with the forced flag open.
        imm?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    // 注册输入监听
    fun setListener(listener: ChatInputListener) {
        this.listener = listener
    }

    // 连接成功
    fun setConnectedState() {
        // Enables the three buttons; neither connection method changes the text box itself.
        sendButton?.setBackgroundResource(R.drawable.bg_app_color_radius_3)
        sendButton?.isEnabled = true
        emotionButton?.isEnabled = true
        addButton?.isEnabled = true
    }

    fun setUnConnectedState() {
        sendButton?.setBackgroundResource(R.drawable.bg_gray_radius_3)
        sendButton?.isEnabled = false
        emotionButton?.isEnabled = false
        addButton?.isEnabled = false
    }
}
