/*
 * Logs the seeded user in by SMS code through the app's request manager against a local ApiServer,
 * then reads the card list with the returned token. setUp starts the server, points ServerConfig
 * at its url and clears the stored token. It runs under plain JUnit, as nothing here touches
 * Android views.
 */
package com.talmefen.app.login

import app.network.ServerConfig
import com.talmefen.app.base.network.AppData
import com.talmefen.app.data.repository.request.HttpRequestManger
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import standin.api.ApiServer

/** J2 then J5's card list: the seeded user logs in by SMS code on the API stand-in and reads their cards with the token. */
class LoginBySmsTest {

    private val server = ApiServer(0)

    @Before
    fun setUp() {
        server.start()
        ServerConfig.setBaseUrl(server.url)
        // AppData.instance keeps its token between tests, so clearing it lets the first card-list
        // call go out without one.
        AppData.instance.token = ""
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun seededUserGetsATokenAndReadsTheirCardList() = runBlocking {
        val api = HttpRequestManger.apiService
        val phone = server.seedUser.phone
        assertTrue(api.sendLoginVerificationCode(phone).isSuccess())

        val body = JSONObject().put("mobile", phone).put("code", server.smsCode(phone)).toString()
        val token = api.getToken(body.toRequestBody("application/json".toMediaTypeOrNull())).data!!
        assertEquals(server.seedUser.id, token.userId)

        // Without a token the list is refused with code "401"; once the token is stored the same
        // call succeeds.
        assertEquals("401", api.getCardList().code)
        AppData.instance.token = token.token!!
        val cards = api.getCardList()
        assertEquals(listOf("89860000000000000001"), cards.data!!.map { it.iccid })
    }
}
