/*
 * Backs a promotion recharge screen by running four requests: activity detail, identity check,
 * activity recharge and order pay-status lookup. Each request has one private mutable unsticky
 * LiveData and a read-only view returned by a getter. Every request method follows the same steps.
 * It posts a LOADING state right away, then launches a coroutine in viewModelScope that calls the
 * repository. It then posts SUCCESS with data, EMPTY when the payload is null, or ERROR built from
 * the failure's code and throwable message. The four state streams share nothing, so they can be
 * called in any order.
 */
package com.talmefen.app.promotion.viewmodel

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talmefen.app.home.bean.PayInfoBean
import com.talmefen.app.personal.bean.OrderPayStatuBean
import com.talmefen.app.promotion.bean.ActivityDetailBean
import com.talmefen.app.promotion.bean.CommonPromotionListBean
import com.talmefen.app.promotion.source.ActRepository
import com.talmefen.app.promotion.source.OrderRepository
import com.milarix.basemvvm.base.uistate.PageState
import com.milarix.basemvvm.callback.livedata.unsticky.MutableUnStickyLiveData
import com.milarix.basemvvm.callback.livedata.unsticky.UnStickyLiveData
import error.ErrorInfo
import kotlinx.coroutines.launch
import result.ApiResult

class PromotionWithCouponVm : ViewModel() {

    /**
     * Created once per ViewModel; it serves the detail, identity and recharge calls, while order
     * status goes through orderRepository.
     */
    private val actRepository = ActRepository()

    /**
     * Starts with a default IdentityState so the stream holds a value before checkIdentity is
     * first called; the same pattern seeds the other three states.
     */
    private val identityResult = MutableUnStickyLiveData(
        IdentityState()
    )

    private val identityResultLiveData: UnStickyLiveData<IdentityState> = identityResult

    private val activityDetailState = MutableUnStickyLiveData(
        ActivityDetailState()
    )

    private val activityDetailStateLiveData: UnStickyLiveData<ActivityDetailState> =
        activityDetailState

    private val orderPayStatus = MutableUnStickyLiveData(
        OrderPayState()
    )

    /**
     * Unlike the other three aliases, this one keeps the mutable type, so callers of
     * getOrderPayStatusLive receive an object they can post to.
     */
    private val orderPayStatusLiveData: MutableUnStickyLiveData<OrderPayState> = orderPayStatus

    private val rechargeState = MutableUnStickyLiveData(
        RechargeState()
    )

    private val rechargeStateLiveData: UnStickyLiveData<RechargeState> = rechargeState
    fun getActivityDetailLiveData(): UnStickyLiveData<ActivityDetailState> = activityDetailStateLiveData

    fun activityRecharge(
        activityMoneyConfigId: String,
        cardActivityId: String,
        money: String,
        payType: String,
        iccid: String,
        groupPackageId: String,
        certification: String
    ) {
        // Posted synchronously before the coroutine starts, so an observer sees LOADING even if
        // the network call returns at once.
        rechargeState.setValue(
            RechargeState(
                pageState = PageState.LOADING
            )
        )

        // Each call launches a separate coroutine and does not cancel earlier ones, so with
        // overlapping calls the last request to finish sets the final state.
        viewModelScope.launch {

            when (
                val result = actRepository.activityRecharge(
                    activityMoneyConfigId = activityMoneyConfigId,
                    cardActivityId = cardActivityId,
                    money = money,
                    payType = payType,
                    iccid = iccid,
                    packageId = groupPackageId,
                    certificate = certification
                )
            ) {
                is ApiResult.Success -> {
                    val payInfo: PayInfoBean? = result.data
                    // A successful response with no body is reported as EMPTY rather than ERROR,
                    // so observers must handle three outcomes.
                    if (payInfo == null) {
                        rechargeState.setValue(
                            RechargeState(
                                pageState = PageState.EMPTY
                            )
                        )
                    } else {
                        rechargeState.setValue(
                            RechargeState(
                                pageState = PageState.SUCCESS,
                                payInfo = payInfo
                            )
                        )
                    }
                }

                is ApiResult.Failure -> {
                    rechargeState.setValue(
                        RechargeState(
                            pageState = PageState.ERROR.apply {
                                // The error details are assigned onto PageState.ERROR itself
                                // before it is wrapped; a throwable without a message yields an
                                // empty errorMsg.
                                errorInfo = ErrorInfo(
                                    code = result.code,
                                    errorMsg = result.throwable.message ?: ""
                                )
                            }
                        )
                    )
                }
            }
        }
    }

