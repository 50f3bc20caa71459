/*
 * Hosts a ChatFragment for AppData's current userId in the chat_fragment container, with no top
 * bar from the base class.
 */
package com.talmefen.app.home.ui

import android.os.Bundle
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.chat.ChatFragment
import com.talmefen.app.chat.viewmodel.ChatViewModel
import com.talmefen.app.databinding.ActivityChatBinding
import com.lormeren.bmy.R
import topbar.TopBarProvider

class ChatActivity : MviBaseActivity<ChatViewModel, ActivityChatBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_chat

    override fun getTopBar(): TopBarProvider? {
        return null
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A new ChatFragment is added each time initView runs; nothing checks whether one is
        // already in the container.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.chat_fragment, ChatFragment.newInstance(AppData.instance.userId))
        transaction.commit()
    }
}
