/*
 * Lists the report reasons the dialog offers, and each carries the string resource used as its
 * title. Declaration order sets the order of the dialog's list.
 */
package org.cyridex.aiart.presentation.common_dialogs.content_report

import androidx.annotation.StringRes

import org.cyridex.aiart.presentation.common_dialogs.R

internal enum class ContentReportType(
    @StringRes val titleId: Int,
) {
    SEXUAL(R.string.dialog_report_content_type_sexual),
    VIOLENCE(R.string.dialog_report_content_type_violence),
    RACISM(R.string.dialog_report_content_type_racism),
    OTHER(R.string.dialog_report_content_type_other),
    I_MISTAKE(R.string.dialog_report_content_type_i_mistake),
}
