/*
 * Runs CardRepository calls as plain JUnit against a MockWebServer that ServerConfig points at,
 * with the token "tk" set in AppData. Each test queues a canned response and checks the ApiResult;
 * where the request is read back, assertSigned recomputes the expected signature and compares it
 * with the one sent.
 */
package com.talmefen.app.data.repository.request

import app.network.ServerConfig
import app.network.SignUtils
import com.milarix.basemvvm.network.AppException
import com.talmefen.app.base.network.AppData
import com.talmefen.app.home.bean.CardListBean
import com.talmefen.app.repository.CardRepository
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import result.ApiResult

/** A repository call goes through HttpRequestManger to a local server and comes back as an ApiResult. */
class HttpRequestMangerTest {

    private val server = MockWebServer()
    private val repository = CardRepository()

    @Before
    fun setUp() {
        server.start()
        ServerConfig.setBaseUrl(server.url("/").toString())
        AppData.instance.token = "tk"
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * The expected sign is rebuilt from the given params plus the nonce and timestamp the request
     * itself carried, so only the params must be supplied: the query value for queryCardDetail,
     * the parsed JSON body for replaceCard.
     */
    private fun assertSigned(request: RecordedRequest, params: JSONObject) {
        assertEquals("tk", request.getHeader("token"))
        val nonce = request.getHeader("nonce")!!
        val timestamp = request.getHeader("timestamp")!!
        assertEquals(SignUtils.buildSign(params, nonce, timestamp), request.getHeader("sign"))
    }

    @Test
    fun successCarriesTheDataAndTheQueryIsSigned() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"code":"200","msg":"ok","data":{"iccid":"8986001","precharge":true}}"""))

        val result = repository.queryCardDetail("8986001")

        assertEquals(CardListBean(iccid = "8986001", precharge = true), (result as ApiResult.Success).data)
        val request = server.takeRequest()
        // The iccid travels as a query parameter, and the same key and value form the signed
        // params.
        assertEquals("/card/V3/card/details?iccid=8986001", request.path)
        assertSigned(request, JSONObject().put("iccid", "8986001"))
    }

    @Test
    fun businessErrorIsAFailureWithItsCodeAndMessageAndTheBodyIsSigned() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"code":"500100","msg":"卡号不存在","data":null}"""))

        val result = repository.replaceCard("13800000000", "new", "old") as ApiResult.Failure

        // A business code other than "200" comes back as the Failure's code, with msg as the
        // throwable's message.
        assertEquals("500100", result.code)
        assertEquals("卡号不存在", result.throwable.message)
        val request = server.takeRequest()
        assertSigned(request, JSONObject(request.body.readUtf8()))
    }

    @Test
    fun httpAndConnectionFailuresAreFailures() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500))

        assertEquals("500", (repository.queryCardDetail("1") as ApiResult.Failure).code)

        // With the server shut down the call cannot connect, and the failure carries "-1" both as
        // its code and in its AppException; tearDown shuts the server down again afterwards.
        server.shutdown()
        val offline = repository.queryCardDetail("1") as ApiResult.Failure
        assertEquals("-1", offline.code)
        assertEquals("-1", (offline.throwable as AppException).code)
    }
}
