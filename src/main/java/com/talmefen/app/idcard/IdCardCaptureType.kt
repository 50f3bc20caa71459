package com.talmefen.app.idcard

/**
 * 类型
 */
enum class IdCardCaptureType {
    //身份证正面
    IMAGE_ID_CARD_FRONT,

    //身份证背面
    IMAGE_ID_CARD_BACK,

    //半身
    IMAGE_HALF_BODY,

    //视频
    VIDEO,
}
