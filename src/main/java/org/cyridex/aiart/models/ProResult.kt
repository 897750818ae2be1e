/*
 * Two singleton ProResult outcomes that can be passed through an Android Parcel. Each one writes a
 * single marker int, and its creator reads that int back and returns the same object, so equality
 * checks still hold after a round trip. The int carries no data, so which outcome comes back
 * depends only on the CREATOR that is used.
 */
package org.cyridex.aiart.models

import android.os.Parcel
import android.os.Parcelable

sealed class ProResult : BannerResults {

  data object New : ProResult() {
    @JvmField
    val CREATOR: Parcelable.Creator<New> = Creator()

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    class Creator : Parcelable.Creator<New> {
      override fun createFromParcel(parcel: Parcel): New {
        // Consumes the marker so that reads after this one line up with what writeToParcel wrote;
        // its value is never checked.
        parcel.readInt()
        return New
      }

      override fun newArray(size: Int): Array<New?> {
        return arrayOfNulls(size)
      }
    }
  }

  data object WithSaveOldResult : ProResult() {
    @JvmField
    val CREATOR: Parcelable.Creator<WithSaveOldResult> = Creator()

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    class Creator : Parcelable.Creator<WithSaveOldResult> {
      override fun createFromParcel(parcel: Parcel): WithSaveOldResult {
        parcel.readInt()
        return WithSaveOldResult
      }

      override fun newArray(size: Int): Array<WithSaveOldResult?> {
        return arrayOfNulls(size)
      }
    }
  }
}
