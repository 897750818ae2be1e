/*
 * Marks the purpose of a prompt and is parceled by its constant name.
 */
package org.cyridex.aiart.models

import android.os.Parcel
import android.os.Parcelable

enum class PromptPurpose : Parcelable {
  CHAT_GENERATION,
  LOGO_GENERATION;

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(name)
  }

  companion object CREATOR : Parcelable.Creator<PromptPurpose> {
    /**
     * valueOf throws for a name that no constant has, and !! throws if the parcel held a null
     * string.
     */
    override fun createFromParcel(parcel: Parcel): PromptPurpose =
      valueOf(parcel.readString()!!)

    override fun newArray(size: Int): Array<PromptPurpose?> = arrayOfNulls(size)
  }
}
