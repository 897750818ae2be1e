/*
 * Tracks whether the active network has internet capability and exposes this as AVAILABLE or
 * UNAVAILABLE in a StateFlow that starts at UNAVAILABLE. Start registers one network callback for
 * a default request and checks the state at once. After that, each onAvailable or onLost call
 * checks it again. A registration flag makes repeated start and stop calls do nothing.
 */
package org.cyridex.aiart.app.managers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import org.cyridex.aiart.html.banner.managers.INetworkStateHtmlBannerManager
import org.cyridex.aiart.interactors.managers.INetworkStateManager
import org.cyridex.aiart.models.NetworkState

class NetworkStateManager(
    context: Context,
) : INetworkStateManager, INetworkStateHtmlBannerManager {

    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * ConnectivityManager throws if the same callback is registered twice or an unregistered one
     * is removed, so every register and unregister goes through this flag.
     */
    private var isConnectivityCallbackRegistered = false

    private val _networkStateUpdates: MutableStateFlow<NetworkState> =
        MutableStateFlow(NetworkState.UNAVAILABLE)
    override val networkStateUpdates: StateFlow<NetworkState> =
        _networkStateUpdates.asStateFlow()

    override fun startNetworkStateUpdates() {
        registerNetworkCallback()
    }

    override fun stopNetworkStateUpdates() {
        unregisterNetworkCallback()
    }

    private val connectivityCallback = object : ConnectivityManager.NetworkCallback() {
        // Both callbacks recheck the active network instead of trusting the event, since losing
        // one network can leave another one active.
        override fun onAvailable(network: Network) {
            Timber.d("", *arrayOf<Any>())
            checkNetworkState()
        }

        override fun onLost(network: Network) {
            Timber.d("", *arrayOf<Any>())
            checkNetworkState()
        }
    }

    /**
     * Each compareAndSet changes the state only from the opposite value: if the state is already
     * AVAILABLE and the check is true, compareAndSet(UNAVAILABLE, AVAILABLE) fails and AVAILABLE
     * stays.
     */
    private fun checkNetworkState() {
        if (isCurrentNetworkInternetConnected()) {
            _networkStateUpdates.compareAndSet(
                NetworkState.UNAVAILABLE,
                NetworkState.AVAILABLE,
            )
        } else {
            _networkStateUpdates.compareAndSet(
                NetworkState.AVAILABLE,
                NetworkState.UNAVAILABLE,
            )
        }
    }

    /**
     * With no active network, activeNetwork is null, getNetworkCapabilities returns null and the
     * elvis gives false.
     */
    private fun isCurrentNetworkInternetConnected(): Boolean {
        return connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }

    private fun registerNetworkCallback() {
        Timber.d("", *arrayOf<Any>())
        if (isConnectivityCallbackRegistered.not()) {
            val networkRequest = NetworkRequest.Builder().build()
            connectivityManager.registerNetworkCallback(networkRequest, connectivityCallback)
            isConnectivityCallbackRegistered = true
            // Checking here sets the state even when no network is up and onAvailable never fires.
            checkNetworkState()
        }
    }

    private fun unregisterNetworkCallback() {
        Timber.d("", *arrayOf<Any>())
        if (isConnectivityCallbackRegistered) {
            connectivityManager.unregisterNetworkCallback(connectivityCallback)
            isConnectivityCallbackRegistered = false
        }
    }
}
