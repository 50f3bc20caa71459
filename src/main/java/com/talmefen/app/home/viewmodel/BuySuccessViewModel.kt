/*
 * Fetches card info for an iccid and posts it to cardInfo. It posts null both when the request
 * returns no data and when it fails, so observers see either case as no card.
 */
package com.talmefen.app.home.viewmodel

import androidx.lifecycle.MutableLiveData

import com.talmefen.app.data.repository.request.HttpRequestManger
import com.talmefen.app.home.bean.CardInfoBean
import com.milarix.basemvvm.base.viewmodel.BaseViewModel
import com.milarix.basemvvm.ext.request

class BuySuccessViewModel : BaseViewModel() {

    val cardInfo = MutableLiveData<CardInfoBean?>()

    fun queryCardMsg(iccid: String) {

        request({ HttpRequestManger.apiService.getCardInfo(iccid) }, {
            if(it != null) {
                cardInfo.postValue(it)
            }else{
                cardInfo.postValue(null)
            }
        }, {
            cardInfo.postValue(null)
        })
    }
}
