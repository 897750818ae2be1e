/*
 * Pairs a report reason with whether it shows as selected.
 */
package org.cyridex.aiart.presentation.common_dialogs.content_report

import androidx.compose.runtime.Immutable

@Immutable
internal data class ContentReportUi(
    val type: ContentReportType,
    val isSelected: Boolean,
)
