/*
 * Result of a questionnaire, in two Parcelable forms. Yes keeps the PlaceForQuestionnaire it came
 * from and writes that enum by its name. No is a singleton that writes a marker int and restores
 * itself by reading that int back.
 */
package org.cyridex.aiart.models

import android.os.Parcel
import android.os.Parcelable
import org.cyridex.aiart.models.questionnaire.PlaceForQuestionnaire

sealed interface QuestionnaireResult : Parcelable {

  data class Yes(val sourcePlace: PlaceForQuestionnaire) : QuestionnaireResult {

    override fun describeContents(): Int {
      return 0
    }

    /**
     * Writing by name means the parcel depends on the constant names of PlaceForQuestionnaire, not
     * on their order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(sourcePlace.name)
    }

    companion object CREATOR : Parcelable.Creator<Yes> {
      override fun createFromParcel(parcel: Parcel): Yes {
        return Yes(PlaceForQuestionnaire.valueOf(parcel.readString()!!))
      }

      override fun newArray(size: Int): Array<Yes?> {
        return arrayOfNulls(size)
      }
    }
  }

  object No : QuestionnaireResult {
    @JvmField
    val CREATOR: Parcelable.Creator<No> = Creator()

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    class Creator : Parcelable.Creator<No> {
      override fun createFromParcel(parcel: Parcel): No {
        // Reads the marker only to keep the parcel position in step with writeToParcel.
        parcel.readInt()
        return No
      }

      override fun newArray(size: Int): Array<No?> {
        return arrayOfNulls(size)
      }
    }
  }
}
