/*
 * Holds the segmented control's buttons and whether the control is shown.
 */
package org.cyridex.aiart.presentation.features.babymaker

import org.cyridex.aiart.presentation.features.photo.roll.SegmentedButtonUi

internal data class SegmentControlState(
    val buttons: List<SegmentedButtonUi>,
    val isVisible: Boolean,
)
