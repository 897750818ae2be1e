/*
 * Parcelable arguments carrying the prompt, style and picture strings being reported.
 */
package org.cyridex.aiart.presentation.common_dialogs.content_report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContentReportArgs(val prompt: String, val style: String, val picture: String) : Parcelable
