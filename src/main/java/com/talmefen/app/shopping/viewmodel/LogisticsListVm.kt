/*
 * Loads logistics items for a phone number stored through setPhoneNum, and hands them to the
 * inherited list view model.
 */
package com.talmefen.app.shopping.viewmodel

import com.talmefen.app.base.list.SimpleBaseListViewModel
import com.talmefen.app.shopping.bean.LogisticsItemBean
import com.talmefen.app.shopping.source.ShoppingRepository
import result.ApiResult

class LogisticsListVm : SimpleBaseListViewModel<LogisticsItemBean>() {

    val shoppingRepository = ShoppingRepository()

    private var phoneNum:String? = null

    override suspend fun requestList(): ApiResult<out MutableList<LogisticsItemBean>> {
        // If setPhoneNum has not been called, an empty string is sent instead of null.
        return shoppingRepository.getLogisticsList(phoneNum ?: "")
    }

    fun setPhoneNum(phoneNum: String){
        this.phoneNum = phoneNum
    }

}
