/*
 * Runs the callback whenever a network's updated capabilities show validated internet access.
 */
package network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class InternetCallback(val callback: () -> Unit): ConnectivityManager.NetworkCallback() {

    override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
        val validated = caps.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_VALIDATED
        )
        // This can fire many times, once for each capability update while the network stays
        // validated.
        if (validated) callback.invoke()
    }
}
