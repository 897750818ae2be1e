// Stand-in for the Qonversion SDK's configuration (the SDK is not served by Maven Central).
package com.qonversion.android.sdk

import android.content.Context
import com.qonversion.android.sdk.dto.QLaunchMode

class QonversionConfig(
    val context: Context,
    val projectKey: String,
    val launchMode: QLaunchMode,
) {
    class Builder(
        private val context: Context,
        private val projectKey: String,
        private val launchMode: QLaunchMode,
    ) {
        fun build(): QonversionConfig = QonversionConfig(context, projectKey, launchMode)
    }
}
