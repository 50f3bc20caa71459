/*
 * Checks how BaseViewModel.request routes each outcome: the data of a "200" response goes to the
 * success callback, while another code or a thrown exception reaches the error callback as an
 * AppException with a code and message.
 */
package com.milarix.basemvvm.ext

import android.app.Application
import com.milarix.basemvvm.base.viewmodel.BaseViewModel
import com.milarix.basemvvm.network.AppException
import com.milarix.basemvvm.network.BaseResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseViewModelExtTest {

    @Test
    fun requestHandsTheDataToSuccessAndFailuresToError() {
        val viewModel = BaseViewModel()
        val got = mutableListOf<String?>()
        val errors = mutableListOf<AppException>()

        viewModel.request({ BaseResponse("200", "ok", "data") }, { got.add(it) }, { errors.add(it) })
        viewModel.request({ BaseResponse<String>("214", "A|B") }, { got.add(it) }, { errors.add(it) })
        // The type argument is given because a block that only throws leaves nothing to infer it
        // from; the IOException reaches the error callback with code "-1" and its own message.
        viewModel.request<String>({ throw IOException("timeout") }, { got.add(it) }, { errors.add(it) })

        assertEquals(listOf("data"), got)
        assertEquals(listOf("214" to "A|B", "-1" to "timeout"), errors.map { it.code to it.errorMsg })
    }
}
