package com.talmefen.app.base.network

/**
 * The session and the state the screens share: the user, the token, the current card and the
 * order being bought.
 */
class AppData private constructor() {

    /** The login token, sent with every request. */
    var token: String = ""

    companion object {
        val instance: AppData = AppData()
    }
}
