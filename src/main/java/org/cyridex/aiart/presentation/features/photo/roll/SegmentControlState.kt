/*
 * Holds the segmented control's buttons and whether it is shown.
 */
package org.cyridex.aiart.presentation.features.photo.roll

data class SegmentControlState(
    val buttons: List<SegmentedButtonUi>,
    val isVisible: Boolean,
)
