/*
 * Describes every alert dialog the app can show as a sealed family of immutable values that
 * implement IAlertMessageUi. Each subclass fixes its title and body, either as a string resource
 * ID or as a runtime String, along with its button labels, whether it can be cancelled and an
 * optional result key. Most cases are parameterless data objects, so each one is a singleton. A
 * few are data classes that carry text built at runtime. Every concrete case is @Parcelize, so a
 * chosen message can be passed as a Parcelable value.
 */
package org.cyridex.aiart.presentation.core.dialogs.model

import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import ai.generated.art.maker.image.picture.photo.generator.painting.R.string
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.navigation.models.IAlertMessageUi
import org.cyridex.aiart.presentation.navigation.models.IFragmentResult

/**
 * The base constructor's defaults are title and text resource 0, null runtime strings, the No
 * button as the negative button, cancellable true, and no result key. A subclass therefore only
 * lists what differs. By convention each subclass supplies a title and a body through exactly one
 * of the two channels, resource ID or String, and leaves the other at its default.
 */
sealed class AlertMessageUi(
    @StringRes override val titleResId: Int = 0,
    @StringRes override val textResId: Int = 0,
    override val titleMessage: String? = null,
    override val textMessage: String? = null,
    override val btnPositive: IAlertMessageUi.Button,
    override val btnNegative: IAlertMessageUi.Button = IAlertMessageUi.Button.No,
    override val cancellable: Boolean = true,
    override val fragmentResultKey: IFragmentResult.Key<*>? = null,
) : IAlertMessageUi {
    //
    // region: SIMPLE ERROR MESSAGES
    //

    @Parcelize
    data object PromptNotValid : AlertMessageUi(
        titleResId = string.error_text_not_valid_title,
        textResId = string.error_text_not_valid_text,
        btnPositive = IAlertMessageUi.Button.Text(string.common_ui_btn_ok),
        cancellable = false,
        fragmentResultKey = FragmentResult.Key.TextNotValid
    )

    /**
     * Shares its title and text with UpScaleSomeError. Only the result key differs, so a listener
     * can tell a general failure from an upscale failure even though the user sees the same
     * dialog.
     */
    @Parcelize
    data object SomeError : AlertMessageUi(
        titleResId = string.error_not_responding_title,
        textResId = string.error_not_responding_text,
        btnPositive = IAlertMessageUi.Button.Text(string.common_ui_btn_ok),
        fragmentResultKey = FragmentResult.Key.SomeError
    )

    @Parcelize
    data object UpScaleSomeError : AlertMessageUi(
        titleResId = string.error_not_responding_title,
        textResId = string.error_not_responding_text,
        btnPositive = IAlertMessageUi.Button.Text(string.common_ui_btn_ok),
        fragmentResultKey = FragmentResult.Key.UpScaleSomeError
    )

    /**
     * Has no result key, so the dialog is informational. The caller gets no keyed outcome from its
     * OK button.
     */
    @Parcelize
    data object StyleNotAvailable : AlertMessageUi(
        titleResId = string.error_style_not_available_title,
        textResId = string.error_style_not_available_text,
        btnPositive = IAlertMessageUi.Button.Text(string.common_ui_btn_ok)
    )

    /**
     * Like StyleNotAvailable, this passes no result key and keeps the default negative button and
     * cancellable setting.
     */
    @Parcelize
    data object SignInGooglePlayBySubscription : AlertMessageUi(
        titleResId = string.error_subscription_google_play_title,
        textResId = string.error_subscription_google_play_text,
        btnPositive = IAlertMessageUi.Button.Text(string.common_ui_btn_ok)
    )

    /**
     * Returns its outcome under a dedicated RewardedAdInterrupted key, separate from the generic
     * SomeError key.
     */
    @Parcelize
    data object RewardedAdInterrupted : AlertMessageUi(
        titleResId = string.error_ad_was_interrupted_title,
        textResId = string.error_ad_was_interrupted_text,
        btnPositive = IAlertMessageUi.Button.Text(string.common_ui_btn_ok),
        fragmentResultKey = FragmentResult.Key.RewardedAdInterrupted
    )

    /**
     * Offers retry and cancel labels instead of OK and No. The result key is shared with
     * NoInternetConnectionGeneration, so listeners on that key must handle both variants.
     */
    @Parcelize
    data object NoInternetConnection : AlertMessageUi(
        titleResId = string.error_no_internet_connection_title,
        textResId = string.error_no_internet_connection_text,
        btnPositive = IAlertMessageUi.Button.Text(string.common_ui_retry),
        btnNegative = IAlertMessageUi.Button.Text(string.common_ui_btn_cancel),
        fragmentResultKey = FragmentResult.Key.NoInternetConnection
    )

    /**
     * Has the same texts and key as NoInternetConnection, but the positive button reads OK and the
     * negative button keeps the default No. The retry choice is therefore not offered on this
     * path.
     */
    @Parcelize
    data object NoInternetConnectionGeneration : AlertMessageUi(
        titleResId = string.error_no_internet_connection_title,
        textResId = string.error_no_internet_connection_text,
        btnPositive = IAlertMessageUi.Button.Text(string.common_ui_btn_ok),
        fragmentResultKey = FragmentResult.Key.NoInternetConnection
    )

    /**
     * A plain OK dialog with no result key.
     */
    @Parcelize
    data object ImageToSmall : AlertMessageUi(
        titleResId = string.error_image_to_small_title,
        textResId = string.error_image_to_small_text,
        btnPositive = IAlertMessageUi.Button.Text(string.common_ui_btn_ok)
    )

    /**
     * limitAvatarPacks is private and is not forwarded to the base class, so it is never
     * displayed. As a primary-constructor property it still takes part in data-class equality and
     * in the parcel. Only messageText reaches the dialog, as textMessage, while the title comes
     * from a fixed resource.
     */
    @Parcelize
    data class AvatarsReachedLimitation(
        private val limitAvatarPacks: Int,
        val messageText: String
    ) : AlertMessageUi(
        titleResId = string.avatars_limitation_dialog_title,
        textMessage = messageText,
        btnPositive = IAlertMessageUi.Button.Text(string.avatar_imported_not_enough_photo_ok)
    )

    /**
     * Uses the avatar "ok" label rather than common_ui_btn_ok, as AvatarFeatureDisabled and
     * AvatarFlowSomethingWrong also do.
     */
    @Parcelize
    data object SelfieVideoFlowSomethingWrong : AlertMessageUi(
        titleResId = string.selfie_make_video_dialog_flow_something_wrong_title,
        textResId = string.selfie_make_video_dialog_flow_something_wrong_text,
        btnPositive = IAlertMessageUi.Button.Text(string.avatar_imported_not_enough_photo_ok)
    )

    /**
     * A fixed title, text and OK button, with the base defaults for everything else.
     */
    @Parcelize
    data object AvatarPoseControlledLimitElementsMessage : AlertMessageUi(
        titleResId = string.avatar_pose_controlled_limit_elements_message_title,
        textResId = string.avatar_pose_controlled_limit_elements_message_desc,
        btnPositive = IAlertMessageUi.Button.Text(string.common_ui_btn_ok)
    )

    /**
     * Reports the avatar feature as unavailable, with no result key attached.
     */
    @Parcelize
    data object AvatarFeatureDisabled : AlertMessageUi(
        titleResId = string.avatar_dialog_service_disabled_title,
        textResId = string.avatar_dialog_service_disable_desc,
        btnPositive = IAlertMessageUi.Button.Text(string.avatar_imported_not_enough_photo_ok)
    )

    /**
     * The video counterpart of AvatarFeatureDisabled. It uses the common OK label and passes no
     * result key.
     */
    @Parcelize
    data object VideoServiceDisabled : AlertMessageUi(
        titleResId = string.video_dialog_service_disabled_title,
        textResId = string.video_dialog_service_disabled_text,
        btnPositive = IAlertMessageUi.Button.Text(string.common_ui_btn_ok)
    )

    /**
     * Mirrors SelfieVideoFlowSomethingWrong for the avatar flow. It has the same single-button
     * shape and no result key.
     */
    @Parcelize
    data object AvatarFlowSomethingWrong : AlertMessageUi(
        titleResId = string.avatar_dialog_flow_something_wrong_title,
        textResId = string.avatar_dialog_flow_something_wrong_text,
        btnPositive = IAlertMessageUi.Button.Text(string.avatar_imported_not_enough_photo_ok)
    )

    /**
     * Reuses the SomeError result key, so whoever listens for SomeError also receives the outcome
     * of this dialog.
     */
    @Parcelize
    data object NoFaceDetectedError : AlertMessageUi(
        titleResId = string.baby_maker_option_alert_no_face_detected_title,
        textResId = string.baby_maker_option_alert_no_face_detected_text,
        btnPositive = IAlertMessageUi.Button.Text(string.common_ui_btn_ok),
        fragmentResultKey = FragmentResult.Key.SomeError
    )

    /**
     * The body text is supplied at runtime through the private errorMessage, while the title stays
     * a fixed resource. The text can still be read through the inherited textMessage.
     */
    @Parcelize
    data class AvatarStep2NotEnoughPhotoError(
        private val errorMessage: String
    ) : AlertMessageUi(
        titleResId = string.avatar_step_2_alert_title,
        textMessage = errorMessage,
        btnPositive = IAlertMessageUi.Button.Text(string.common_ui_btn_ok)
    )

    /**
     * Passes titleResId 0 and no titleMessage, so neither title channel carries a value. The
     * dialog is driven only by the runtime message and an OK button.
     */
    @Parcelize
    data class Info(
        val message: String
    ) : AlertMessageUi(
        titleResId = 0,
        textMessage = message,
        btnPositive = IAlertMessageUi.Button.Text(string.common_ui_btn_ok)
    )

    //
    // endregion

    //
    // region: MEDIA MESSAGES
    //

    @Parcelize
    data object RemoveObjectsLostProgress : AlertMessageUi(
        titleResId = string.remove_objects_dialog_lost_progress_title,
        textResId = string.remove_objects_dialog_lost_progress_desc,
        btnPositive = IAlertMessageUi.Button.Text(string.remove_objects_dialog_lost_progress_btn_positive),
        btnNegative = IAlertMessageUi.Button.Text(string.remove_objects_dialog_lost_progress_btn_negative),
        fragmentResultKey = FragmentResult.Key.RemoveObjectsLostProgress
    )

    sealed class NsfwContent(
        @StringRes textResId: Int,
        fragmentResultKey: IFragmentResult.Key<*>?,
    ) : AlertMessageUi(
        titleResId = string.error_image_is_blur_title,
        textResId = textResId,
        btnPositive = IAlertMessageUi.Button.Text(string.common_ui_btn_ok),
        fragmentResultKey = fragmentResultKey
    ) {
        // Passes a null result key, so these notices return nothing keyed to a listener.
        sealed class ImageIsBlur(
            @StringRes textResId: Int
        ) : NsfwContent(textResId, null) {

            /**
             * Shows the free-user variant of the blur text.
             */
            @Parcelize
            data object UserIsFree : ImageIsBlur(string.error_image_is_blur_text_free)

            /**
             * Shows the premium-user variant of the blur text.
             */
            @Parcelize
            data object UserIsPrem : ImageIsBlur(string.error_image_is_blur_text_prem)

        }

        // Passes the same text resources as ImageIsBlur but sends the outcome under SomeError.
        // Choosing Blocked over ImageIsBlur changes only whether a SomeError listener fires, not
        // what the user reads.
        sealed class Blocked(
            @StringRes textResId: Int
        ) : NsfwContent(textResId, FragmentResult.Key.SomeError) {

            /**
             * Uses the same text as ImageIsBlur.UserIsFree, but routes its result to SomeError.
             */
            @Parcelize
            data object UserIsFree : Blocked(string.error_image_is_blur_text_free)

            /**
             * Uses the same text as ImageIsBlur.UserIsPrem, but routes its result to SomeError.
             */
            @Parcelize
            data object UserIsPrem : Blocked(string.error_image_is_blur_text_prem)

        }
    }

    /**
     * The Rational* cases pair an allow-access button with a cancel button, each case under its
     * own permission key.
     */
    @Parcelize
    data object RationalMediaAccess : AlertMessageUi(
        titleResId = string.permission_no_media_access_rational_title,
        textResId = string.permission_no_media_access_rational_text,
        btnPositive = IAlertMessageUi.Button.Text(string.permission_btn_allow_access),
        btnNegative = IAlertMessageUi.Button.Text(string.permission_btn_cancel),
        fragmentResultKey = FragmentResult.Key.RationalMediaAccess
    )

    /**
     * Has different texts from RationalMediaAccess but reports under the same RationalMediaAccess
     * key. A listener therefore cannot tell the save case apart by key alone.
     */
    @Parcelize
    data object RationalMediaForSaveAccess : AlertMessageUi(
        titleResId = string.permission_no_media_access_for_save_rational_title,
        textResId = string.permission_no_media_access_for_save_rational_text,
        btnPositive = IAlertMessageUi.Button.Text(string.permission_btn_allow_access),
        btnNegative = IAlertMessageUi.Button.Text(string.permission_btn_cancel),
        fragmentResultKey = FragmentResult.Key.RationalMediaAccess
    )

    /**
     * Asks for camera access before the request, reporting under the RationalCameraAccess key.
     */
    @Parcelize
    data object RationalCameraAccess : AlertMessageUi(
        titleResId = string.permission_no_camera_access_rational_title,
        textResId = string.permission_no_camera_access_rational_text,
        btnPositive = IAlertMessageUi.Button.Text(string.permission_btn_allow_access),
        btnNegative = IAlertMessageUi.Button.Text(string.permission_btn_cancel),
        fragmentResultKey = FragmentResult.Key.RationalCameraAccess
    )

    /**
     * Asks for notification access before the request, reporting under the
     * RationalNotificationAccess key.
     */
    @Parcelize
    data object RationalNotificationAccess : AlertMessageUi(
        titleResId = string.permission_no_notification_access_rational_title,
        textResId = string.permission_no_notification_access_rational_text,
        btnPositive = IAlertMessageUi.Button.Text(string.permission_btn_allow_access),
        btnNegative = IAlertMessageUi.Button.Text(string.permission_btn_cancel),
        fragmentResultKey = FragmentResult.Key.RationalNotificationAccess
    )

    /**
     * The Settings* cases swap the allow-access button for a settings button. Each one has its own
     * Settings key, which keeps it separate from the matching Rational case.
     */
    @Parcelize
    data object SettingsCameraAccess : AlertMessageUi(
        titleResId = string.permission_no_camera_access_settings_title,
        textResId = string.permission_no_camera_access_settings_text,
        btnPositive = IAlertMessageUi.Button.Text(string.permission_btn_settings),
        btnNegative = IAlertMessageUi.Button.Text(string.permission_btn_cancel),
        fragmentResultKey = FragmentResult.Key.SettingsCameraAccess
    )

    /**
     * Media counterpart of SettingsCameraAccess, with settings and cancel buttons.
     */
    @Parcelize
    data object SettingsMediaAccess : AlertMessageUi(
        titleResId = string.permission_no_media_access_settings_title,
        textResId = string.permission_no_media_access_settings_text,
        btnPositive = IAlertMessageUi.Button.Text(string.permission_btn_settings),
        btnNegative = IAlertMessageUi.Button.Text(string.permission_btn_cancel),
        fragmentResultKey = FragmentResult.Key.SettingsMediaAccess
    )

    /**
     * Shares the SettingsMediaAccess key with SettingsMediaAccess even though its texts are
     * different.
     */
    @Parcelize
    data object SettingsMediaForSaveAccess : AlertMessageUi(
        titleResId = string.permission_no_media_access_for_save_settings_title,
        textResId = string.permission_no_media_access_for_save_settings_text,
        btnPositive = IAlertMessageUi.Button.Text(string.permission_btn_settings),
        btnNegative = IAlertMessageUi.Button.Text(string.permission_btn_cancel),
        fragmentResultKey = FragmentResult.Key.SettingsMediaAccess
    )

    /**
     * Notification counterpart of the other Settings cases, with its own key.
     */
    @Parcelize
    data object SettingsNotificationAccess : AlertMessageUi(
        titleResId = string.permission_no_notification_access_settings_title,
        textResId = string.permission_no_notification_access_settings_text,
        btnPositive = IAlertMessageUi.Button.Text(string.permission_btn_settings),
        btnNegative = IAlertMessageUi.Button.Text(string.permission_btn_cancel),
        fragmentResultKey = FragmentResult.Key.SettingsNotificationAccess
    )

    //
    // endregion

    //
    // region: AVATAR MESSAGES
    //

    @Parcelize
    data class NotEnoughPhotoErrorPlural(
        val titleErrorMessage: String
    ) : AlertMessageUi(
        textResId = string.avatar_imported_not_enough_photo_description,
        titleMessage = titleErrorMessage,
        btnPositive = IAlertMessageUi.Button.Text(string.avatar_imported_not_enough_photo_ok)
    )

    /**
     * The single-photo form of NotEnoughPhotoErrorPlural. Here the title is a fixed resource
     * instead of a runtime string, and both forms share the same description resource.
     */
    @Parcelize
    data object NotEnoughPhotoErrorSingle : AlertMessageUi(
        titleResId = string.avatar_imported_not_enough_photo_single_title,
        textResId = string.avatar_imported_not_enough_photo_description,
        btnPositive = IAlertMessageUi.Button.Text(string.avatar_imported_not_enough_photo_ok)
    )

    //
    // endregion

    //
    // region: SETTINGS MESSAGES
    //

    @Parcelize
    data object SettingsClearCache : AlertMessageUi(
        titleResId = string.settings_dialog_clear_cache_title,
        textResId = string.settings_dialog_clear_cache_desc,
        btnPositive = IAlertMessageUi.Button.Text(string.common_ui_clear_cache),
        btnNegative = IAlertMessageUi.Button.Text(string.common_ui_btn_cancel),
        fragmentResultKey = FragmentResult.Key.SettingsClearCache
    )

    //
    // endregion

}
