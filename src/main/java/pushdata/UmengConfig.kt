package pushdata

/**
 * The push account of the app and the channel (store) it was shipped through.
 */
data class UmengConfig(val appKey: String, val messageSecret: String, val channel: String, val debug: Boolean)
