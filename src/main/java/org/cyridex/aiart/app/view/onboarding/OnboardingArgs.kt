/*
 * Makes onboarding arguments parcelable by hand. The parcel holds only the source enum's name as a
 * string, and the nested creators read it back.
 */
package org.cyridex.aiart.app.view.onboarding

import android.os.Parcel
import android.os.Parcelable

class OnboardingArgs(val source: Source) : Parcelable {
  enum class Source : Parcelable {
    SPLASH, ONBOARDING;

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(name)
    }

    class Creator : Parcelable.Creator<Source> {
      override fun createFromParcel(source: Parcel): Source {
        // A missing string fails at the non-null assertion, and a name with no matching constant
        // makes valueOf throw IllegalArgumentException.
        return Source.valueOf(source.readString()!!)
      }

      override fun newArray(size: Int): Array<Source?> {
        return arrayOfNulls(size)
      }
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Source> = Creator()
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Writes only the enum name, which is exactly what the creator below reads through
    // Source.CREATOR.
    source.writeToParcel(dest, flags)
  }

  class Creator : Parcelable.Creator<OnboardingArgs> {
    override fun createFromParcel(source: Parcel): OnboardingArgs {
      return OnboardingArgs(Source.CREATOR.createFromParcel(source))
    }

    override fun newArray(size: Int): Array<OnboardingArgs?> {
      return arrayOfNulls(size)
    }

  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<OnboardingArgs> = Creator()
  }
}
