/*
 * Holds the clickable flag, text color and background drawable for a switch button; ResourceUtils
 * resolves the default color each time an instance is built without one.
 */
package com.talmefen.app.home.viewmodel

import com.talmefen.app.utils.ResourceUtils
import com.lormeren.bmy.R

data class SwitchCardButtonUiState(
    val clickable: Boolean = true,                                   //是否可点击
    val textColor: Int = ResourceUtils.getColor(R.color.black_text_color),           //文字颜色
    val backgroundRes: Int = R.drawable.bg_switch_button             //背景资源
)
