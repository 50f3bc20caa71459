package com.talmefen.app.home.dialog

import android.app.Activity
import com.lormeren.bmy.R

/** Asks before the WeChat mini program for real-name authentication opens (the card is stopped). */
class GoWxMiniProgramDialog(activity: Activity) : GoWechatDialog(activity, R.string.real_go_mini_program_tip)
