// Stand-in for the Qonversion SDK's data types (the SDK is not served by Maven Central).
package com.qonversion.android.sdk.dto

enum class QLaunchMode {
    Analytics,
    SubscriptionManagement,
}

enum class QUserPropertyKey {
    AppsFlyerUserId,
    FirebaseAppInstanceId,
}

enum class QAttributionProvider {
    AppsFlyer,
}

data class QUser(
    val qonversionId: String,
)

data class QonversionError(
    val description: String,
)
