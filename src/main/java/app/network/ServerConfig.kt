/*
 * Keeps the current API, IM HTTP and IM socket URLs in one process-wide object. Each getter
 * returns whatever its setter last stored, starting from the defaults below.
 */
package app.network

object ServerConfig {

    /**
     * 当前环境的基础URL
     */
    private var baseUrl: String = "https://api.app.example/"

    private var imBaseUrl: String = "https://im.example/prod-api/"

    private var imSocketUrl: String = "wss://im.example/im/user"

    /**
     * 返回当前服务器配置的基础URL。
     */
    fun getBaseUrl(): String = baseUrl

    /**
     * 返回IM服务器的基础URL。
     */
    fun getImBaseUrl(): String = imBaseUrl

    /**
     * 返回IM服务器的Socket连接URL。
     */
    fun getImSocketUrl(): String = imSocketUrl

    /**
     * 动态设置当前环境的基础URL。
     */
    fun setBaseUrl(url: String) {
        // Stored exactly as given, with no check of scheme or trailing slash.
        baseUrl = url
    }

    /**
     * 动态设置IM服务器的基础URL。
     */
    fun setImBaseUrl(url: String) {
        imBaseUrl = url
    }

    /**
     * 动态设置IM服务器的Socket连接URL。
     */
    fun setImSocketUrl(url: String) {
        imSocketUrl = url
    }
}
