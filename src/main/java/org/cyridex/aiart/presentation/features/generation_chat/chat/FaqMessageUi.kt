/*
 * Parcelable UI model holding an FAQ entry's image string, title, subtitle and description text.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FaqMessageUi(
    val image: String,
    val title: String,
    val subtitle: String,
    val desc: String
) : Parcelable
