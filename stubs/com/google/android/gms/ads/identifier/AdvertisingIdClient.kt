// Stand-in for AdvertisingIdClient (com.google.android.gms:play-services-ads-identifier), which
// Maven Central does not serve. There is no Play services here: no advertising id, tracking limited.
package com.google.android.gms.ads.identifier

import android.content.Context

class AdvertisingIdClient {

    class Info(
        val id: String?,
        val isLimitAdTrackingEnabled: Boolean,
    )

    companion object {
        @JvmStatic
        fun getAdvertisingIdInfo(context: Context): Info = Info(id = null, isLimitAdTrackingEnabled = true)
    }
}
