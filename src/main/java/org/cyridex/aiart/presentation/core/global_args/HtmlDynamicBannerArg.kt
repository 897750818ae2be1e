/*
 * Carries one banner placement choice through an Android Bundle under the "args" key. buildArgs
 * wraps a PlacementId in an HtmlDynamicBannerArg. Parceling the wrapper hands off entirely to
 * PlacementId, which writes its enum name as a single string. CREATOR reads it back the same way.
 * Restoring a parcel needs the stored name to still match a constant, because valueOf throws
 * IllegalArgumentException for an unknown name.
 */
package org.cyridex.aiart.presentation.core.global_args

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf

data class HtmlDynamicBannerArg(
    val placementId: PlacementId,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes only the placement name, so createFromParcel must read exactly one string and
        // nothing else, in the same order.
        placementId.writeToParcel(parcel, flags)
    }

    companion object {
        const val ARGS = "args"

        fun buildArgs(
            placementId: PlacementId,
        ): Bundle {
            return bundleOf(
                ARGS to HtmlDynamicBannerArg(placementId),
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<HtmlDynamicBannerArg> = object : Parcelable.Creator<HtmlDynamicBannerArg> {
            override fun createFromParcel(parcel: Parcel): HtmlDynamicBannerArg {
                // Reuses PlacementId's CREATOR so the read mirrors writeToParcel above.
                return HtmlDynamicBannerArg(PlacementId.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<HtmlDynamicBannerArg?> {
                return arrayOfNulls(size)
            }
        }
    }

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
        LOGO_GENERATOR_NON_TRIAL,
        ;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The constant is stored by name rather than ordinal, so reordering constants keeps
            // old parcels readable, while renaming one does not.
            parcel.writeString(name)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<PlacementId> = object : Parcelable.Creator<PlacementId> {
                override fun createFromParcel(parcel: Parcel): PlacementId {
                    // The !! throws if the parcel held a null string, and valueOf throws if the
                    // string matches no constant.
                    return PlacementId.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<PlacementId?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
