package com.talmefen.app.promotion.bean

/**
 * 更改套餐列表返回数据
 */
class ChangePackageBeanNew(
    var inUserPackageName: String? = "",// 当前在用套餐【更改套餐列表返回参数】
    var inUserPackagePrice: String? = "",// 当前在用套餐价格【更改套餐列表返回参数】
    var changePackageList: List<PromotionPackageBean>? = ArrayList() // 可更改的套餐列表【更改套餐列表返回参数】
)
