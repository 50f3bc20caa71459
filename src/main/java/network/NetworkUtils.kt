package network

import android.content.Context
import android.net.ConnectivityManager
import java.net.InetSocketAddress
import java.net.Socket

/** Network checks for the domain probe: is a network up, and does a host answer on HTTPS. */
object NetworkUtils {

    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.isConnected == true
    }

    /** Opens a TCP connection to the host's port 443; call it off the main thread. */
    fun isHostReachable(host: String): Boolean = try {
        Socket().use { it.connect(InetSocketAddress(host, 443), 3000) }
        true
    } catch (e: Exception) {
        false
    }
}
