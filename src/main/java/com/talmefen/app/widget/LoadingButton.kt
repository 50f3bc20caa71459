package com.talmefen.app.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.lormeren.bmy.R

/** A button that shows a wait text and takes no taps while its request runs. */
class LoadingButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {

    private var idleText: CharSequence? = null

    fun startLoading() {
        if (idleText == null) idleText = text
        isEnabled = false
        text = context.getString(R.string.base_loading)
    }

    fun stopLoading(enabled: Boolean) {
        idleText?.let { text = it }
        idleText = null
        isEnabled = enabled
    }
}
