/*
 * Plays the new-message sound unless chat is muted; the mute flag is persisted under "chatImMute"
 * and cached in memory.
 */
package com.talmefen.app.chat

import android.content.Context
import android.media.MediaPlayer
import com.talmefen.app.utils.SpHelper
import com.lormeren.bmy.R

class ChatSoundPlayer {
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Null until first read, so the preference is loaded once and then served from memory.
     */
    private var muted: Boolean? = null

    /**
     * 消息静音
     * @return 是否静音
     */
    fun toggleMute(): Boolean {
        muted = !isMuted()
        SpHelper.putBoolean("chatImMute", muted ?: false)
        return muted ?: false
    }

    fun isMuted(): Boolean {
        if (muted == null)
            muted = SpHelper.getBoolean("chatImMute")
        return muted ?: false
    }

    /**
     * 释放播放器
     */
    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun playMessageSound(context: Context) {
        if (isMuted()) return

        if (mediaPlayer == null) {
            // Created on the first unmuted play and reused; release() clears it, so the next play
            // recreates it.
            mediaPlayer = MediaPlayer.create(context, R.raw.message)
        }
        mediaPlayer?.start()
    }

}
