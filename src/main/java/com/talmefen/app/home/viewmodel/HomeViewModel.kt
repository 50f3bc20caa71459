package com.talmefen.app.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.uistate.PageState
import com.milarix.basemvvm.base.viewmodel.BaseViewModel
import com.milarix.basemvvm.callback.livedata.unsticky.MutableUnStickyLiveData
import com.milarix.basemvvm.callback.livedata.unsticky.UnStickyLiveData
import com.talmefen.app.base.network.AppData
import com.talmefen.app.home.bean.CardListBean
import com.talmefen.app.home.source.HomeRepository
import com.talmefen.app.utils.FlowFormatter
import com.talmefen.app.utils.ResourceUtils
import kotlinx.coroutines.launch
import result.ApiResult

/**
 * The home page's state, one per home host and shared by its pages: the user's cards, and this
 * period's usage and next period's package of the current card (AppData.instance.iccid).
 */
class HomeViewModel : BaseViewModel() {

    private val repository = HomeRepository()

    private val mutableCardInfo = MutableUnStickyLiveData<CardInfoV4UiState>()
    val cardInfoUiState: UnStickyLiveData<CardInfoV4UiState> = mutableCardInfo

    private val mutableNextBill = MutableUnStickyLiveData<NextBillMsgUiState>()
    val nextBillMsgUiState: UnStickyLiveData<NextBillMsgUiState> = mutableNextBill

    private val mutableHome = MutableUnStickyLiveData<HomeUiState>()
    val homeUiState: UnStickyLiveData<HomeUiState> = mutableHome

    private val mutableSwitch = MutableUnStickyLiveData<SwitchCardButtonUiState>()
    val switchButtonUiState: UnStickyLiveData<SwitchCardButtonUiState> = mutableSwitch

    suspend fun fetchCardInfo(iccid: String) {
        mutableCardInfo.value = CardInfoV4UiState(PageState.LOADING)
        mutableCardInfo.value = when (val result = repository.getCardInfo(iccid)) {
            is ApiResult.Success -> CardInfoV4UiState(PageState.SUCCESS, result.data)
            is ApiResult.Failure -> CardInfoV4UiState(error(result))
        }
    }

    /** A card without a next-period package answers no data: that is the EMPTY state. */
    suspend fun requestNextBillMsg(iccid: String) {
        mutableNextBill.value = NextBillMsgUiState(PageState.LOADING)
        mutableNextBill.value = when (val result = repository.getNextBillMessage(iccid)) {
            is ApiResult.Success -> result.data?.let { NextBillMsgUiState(PageState.SUCCESS, it) } ?: NextBillMsgUiState(PageState.EMPTY)
            is ApiResult.Failure -> NextBillMsgUiState(error(result))
        }
    }

    /** The user's cards, for the card switch; when the current card changed with them, its usage. */
    fun loadCardList() {
        viewModelScope.launch { if (loadCards()) refreshCard() }
    }

    /** After a card was added, removed or bought for: reloads the card list, then the current card's usage. */
    fun reload() {
        viewModelScope.launch {
            loadCards()
            refreshCard()
        }
    }

    /** Keeps the stored card current while the list holds it, else makes the first card current; true when that changed it. */
    private suspend fun loadCards(): Boolean {
        val before = AppData.instance.iccid
        mutableHome.value = HomeUiState(PageState.LOADING)
        when (val result = repository.getCardList()) {
            is ApiResult.Success -> {
                val cards = result.data
                AppData.instance.cardList = cards
                (cards.firstOrNull { it.iccid == before || it.iccidShort == before } ?: cards.firstOrNull())?.let(::useCard)
                mutableHome.value = HomeUiState(if (cards.isEmpty()) PageState.EMPTY else PageState.SUCCESS, cards)
                mutableSwitch.value = switchButton(cards.size > 1)
            }
            is ApiResult.Failure -> mutableHome.value = HomeUiState(error(result))
        }
        return AppData.instance.iccid != before
    }

    /** Makes the picked card current and shows its usage. */
    fun switchCard(card: CardListBean) {
        useCard(card)
        viewModelScope.launch { refreshCard() }
    }

    private suspend fun refreshCard() {
        val iccid = AppData.instance.iccid
        if (iccid.isEmpty()) {
            mutableCardInfo.value = CardInfoV4UiState(PageState.EMPTY)
            mutableNextBill.value = NextBillMsgUiState(PageState.EMPTY)
            return
        }
        fetchCardInfo(iccid)
        requestNextBillMsg(iccid)
    }

    private fun useCard(card: CardListBean) {
        val data = AppData.instance
        data.iccid = card.iccid.orEmpty()
        data.iccidShort = card.iccidShort.orEmpty()
        data.showCardNum = FlowFormatter.getShowCardNum(card.iccid, card.iccidShort)
        data.setPrecharge(card.precharge == true)
        data.participateCardType = card.participateCardType ?: "0"
    }

    private fun switchButton(enabled: Boolean) = if (enabled) {
        SwitchCardButtonUiState()
    } else {
        SwitchCardButtonUiState(false, ResourceUtils.getColor(R.color.grey_text_color), R.drawable.bg_switch_button)
    }

    private fun error(result: ApiResult.Failure) =
        PageState.ERROR.apply { errorInfo = result.errorInfo }
}
