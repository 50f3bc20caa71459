package app.network

object ServerConfig {

    /**
     * 当前环境的基础URL
     */
    private var baseUrl: String = "https://api.app.example/"

    /**
     * 返回当前服务器配置的基础URL。
     */
    fun getBaseUrl(): String = baseUrl

    /**
     * 返回IM服务器的基础URL。
     */
    fun getImBaseUrl(): String = "https://im.example/prod-api/"

    /**
     * 返回IM服务器的Socket连接URL。
     */
    fun getImSocketUrl(): String = "wss://im.example/im/user"

    /**
     * 动态设置当前环境的基础URL。
     */
    fun setBaseUrl(url: String) {
        // Only getBaseUrl calls made after this return the new URL. Values read earlier keep the
        // old one.
        baseUrl = url
    }
}
