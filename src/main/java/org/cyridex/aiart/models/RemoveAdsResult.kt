/*
 * Outcomes of a remove-ads choice, where each outcome carries the Action that led to it. Cancel,
 * WatchAd and PurchaseBanner share the same parcel layout, which is just the action's constant
 * name. Each one rebuilds itself from that name in its own companion CREATOR. Because the layout
 * is the same, the subtype is known only from the CREATOR that reads it.
 */
package org.cyridex.aiart.models

import android.os.Parcel
import android.os.Parcelable

sealed interface RemoveAdsResult : Parcelable {

    /**
     * Every subtype stores this as its only field, so it alone decides equality and the parcel
     * contents.
     */
    val action: Action

    /**
     * Not Parcelable itself; the results write it as a string name, so renaming a constant breaks
     * reading of older parcels, while reordering does not.
     */
    enum class Action {
        OFFER,
        NEW_RESULT,
        UPSCALE,
        REMOVE_WATERMARK,
    }

    data class Cancel(override val action: Action) : RemoveAdsResult {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(action.name)
        }

        companion object CREATOR : Parcelable.Creator<Cancel> {
            /**
             * Throws if the string is null or does not match an Action name; the same applies to
             * the other two creators.
             */
            override fun createFromParcel(parcel: Parcel): Cancel =
                Cancel(Action.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<Cancel?> = arrayOfNulls(size)
        }
    }

    data class WatchAd(override val action: Action) : RemoveAdsResult {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(action.name)
        }

        companion object CREATOR : Parcelable.Creator<WatchAd> {
            override fun createFromParcel(parcel: Parcel): WatchAd =
                WatchAd(Action.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<WatchAd?> = arrayOfNulls(size)
        }
    }

    data class PurchaseBanner(override val action: Action) : RemoveAdsResult {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(action.name)
        }

        companion object CREATOR : Parcelable.Creator<PurchaseBanner> {
            override fun createFromParcel(parcel: Parcel): PurchaseBanner =
                PurchaseBanner(Action.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<PurchaseBanner?> = arrayOfNulls(size)
        }
    }
}
