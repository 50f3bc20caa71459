/*
 * Which part of the chat input bar is active: nothing, the emotion grid, the image area or typed
 * text.
 */
package com.talmefen.app.chat.emotion

enum class MessageInputState {
    NONE, EMOTION, IMG, WORD;
}
