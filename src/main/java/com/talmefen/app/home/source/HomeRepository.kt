package com.talmefen.app.home.source

import com.milarix.basemvvm.base.repository.BaseRepository
import com.talmefen.app.data.repository.request.HttpRequestManger
import com.talmefen.app.home.bean.CardInfoBean
import com.talmefen.app.home.bean.CardListBean
import com.talmefen.app.home.bean.CardMessageBean
import result.ApiResult

/** The home page's calls: the user's cards, this period's usage and next period's package of a card. */
class HomeRepository : BaseRepository() {

    suspend fun getCardList(): ApiResult<MutableList<CardListBean>> = request {
        HttpRequestManger.apiService.getCardList()
    }

    suspend fun getCardInfo(iccid: String): ApiResult<CardInfoBean?> = request {
        HttpRequestManger.apiService.getCardInfo(iccid)
    }

    suspend fun getNextBillMessage(iccid: String): ApiResult<CardMessageBean?> = request {
        HttpRequestManger.apiService.getNextBillMessage(iccid)
    }
}
