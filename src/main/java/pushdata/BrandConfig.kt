package pushdata

import com.talmefen.app.push.PushBrand

/**
 * The keys of one maker's push channel; a channel with an empty app id is left off.
 */
data class BrandConfig(val brand: PushBrand, val appId: String, val appKey: String, val appSecret: String)
