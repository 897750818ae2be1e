/*
 * Describes a closed set of alert dialogs, each fixing its title and body text (as string resource
 * ids or a runtime string), a positive button, an optional negative button, whether the dialog can
 * be dismissed, and an optional FragmentResult key. Most variants are parameterless singletons
 * parcelled by @Parcelize, while the two that carry a runtime message implement Parcelable by hand
 * and write only that message. Being Parcelable lets any variant be placed in a Bundle as one
 * value.
 */
package org.cyridex.aiart.app.view.dialog.model

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.app.navigation.FragmentResult

/**
 * titleResId and textResId default to 0 and textMessage to null, so a variant fills only the
 * fields it needs; Info, for example, leaves both resource ids at 0 and supplies textMessage
 * instead. btnNegative defaults to ButtonUi.No and fragmentResultKey to null, which is what
 * ImageToSmall and Info end up with.
 */
sealed class AlertMessageUi(
    val titleResId: Int = 0,
    val textResId: Int = 0,
    val textMessage: String? = null,
    val btnPositive: ButtonUi,
    val btnNegative: ButtonUi = ButtonUi.No,
    val cancellable: Boolean = true,
    val fragmentResultKey: FragmentResult.Key<*>? = null,
) : Parcelable {

    /**
     * Each Rational variant pairs an allow-access positive button with a cancel button, and each
     * Settings variant pairs a settings button with the same cancel button; every one of them has
     * its own title and text.
     */
    @Parcelize
    object RationalCameraAccess : AlertMessageUi(
        titleResId = R.string.permission_no_camera_access_rational_title,
        textResId = R.string.permission_no_camera_access_rational_text,
        btnPositive = ButtonUi.Text(R.string.permission_btn_allow_access),
        btnNegative = ButtonUi.Text(R.string.permission_btn_cancel),
        fragmentResultKey = FragmentResult.Key.RationalCameraAccess,
    )

    @Parcelize
    object SettingsCameraAccess : AlertMessageUi(
        titleResId = R.string.permission_no_camera_access_settings_title,
        textResId = R.string.permission_no_camera_access_settings_text,
        btnPositive = ButtonUi.Text(R.string.permission_btn_settings),
        btnNegative = ButtonUi.Text(R.string.permission_btn_cancel),
        fragmentResultKey = FragmentResult.Key.SettingsCameraAccess,
    )

    @Parcelize
    object RationalMediaAccess : AlertMessageUi(
        titleResId = R.string.permission_no_media_access_rational_title,
        textResId = R.string.permission_no_media_access_rational_text,
        btnPositive = ButtonUi.Text(R.string.permission_btn_allow_access),
        btnNegative = ButtonUi.Text(R.string.permission_btn_cancel),
        fragmentResultKey = FragmentResult.Key.RationalMediaAccess,
    )

    @Parcelize
    object SettingsMediaAccess : AlertMessageUi(
        titleResId = R.string.permission_no_media_access_settings_title,
        textResId = R.string.permission_no_media_access_settings_text,
        btnPositive = ButtonUi.Text(R.string.permission_btn_settings),
        btnNegative = ButtonUi.Text(R.string.permission_btn_cancel),
        fragmentResultKey = FragmentResult.Key.SettingsMediaAccess,
    )

    /**
     * Shares FragmentResult.Key.RationalMediaAccess with RationalMediaAccess, so a listener on
     * that key receives results from both dialogs and cannot tell them apart by key.
     */
    @Parcelize
    object RationalMediaForSaveAccess : AlertMessageUi(
        titleResId = R.string.permission_no_media_access_for_save_rational_title,
        textResId = R.string.permission_no_media_access_for_save_rational_text,
        btnPositive = ButtonUi.Text(R.string.permission_btn_allow_access),
        btnNegative = ButtonUi.Text(R.string.permission_btn_cancel),
        fragmentResultKey = FragmentResult.Key.RationalMediaAccess,
    )

    /**
     * Shares FragmentResult.Key.SettingsMediaAccess with SettingsMediaAccess, in the same way as
     * the rational pair above.
     */
    @Parcelize
    object SettingsMediaForSaveAccess : AlertMessageUi(
        titleResId = R.string.permission_no_media_access_for_save_settings_title,
        textResId = R.string.permission_no_media_access_for_save_settings_text,
        btnPositive = ButtonUi.Text(R.string.permission_btn_settings),
        btnNegative = ButtonUi.Text(R.string.permission_btn_cancel),
        fragmentResultKey = FragmentResult.Key.SettingsMediaAccess,
    )

    /**
     * Passes ButtonUi.No explicitly, which equals the default, and sets no result key, so no
     * FragmentResult key is attached to this dialog.
     */
    @Parcelize
    object SignInGooglePlayBySubscription : AlertMessageUi(
        titleResId = R.string.error_subscription_google_play_title,
        textResId = R.string.error_subscription_google_play_text,
        btnPositive = ButtonUi.Text(R.string.common_ui_btn_ok),
        btnNegative = ButtonUi.No,
    )

    @Parcelize
    object NoInternetConnection : AlertMessageUi(
        titleResId = R.string.error_no_internet_connection_title,
        textResId = R.string.error_no_internet_connection_text,
        btnPositive = ButtonUi.Text(R.string.common_ui_btn_ok),
        fragmentResultKey = FragmentResult.Key.NoInternetConnection,
    )

    /**
     * Same title, text and button as NoInternetConnection, but cannot be dismissed and uses its
     * own result key.
     */
    @Parcelize
    object NoInternetConnectionOnboarding : AlertMessageUi(
        titleResId = R.string.error_no_internet_connection_title,
        textResId = R.string.error_no_internet_connection_text,
        btnPositive = ButtonUi.Text(R.string.common_ui_btn_ok),
        cancellable = false,
        fragmentResultKey = FragmentResult.Key.NoInternetConnectionOnboarding,
    )

    /**
     * Field for field identical to NoInternetConnection, key included; only its type differs, so
     * code can branch on the variant while result listeners see the same key.
     */
    @Parcelize
    object NoInternetConnectionGeneration : AlertMessageUi(
        titleResId = R.string.error_no_internet_connection_title,
        textResId = R.string.error_no_internet_connection_text,
        btnPositive = ButtonUi.Text(R.string.common_ui_btn_ok),
        fragmentResultKey = FragmentResult.Key.NoInternetConnection,
    )

    @Parcelize
    object TextNotValid : AlertMessageUi(
        titleResId = R.string.error_text_not_valid_title,
        textResId = R.string.error_text_not_valid_text,
        btnPositive = ButtonUi.Text(R.string.common_ui_btn_ok),
        cancellable = false,
        fragmentResultKey = FragmentResult.Key.TextNotValid,
    )

    @Parcelize
    object RewardedAdInterrupted : AlertMessageUi(
        titleResId = R.string.error_ad_was_interrupted_title,
        textResId = R.string.error_ad_was_interrupted_text,
        btnPositive = ButtonUi.Text(R.string.common_ui_btn_ok),
        fragmentResultKey = FragmentResult.Key.RewardedAdInterrupted,
    )

    @Parcelize
    object ImageToSmall : AlertMessageUi(
        titleResId = R.string.error_image_to_small_title,
        textResId = R.string.error_image_to_small_text,
        btnPositive = ButtonUi.Text(R.string.common_ui_btn_ok),
    )

    /**
     * A class rather than an object because the message is known only at runtime; the base fields
     * other than textMessage are fixed by this constructor and are rebuilt when it is read back.
     */
    class NotEnoughPhotoError(private val errorMessage: String) : AlertMessageUi(
        titleResId = R.string.avatar_step_1_alert_title,
        textMessage = errorMessage,
        btnPositive = ButtonUi.Text(R.string.common_ui_btn_ok),
    ) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only errorMessage is written; createFromParcel must read exactly this one string for
            // the round trip to match.
            out.writeString(errorMessage)
        }

        // Naming the companion CREATOR gives the class the static CREATOR field that Android's
        // Parcelable lookup requires.
        companion object CREATOR : Parcelable.Creator<NotEnoughPhotoError> {

            override fun createFromParcel(parcel: Parcel): NotEnoughPhotoError {
                // The !! throws if the parcel holds a null string; writeToParcel always writes the
                // non-null errorMessage, so a parcel written by it reads back without error.
                return NotEnoughPhotoError(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<NotEnoughPhotoError?> = arrayOfNulls(size)
        }
    }

    @Parcelize
    object SomeError : AlertMessageUi(
        titleResId = R.string.error_not_responding_title,
        textResId = R.string.error_not_responding_text,
        btnPositive = ButtonUi.Text(R.string.common_ui_btn_ok),
        fragmentResultKey = FragmentResult.Key.SomeError,
    )

    /**
     * Has no title and no result key, only the runtime message and an OK button; it is parcelled
     * the same way as NotEnoughPhotoError.
     */
    class Info(val message: String) : AlertMessageUi(
        textMessage = message,
        btnPositive = ButtonUi.Text(R.string.common_ui_btn_ok),
    ) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<Info> {

            override fun createFromParcel(parcel: Parcel): Info {
                return Info(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Info?> = arrayOfNulls(size)
        }
    }

    /**
     * Text carries the string resource id of the button label, and No stands for the absence of
     * that button.
     */
    sealed class ButtonUi {

        data class Text(val resId: Int) : ButtonUi()

        object No : ButtonUi()
    }
}
