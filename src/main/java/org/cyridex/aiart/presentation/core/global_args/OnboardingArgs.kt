/*
 * Passes an onboarding Type through a Bundle under "args". The Type enum parcels itself as its
 * name. OnboardingArgs writes and reads that Type by calling its writeToParcel and CREATOR
 * directly rather than writeParcelable, so no class name is stored ahead of it.
 */
package org.cyridex.aiart.presentation.core.global_args

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf

class OnboardingArgs(val type: Type) : Parcelable {

    enum class Type : Parcelable {
        ONBOARDING;

        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Type> = object : Parcelable.Creator<Type> {
                // For example, ONBOARDING is written as the string "ONBOARDING" and valueOf maps
                // it back; an unknown name throws, and a null string fails at !!.
                override fun createFromParcel(parcel: Parcel) = parcel.readString()!!.let { Type.valueOf(it) }

                override fun newArray(size: Int) = arrayOfNulls<Type>(size)
            }
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        type.writeToParcel(out, flags)
    }

    companion object {

        const val ARGS = "args"

        fun buildArgs(type: Type) = bundleOf(ARGS to OnboardingArgs(type = type))

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingArgs> = object : Parcelable.Creator<OnboardingArgs> {
            override fun createFromParcel(parcel: Parcel) = OnboardingArgs(
                type = Type.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int) = arrayOfNulls<OnboardingArgs>(size)
        }
    }
}
