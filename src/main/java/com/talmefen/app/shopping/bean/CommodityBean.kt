/*
 * Holds one commodity's string fields; each defaults to null, so a missing value stays null.
 */
package com.talmefen.app.shopping.bean

data class CommodityBean(
    var goodsExplain:String? = null,
    var goodsImagesId:String? = null,
    var goodsName:String? = null,
    var thumbnailId:String? = null,
    var goodsDetail:String? = null,
    var productCode:String? = null,
    var typeId:String? = null,
    var id :String? = null
)
