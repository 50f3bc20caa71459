package com.talmefen.app.idcard.bean

data class IdCardCaptureConfig(
    val format: Int?,   // 采样格式
    val kbps: String?,  // 采样码率
    val operator: Int?, // 运营商
    val phoneModel: String?,    // 手机型号
    val quality: Int?,  // 录制质量
    val sampleMode: Int?,   // 采样模式
    val storageSize: Long?, // 存储大小
    val typeId: String?,
    val id: String?,
    val videoQuality: Int?, // 采样视频质量
)
