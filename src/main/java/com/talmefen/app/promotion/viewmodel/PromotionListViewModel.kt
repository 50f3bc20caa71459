/*
 * Supplies the shared list base class with its rows. Each requestList call asks the repository for
 * the promotions of the ICCID that AppData holds at that moment.
 */
package com.talmefen.app.promotion.viewmodel

import com.talmefen.app.base.list.SimpleBaseListViewModel
import com.talmefen.app.base.network.AppData
import com.talmefen.app.personal.source.PromotionListRepository
import com.talmefen.app.promotion.bean.PromotionListBean
import result.ApiResult

/** The promotions the current card has joined. */
class PromotionListViewModel : SimpleBaseListViewModel<PromotionListBean>() {

    private val repository = PromotionListRepository()

    override suspend fun requestList(): ApiResult<List<PromotionListBean>> =
        repository.getList(AppData.instance.iccid)
}
