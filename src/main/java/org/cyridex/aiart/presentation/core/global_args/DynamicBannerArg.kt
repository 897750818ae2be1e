/*
 * Parcelable argument naming which banner placement to show and whether its enter animation is
 * skipped, wrapped in a Bundle under the public key "args". PlacementId is itself Parcelable and
 * is written by constant name. The outer class writes it inline through its own writeToParcel and
 * reads it back through PlacementId.CREATOR directly, so no class name goes into the parcel.
 */
package org.cyridex.aiart.presentation.core.global_args

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.core.os.bundleOf

data class DynamicBannerArg(
    val placementId: PlacementId,
    val disableEnterAnimation: Boolean = false,
) : Parcelable {

    companion object {

        const val ARGS = "args"

        fun buildArgs(placementId: PlacementId, disableEnterAnimation: Boolean = false): Bundle {
            return bundleOf(
                ARGS to DynamicBannerArg(
                    placementId = placementId,
                    disableEnterAnimation = disableEnterAnimation,
                )
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DynamicBannerArg> = Creator()
    }

    /**
     * A parcel holds the constant's name, not its ordinal, so constants can be reordered without
     * changing how existing names are read.
     */
    enum class PlacementId : Parcelable {
        ONBOARDING,
        WATERMARK_OFF,
        PRO_TAP,
        GENERATE_PAID_STYLES,
        PREVIEW_PAID_STYLES,
        LIMIT_GENERATION,
        LIMIT_GENERATION_BTN_CLICKED,
        AD_BANNER,
        ADDITIONAL_RESULTS,
        REMOVE_ADS,
        NO_REWARDED,
        SELFIE_PRO_TAP,
        SELFIE_TRY_ALSO,

        ONBOARDING_NON_TRIAL,
        PRO_TAP_NON_TRIAL,
        LIMIT_GENERATION_NON_TRIAL,
        AVATARS_BANNER_NON_TRIAL,
        AD_BANNER_NON_TRIAL,
        GENERATE_PAID_STYLES_NON_TRIAL,
        PREVIEW_PAID_STYLES_NON_TRIAL,

        LOGO_GENERATOR,
        LOGO_GENERATOR_NON_TRIAL

        ;

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PlacementId> = Creator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        class Creator : Parcelable.Creator<PlacementId> {
            /**
             * A string matching no constant makes valueOf throw IllegalArgumentException, and a
             * null string fails the !! check.
             */
            override fun createFromParcel(parcel: Parcel) =
                PlacementId.valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<PlacementId?> = arrayOfNulls(size)

        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the placement name inline, which createFromParcel must read first, before the
        // boolean stored as 1 or 0.
        placementId.writeToParcel(parcel, flags)
        parcel.writeInt(
            if (disableEnterAnimation) {
                1
            } else {
                0
            }
        )
    }

    class Creator : Parcelable.Creator<DynamicBannerArg> {
        override fun createFromParcel(parcel: Parcel): DynamicBannerArg = DynamicBannerArg(
            placementId = PlacementId.CREATOR.createFromParcel(parcel),
            disableEnterAnimation = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<DynamicBannerArg?> = arrayOfNulls(size)
    }
}
