package com.talmefen.app.promotion.bean

//根据数据分类
data class DataClassificationItemBean(
    var head: String = "", //头部
    var packageList: MutableList<PromotionPackageBean> = mutableListOf(),
    var checked:Boolean? =false,
)
