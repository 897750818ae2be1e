package org.cyridex.aiart.app.view.dialog.ads

import android.os.Parcel
import android.os.Parcelable

/**
 * Picks which variant of the ads dialog is shown. It is written to a Parcel by constant name and
 * read back with valueOf, so renaming a constant breaks any bundle saved under the old name, while
 * reordering constants is harmless.
 */
public enum class RemoveAdsArgs : Parcelable {
    REMOVE_ADS,
    /**
     * Closing the dialog in this mode also asks the parent to close, and the remove button yields
     * a different event than in REMOVE_ADS.
     */
    NO_AD_AT_MOMENT;

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [.writeToParcel],
     * the return value of this method must include the
     * [.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    override fun describeContents(): Int = 0

    /**
     * Flatten this object in to a Parcel.
     *
     * @param out The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ): Unit = out.writeString(name)

    /**
     * Interface that must be implemented and provided as a public CREATOR
     * field that generates instances of your Parcelable class from a Parcel.
     */
    public companion object CREATOR : Creator<RemoveAdsArgs> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [Parcelable.writeToParcel].
         *
         * @param parcel The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(parcel: Parcel): RemoveAdsArgs =
            valueOf(parcel.readString()!!)

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int): Array<RemoveAdsArgs?> = arrayOfNulls(size)
    }
}
