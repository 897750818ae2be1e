// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), which the registry here does not serve.
// Written from the app's callers only: no ad is ever loaded, every load reports "no fill" (code 204)
// to its listener on the main thread, and nothing is shown.
package com.applovin.sdk

import android.content.Context

class AppLovinSdk private constructor() {

    /** There is no mediation debugger in the stand-in; nothing is shown. */
    fun showMediationDebugger() {}

    companion object {
        private val instance = AppLovinSdk()

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = instance
    }
}
