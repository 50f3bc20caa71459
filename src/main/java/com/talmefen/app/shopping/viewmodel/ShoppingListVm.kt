/*
 * Supplies the commodity list to the inherited list view model by overriding requestList with one
 * repository call that takes no parameters.
 */
package com.talmefen.app.shopping.viewmodel

import com.talmefen.app.base.list.SimpleBaseListViewModel
import com.talmefen.app.shopping.bean.CommodityBean
import com.talmefen.app.shopping.source.ShoppingRepository
import result.ApiResult

class ShoppingListVm : SimpleBaseListViewModel<CommodityBean>() {

    val shoppingRepository = ShoppingRepository()

    override suspend fun requestList(): ApiResult<out MutableList<CommodityBean>> {
        // No filter or paging argument is passed.
        return shoppingRepository.getCommodityList()
    }

}