    /**
     * Asks the repository whether the card identified by iccid qualifies for the activity, and
     * publishes the answer through identityResult.
     */
    fun checkIdentity(iccid: String, activityId: String) {

        identityResult.setValue(
            IdentityState(
                pageState = PageState.LOADING
            )
        )

        viewModelScope.launch {

            when (
                val result =
                    actRepository.checkIdentity(iccid = iccid, activityId = activityId)
            ) {
                is ApiResult.Success -> {
                    // Any non-null value is published as SUCCESS, including a negative answer, so
                    // observers must read isEligible rather than rely on pageState alone.
                    val isEligible = result.data
                    if (isEligible == null) {
                        identityResult.setValue(
                            IdentityState(
                                pageState = PageState.EMPTY
                            )
                        )
                    } else {
                        identityResult.setValue(
                            IdentityState(
                                pageState = PageState.SUCCESS,
                                isEligible = isEligible
                            )
                        )
                    }
                }

                is ApiResult.Failure -> {
                    identityResult.setValue(
                        IdentityState(
                            pageState = PageState.ERROR.apply {
                                // Same failure mapping as in activityRecharge: the repository's
                                // code plus the throwable message, or an empty string when there
                                // is none.
                                errorInfo = ErrorInfo(
                                    code = result.code,
                                    errorMsg = result.throwable.message ?: ""
                                )
                            }
                        )
                    )
                }
            }
        }
    }

    fun getIdentityResult(): UnStickyLiveData<IdentityState> = identityResultLiveData


    fun getOrderPayStatusLive(): MutableUnStickyLiveData<OrderPayState> = orderPayStatusLiveData

    fun getRechargeStateLive(): UnStickyLiveData<RechargeState> = rechargeStateLiveData

    /**
     * Loads the activity's recharge options and notice text. It yields EMPTY either when the
     * detail is missing or when the detail has no amounts.
     */
    fun getActivityDetail(iccid: String, activityId: String) {
        activityDetailState.setValue(
            ActivityDetailState(
                pageState = PageState.LOADING
            )
        )

        viewModelScope.launch {
            when (
                val result = actRepository.getActDetailV4(iccid = iccid, activityId = activityId)
            ) {
                is ApiResult.Success -> {
                    val detail: ActivityDetailBean? = result.data

                    if (detail == null) {
                        activityDetailState.setValue(
                            ActivityDetailState(
                                pageState = PageState.EMPTY
                            )
                        )
                        // Leaves the coroutine so that the list handling below never runs against
                        // a null detail.
                        return@launch
                    }

                    // toMutableList copies the list but not its elements, so setting checked below
                    // also changes the beans held by detail; a null list becomes an empty one.
                    val list: MutableList<CommonPromotionListBean> =
                        detail.rechargeAmountList?.toMutableList() ?: mutableListOf()

                    // Here EMPTY still carries the notice text, unlike the null-detail case above,
                    // so the screen can explain why no amounts are offered.
                    if (list.isNullOrEmpty()) {
                        activityDetailState.setValue(
                            ActivityDetailState(
                                pageState = PageState.EMPTY,
                                tips = detail.noticeText ?: ""
                            )
                        )
                    } else {
                        // 默认选中第一个
                        list[0].checked = true

                        // For example, with three amounts returned, item 0 has checked set to
                        // true, and SUCCESS carries all three along with the notice text, or an
                        // empty string if it is null.
                        activityDetailState.setValue(
                            ActivityDetailState(
                                pageState = PageState.SUCCESS,
                                dataList = list,
                                tips = detail.noticeText ?: ""
                            )
                        )
                    }
                }

                is ApiResult.Failure -> {
                    activityDetailState.setValue(
                        ActivityDetailState(
                            pageState = PageState.ERROR.apply {
                                errorInfo = ErrorInfo(
                                    code = result.code,
                                    errorMsg = result.throwable.message ?: ""
                                )
                            }
                        )
                    )
                }
            }
        }
    }

    /**
     * Unlike actRepository, this field is public and is declared after the methods, but it is
     * still initialised when the ViewModel is constructed.
     */
    val orderRepository = OrderRepository()

    fun queryOrderPayStatus(orderNo: String) {
        // TextUtils.isEmpty is true for null or zero length. In that case the method returns
        // without posting anything, so observers keep the previous state and never see LOADING.
        if (TextUtils.isEmpty(orderNo)) {
            return
        }
        orderPayStatus.setValue(
            OrderPayState(
                pageState = PageState.LOADING
            )
        )
        viewModelScope.launch {
            when (val result = orderRepository.queryOrderPayStatus(orderNo)) {
                is ApiResult.Success -> {
                    val bean: OrderPayStatuBean? = result.data
                    if (bean == null) {
                        orderPayStatus.setValue(
                            OrderPayState(
                                pageState = PageState.EMPTY
                            )
                        )
                    } else {
                        // The whole OrderPayStatuBean is passed through, and interpreting the
                        // payment status inside it is left to the observer.
                        orderPayStatus.setValue(
                            OrderPayState(
                                pageState = PageState.SUCCESS,
                                orderPayStatuBean = bean
                            )
                        )
                    }
                }

                is ApiResult.Failure -> {
                    orderPayStatus.setValue(
                        OrderPayState(pageState = PageState.ERROR.apply {
                            // Failures use the same code-and-message mapping as the other three
                            // requests.
                            errorInfo = ErrorInfo(code = result.code, errorMsg = result.throwable.message ?: "")
                        })
                    )
                }
            }
        }
    }

}
