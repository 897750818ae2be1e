/*
 * Reports whether the active network has validated internet access, returning false if there is no
 * active network or no capabilities for it.
 */
package org.cyridex.aiart.usecases.cases

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkAvailableUseCase(private val context: Context): INetworkAvailableUseCase {

    override fun isOnline(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        // Both flags are required: INTERNET alone only declares access, while VALIDATED means the
        // system's connectivity check succeeded.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)  && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

    }

}
