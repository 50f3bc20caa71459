package com.talmefen.app.base.network

import android.content.Context
import android.content.SharedPreferences
import com.talmefen.app.home.bean.CardListBean
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The session and the state the screens share: the user, the token, the current card and the
 * order being bought. The session (token, user, current card) is kept on disk once init has run,
 * so it survives a restart; the rest lives in memory.
 */
class AppData private constructor() {

    private var store: SharedPreferences? = null
    private val session = HashMap<String, String>()

    /** Loads the stored session and keeps it stored from now on; called when the app starts. */
    fun init(context: Context) {
        val sp = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
        sp.all.forEach { (k, v) -> if (v is String) session[k] = v }
        store = sp
        appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    }

    /** The login token, sent with every request. */
    var token by stored("token")

    /** The signed-in user's account (the phone number it signed up with). */
    var userId by stored("userId")

    /** The current card's ICCID; empty when no card is bound. */
    var iccid by stored("iccid")

    /** The current card's number as shown to the user. */
    var showCardNum by stored("showCardNum")

    var iccidShort = ""
    var cardList: MutableList<CardListBean> = ArrayList()

    /** The current card's type: "0" a plain card; "1", "2", "3" pick how its packages are paid. */
    var participateCardType = "0"
    private var precharge = false
    var isRealName = false
    var hasPackage = false
    var supportAutoRenew = false
    var autoRenewOpened = false
    var activityImageUrl: String? = null
    var balanceActImgUrl: String? = null
    var appVersion = ""

    // The package being bought and its order
    var packageId = ""
    var agentPackageId = ""
    var agentId = ""
    var packageName = ""
    var packageType = ""
    var price = ""
    var buyType = ""
    var validityPeriod = ""
    var orderNo = ""
    var extra = ""

    fun setPrecharge(precharge: Boolean) {
        this.precharge = precharge
    }

    fun isPrecharge(): Boolean = precharge

    fun needBindCard(): Boolean = iccid.isEmpty()

    fun isRealCard(): Boolean = participateCardType.isNotEmpty() && participateCardType != "0"

    fun clearCardInfo() {
        iccid = ""
        iccidShort = ""
        showCardNum = ""
        participateCardType = "0"
        precharge = false
        cardList = ArrayList()
    }

    /** Signs out: forgets the user, the token, the cards and the order. */
    fun clear() {
        clearCardInfo()
        token = ""
        userId = ""
        isRealName = false
        hasPackage = false
        packageId = ""
        agentPackageId = ""
        agentId = ""
        packageName = ""
        packageType = ""
        price = ""
        buyType = ""
        validityPeriod = ""
        orderNo = ""
        extra = ""
    }

    private fun stored(key: String) = object : ReadWriteProperty<AppData, String> {
        override fun getValue(thisRef: AppData, property: KProperty<*>) = session[key].orEmpty()

        override fun setValue(thisRef: AppData, property: KProperty<*>, value: String) {
            session[key] = value
            store?.edit()?.putString(key, value)?.apply()
        }
    }

    companion object {
        private const val STORE_NAME = "app_data"

        val instance: AppData = AppData()
    }
}
