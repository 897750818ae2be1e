/*
 * Wraps the consent SDK's ConsentInformation and publishes the outcome as a StateFlow that starts
 * Undefined. The state becomes Success once ads may be requested, or Error if the consent info
 * update fails first. initSdk and requestConsentInfoUpdate send the update request with the
 * current activity; its success callback loads and shows the consent form if one is required, and
 * canRequestAds is checked again after the form closes. The listeners are built once per instance
 * and pass the instance to companion functions. Each step that needs an Activity does nothing when
 * the provider returns null.
 */
package org.cyridex.aiart.gdpr.ump

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.cyridex.aiart.gdpr.IGdpr.IActivityProvider
import org.cyridex.aiart.gdpr.IGdpr.ISdk
import org.cyridex.aiart.gdpr.IGdpr.ISdkInstaller.SdkInitState
import timber.log.Timber

class SdkImpl(
    context: Context,
    private val activityProvider: IActivityProvider,
) : ISdk {

    private val consentInformation = UserMessagingPlatform.getConsentInformation(context)

    /**
     * Allowed transitions are Undefined to Success or Error, and Error to Success. Success is
     * never left, because the failure path writes only while the value is still Undefined.
     */
    private val _sdkInitState = MutableStateFlow<SdkInitState>(value = SdkInitState.Undefined)
    override val sdkInitState: StateFlow<SdkInitState> = _sdkInitState.asStateFlow()

    /**
     * Each listener is created once and reused, so repeated requests hand the SDK the same
     * instances.
     */
    private val onConsentInfoUpdateSuccessListener =
        ConsentInformation.OnConsentInfoUpdateSuccessListener { onConsentInfoUpdateSuccess(this) }
    private val onConsentInfoUpdateFailureListener =
        ConsentInformation.OnConsentInfoUpdateFailureListener { error -> onConsentInfoUpdateFailure(this, error) }

    private val onConsentFormDismissedListener =
        ConsentForm.OnConsentFormDismissedListener { error -> onConsentFormDismissed(this@SdkImpl, error) }

    /**
     * Called right after an update is issued and again after the consent form closes. A false
     * result leaves the state untouched; it does not mark Error.
     */
    private fun checkCanInitializeOtherSdks() {
        if (consentInformation.canRequestAds()) {
            logI("canRequestAds = true")
            updateSdkInitStateSuccess()
        } else {
            logI("canRequestAds = false")
        }
    }

    private fun logE(message: String) {
        Timber.tag(TAG).e(message)
    }

    private fun logFormError(formError: FormError?) {
        formError ?: return
        logE(message = "formError code = ${formError.errorCode}, message = ${formError.message}")
    }

    private fun logI(message: String) {
        Timber.tag(TAG).i(message)
    }

    private fun updateSdkInitStateSuccess() {
        val state = _sdkInitState.value
        if (state == SdkInitState.Success) return

        _sdkInitState.value = SdkInitState.Success
    }

    override fun initSdk() {
        logI(message = "start init Sdk")
        requestConsentInfoUpdate()
    }

    /**
     * Only REQUIRED counts as true; NOT_REQUIRED and UNKNOWN both give false.
     */
    override fun isPrivacyOptionsRequired(): Boolean {
        return consentInformation.privacyOptionsRequirementStatus == PrivacyOptionsRequirementStatus.REQUIRED
    }

    override fun requestConsentInfoUpdate() {
        // Without an activity the request is skipped, so no callback fires and the state stays as
        // it was.
        val activity = activityProvider.provideActivity() ?: return
        val params = ConsentRequestParameters.Builder().build()

        consentInformation.requestConsentInfoUpdate(
            /* activity = */ activity,
            /* params = */ params,
            /* successListener = */ onConsentInfoUpdateSuccessListener,
            /* failureListener = */ onConsentInfoUpdateFailureListener,
        )
        // Runs as soon as the request is issued, not when it completes, so it reads whatever
        // status consentInformation holds at this moment. The callbacks check again later.
        checkCanInitializeOtherSdks()
    }

    /**
     * Closing this form only logs an error; it does not re-check canRequestAds or change
     * sdkInitState.
     */
    override fun showPrivacyOptionsForm() {
        val activity = activityProvider.provideActivity() ?: return
        UserMessagingPlatform.showPrivacyOptionsForm(
            /* activity = */ activity,
            /* onConsentFormDismissedListener = */ onConsentFormDismissedListener,
        )
    }

    companion object {
        private const val TAG = "IGdpr.ISdk"

        private fun onConsentInfoUpdateSuccess(impl: SdkImpl) {
            impl.logI(message = "OnConsentInfoUpdateSuccessListener")

            val activity: Activity = impl.activityProvider.provideActivity() ?: return

            val callbackSuccess = ConsentForm.OnConsentFormDismissedListener { error ->
                onLoadAndShowConsentFormResult(impl, error)
            }

            UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                /* activity = */ activity,
                /* onConsentFormDismissedListener = */ callbackSuccess,
            )
        }

        private fun onConsentInfoUpdateFailure(impl: SdkImpl, error: FormError?) {
            impl.logI(message = "OnConsentInfoUpdateFailureListener")
            impl.logFormError(error)

            // This guard keeps a failed refresh after an earlier Success from downgrading it.
            if (impl._sdkInitState.value == SdkInitState.Undefined) {
                impl._sdkInitState.value = SdkInitState.Error
            }
        }

        /**
         * Reached when loadAndShowConsentFormIfRequired finishes, so consent given in the form can
         * turn the state into Success here.
         */
        private fun onLoadAndShowConsentFormResult(impl: SdkImpl, error: FormError?) {
            impl.logI(message = "onLoadAndShowConsentFormIfRequired")
            impl.logFormError(error)
            impl.checkCanInitializeOtherSdks()
        }

        private fun onConsentFormDismissed(impl: SdkImpl, error: FormError?) {
            impl.logFormError(error)
        }
    }
}
