// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform),
// which Maven Central does not serve. There is no consent server here: every consent update
// succeeds at once, no form is required, and requests may go ahead.
package com.google.android.ump

import android.app.Activity
import android.content.Context

object UserMessagingPlatform {

    private var consentInformation: ConsentInformation? = null

    @JvmStatic
    @Synchronized
    fun getConsentInformation(context: Context): ConsentInformation {
        return consentInformation ?: LocalConsentInformation().also { consentInformation = it }
    }

    @JvmStatic
    fun loadAndShowConsentFormIfRequired(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener,
    ) {
        // No form is ever required: the form counts as dismissed without an error.
        onConsentFormDismissedListener.onConsentFormDismissed(null)
    }

    @JvmStatic
    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener,
    ) {
        // Shows no form and reports a dismissal at once, with no error.
        onConsentFormDismissedListener.onConsentFormDismissed(null)
    }

    private class LocalConsentInformation : ConsentInformation {

        private var isUpdated = false

        override val privacyOptionsRequirementStatus: ConsentInformation.PrivacyOptionsRequirementStatus
            get() = if (isUpdated) {
                ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED
            } else {
                ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN
            }

        /**
         * This is false until requestConsentInfoUpdate runs in this process, because nothing is
         * saved. The SDK instead reads the consent it kept from earlier sessions.
         */
        override fun canRequestAds(): Boolean = isUpdated

        override fun requestConsentInfoUpdate(
            activity: Activity,
            params: ConsentRequestParameters,
            successListener: ConsentInformation.OnConsentInfoUpdateSuccessListener,
            failureListener: ConsentInformation.OnConsentInfoUpdateFailureListener,
        ) {
            // params and failureListener are ignored, and success is reported before this returns,
            // while the SDK answers later.
            isUpdated = true
            successListener.onConsentInfoUpdateSuccess()
        }
    }
}

interface ConsentInformation {

    val privacyOptionsRequirementStatus: PrivacyOptionsRequirementStatus

    fun canRequestAds(): Boolean

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        successListener: OnConsentInfoUpdateSuccessListener,
        failureListener: OnConsentInfoUpdateFailureListener,
    )

    enum class PrivacyOptionsRequirementStatus {
        UNKNOWN,
        NOT_REQUIRED,
        REQUIRED,
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }
}

class ConsentRequestParameters private constructor() {
    class Builder {
        fun build(): ConsentRequestParameters = ConsentRequestParameters()
    }
}

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }
}

class FormError(
    val errorCode: Int,
    val message: String,
)
