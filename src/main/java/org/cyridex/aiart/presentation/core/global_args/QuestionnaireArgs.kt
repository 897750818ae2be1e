/*
 * Wraps one PlaceForQuestionnaire value in a Bundle under "args", parceling it as its enum name
 * and restoring it with valueOf.
 */
package org.cyridex.aiart.presentation.core.global_args

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import org.cyridex.aiart.models.questionnaire.PlaceForQuestionnaire

data class QuestionnaireArgs(val sourcePlace: PlaceForQuestionnaire) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sourcePlace.name)
    }

    companion object {

        const val ARGS: String = "args"

        fun buildArgs(
            sourcePlace: PlaceForQuestionnaire
        ) = bundleOf(ARGS to QuestionnaireArgs(sourcePlace))

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionnaireArgs> = object : Parcelable.Creator<QuestionnaireArgs> {
            override fun createFromParcel(parcel: Parcel) = QuestionnaireArgs(
                sourcePlace = parcel.readString()!!.let { PlaceForQuestionnaire.valueOf(it) }
            )

            override fun newArray(size: Int) = arrayOfNulls<QuestionnaireArgs>(size)
        }
    }
}
