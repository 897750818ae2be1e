// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the registry here
// does not serve. Written from the callers only: no ad or query signal is ever produced; a signal
// request reports failure to its callback.
package com.google.android.gms.ads.query

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.AdRequest

class QueryInfo private constructor(val query: String) {
    companion object {
        /** No signal can be generated here: the callback gets a failure on the main thread. */
        @JvmStatic
        fun generate(context: Context, format: AdFormat, request: AdRequest, callback: QueryInfoGenerationCallback) {
            // context, format and request are all ignored.
            Handler(Looper.getMainLooper()).post { callback.onFailure("Mobile Ads are not available") }
        }
    }
}

abstract class QueryInfoGenerationCallback {
    open fun onSuccess(queryInfo: QueryInfo) {}
    open fun onFailure(errorMessage: String) {}
}
