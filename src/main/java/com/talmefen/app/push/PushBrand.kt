package com.talmefen.app.push

/**
 * Phone makers whose own push channel can carry the app's messages.
 */
enum class PushBrand {
    XIAOMI, VIVO, OPPO, HUAWEI
}
