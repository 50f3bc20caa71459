/*
 * Loads four separate pieces of card-package data for an ICCID and publishes each as a page state:
 * the activity check, the promotion packages for an activity, the current package and the next
 * package. Each load method first sets LOADING on its own stream, then runs a repository call in
 * viewModelScope and maps the ApiResult to EMPTY, SUCCESS or ERROR. The mutable streams stay
 * private, and observers only get the read-only UnStickyLiveData views. The four streams share no
 * state, so the methods can be called in any order.
 */
package com.talmefen.app.promotion.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talmefen.app.promotion.source.ActRepository
import com.talmefen.app.promotion.source.CardPackageRepository
import com.milarix.basemvvm.base.uistate.PageState
import com.milarix.basemvvm.callback.livedata.unsticky.MutableUnStickyLiveData
import com.milarix.basemvvm.callback.livedata.unsticky.UnStickyLiveData
import error.ErrorInfo
import kotlinx.coroutines.launch
import result.ApiResult

/**
 * A plain ViewModel with no constructor arguments, so it builds its own repositories;
 * viewModelScope cancels any pending load when the ViewModel is cleared.
 */
class NewBindCarPackageFragmentViewModel : ViewModel() {
    /**
     * Used only by checkActivity; the other three loads go through cardPackageRepository.
     */
    private val actRepository: ActRepository = ActRepository()
    private val cardPackageRepository: CardPackageRepository = CardPackageRepository()

    // Act
    private val actPackageState =
        MutableUnStickyLiveData(PackageResultState())
    /**
     * Read-only view of actPackageState, filled by getActPackageList. Every stream holds a
     * no-argument state object until its first load.
     */
    val actPackageLiveData: UnStickyLiveData<PackageResultState>
        get() = actPackageState

    // current
    private val currentPackageState =
        MutableUnStickyLiveData(PackageResultState())
    val currentPackageLiveData: UnStickyLiveData<PackageResultState>
        get() = currentPackageState

    // next
    private val nextPackageState =
        MutableUnStickyLiveData(PackageResultState())
    val nextPackageLiveData: UnStickyLiveData<PackageResultState>
        get() = nextPackageState

    // activity
    private val activityState =
        MutableUnStickyLiveData(PackageListState())
    val activityLiveData: UnStickyLiveData<PackageListState>
        get() = activityState

    /**
     * Asks actRepository whether the card has an activity. A successful reply with no data becomes
     * EMPTY, so observers can tell "no activity" apart from a failed request.
     */
    fun checkActivity(iccid: String) {
        // LOADING is set synchronously, before the coroutine starts, so observers always see it
        // ahead of the result.
        activityState.setValue(PackageListState(PageState.LOADING))
        // viewModelScope runs on the main dispatcher, which is why results are delivered with
        // setValue rather than postValue.
        viewModelScope.launch {
            when (val result = actRepository.checkActivity(iccid)) {
                is ApiResult.Success -> {
                    // Example: Success(null) gives PackageListState(EMPTY) with no data, and
                    // Success(list) gives PackageListState(SUCCESS, list).
                    if (result.data == null) {
                        activityState.setValue(
                            PackageListState(
                                PageState.EMPTY
                            )
                        )

                    } else {
                        //success
                        activityState.setValue(
                            PackageListState(
                                PageState.SUCCESS,
                                result.data
                            )
                        )

                    }
                }

                is ApiResult.Failure -> {
                    // The error details are set on PageState.ERROR itself before it is wrapped in
                    // a new state object.
                    val state = PageState.ERROR
                    // Keeps the response code. A throwable with no message yields an empty string,
                    // so the error text is never null.
                    state.errorInfo = ErrorInfo(result.code, result.throwable.message ?: "")
                    activityState.setValue(
                        PackageListState(
                            state
                        )
                    )
                }
            }
        }
    }

    /**
     * Loads the promotion packages for one activity by passing both the ICCID and activityId to
     * getCurrentPackagePromotion.
     */
    fun getActPackageList(iccid: String, activityId: String) {
        actPackageState.setValue(PackageResultState(PageState.LOADING))
        viewModelScope.launch {
            when (val result =
                cardPackageRepository.getCurrentPackagePromotion(iccid, activityId)) {
                is ApiResult.Success -> {
                    // A successful reply with null data is reported as EMPTY, not as an error.
                    if (result.data == null) {
                        actPackageState.setValue(
                            PackageResultState(
                                PageState.EMPTY
                            )
                        )

                    } else {
                        //success
                        actPackageState.setValue(
                            PackageResultState(
                                PageState.SUCCESS,
                                result.data
                            )
                        )

                    }
                }

                is ApiResult.Failure -> {
                    // Same error mapping as checkActivity: the code and message become ErrorInfo
                    // on the ERROR state.
                    val state = PageState.ERROR
                    state.errorInfo = ErrorInfo(result.code, result.throwable.message ?: "")
                    actPackageState.setValue(
                        PackageResultState(
                            state
                        )
                    )
                }
            }
        }
    }

    /**
     * Same flow as getActPackageList, but for the card's current package, and the result goes to
     * currentPackageState.
     */
    fun getCurrentPackageList(iccid: String) {
        currentPackageState.setValue(PackageResultState(PageState.LOADING))
        viewModelScope.launch {
            when (val result = cardPackageRepository.getCurrentCardPackage(iccid)) {
                is ApiResult.Success -> {
                    if (result.data == null) {
                        currentPackageState.setValue(
                            PackageResultState(
                                PageState.EMPTY
                            )
                        )

                    } else {
                        //success
                        currentPackageState.setValue(
                            PackageResultState(
                                PageState.SUCCESS,
                                result.data
                            )
                        )

                    }
                }

                is ApiResult.Failure -> {
                    val state = PageState.ERROR
                    state.errorInfo = ErrorInfo(result.code, result.throwable.message ?: "")
                    currentPackageState.setValue(
                        PackageResultState(
                            state
                        )
                    )
                }
            }
        }
    }

    /**
     * Same flow for the next package, written to nextPackageState. It does not wait for
     * getCurrentPackageList, so the two results may arrive in either order.
     */
    fun getNextPackageList(iccid: String) {
        nextPackageState.setValue(PackageResultState(PageState.LOADING))
        viewModelScope.launch {
            when (val result = cardPackageRepository.getNextCardPackage(iccid)) {
                is ApiResult.Success -> {
                    if (result.data == null) {
                        nextPackageState.setValue(
                            PackageResultState(
                                PageState.EMPTY
                            )
                        )

                    } else {
                        //success
                        nextPackageState.setValue(
                            PackageResultState(
                                PageState.SUCCESS,
                                result.data
                            )
                        )

                    }
                }

                is ApiResult.Failure -> {
                    // A failure here changes only nextPackageState; the other three streams keep
                    // whatever they last held.
                    val state = PageState.ERROR
                    state.errorInfo = ErrorInfo(result.code, result.throwable.message ?: "")
                    nextPackageState.setValue(
                        PackageResultState(
                            state
                        )
                    )
                }
            }
        }
    }
}
