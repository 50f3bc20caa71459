package com.talmefen.app.promotion.bean

// ============ 数据模型 ============

/**
 * 活动信息数据模型
 */
data class ActivityBean(
    var cardActivityId: String? = "",  // 活动ID
    var mustAttend: Boolean? = false,    // 是否必须参与， true：必须参与，false：可选参与
    var popupActivityImages: Boolean? = false,   // 是否弹框活动图片，true：弹框，false：不弹框
    var popupActivityImagesUrl: String? = "",     // 弹框活动图片地址
    var popupImagesPlace: String? = "",  // 弹框图片放置位置
)
