/*
 * Maps a GenerationFile to both UI models, using id.value as the string id and building a local
 * image from selectedFilePatch.
 */
package org.cyridex.aiart.presentation.common_generate_result

import org.cyridex.aiart.models.GenerationFile
import org.cyridex.aiart.presentation.uikit.util.toImageLocalUi

/**
 * Like defaults to false and lock is always No, while fakeStatus keeps its UNKNOWN default.
 */
public fun GenerationFile.toGenerationImageUi(
    isVisibleWatermark: Boolean,
    isLike: Boolean = false,
): GeneratedImageUi =
    GeneratedImageUi(
        id = id.value,
        name = name,
        image = selectedFilePatch.toImageLocalUi(),
        isLike = isLike,
        isVisibleWatermark = isVisibleWatermark,
        isLocked = GeneratedImageUi.Locked.No
    )

/**
 * The caller decides selection, and status is fixed at UNKNOWN.
 */
public fun GenerationFile.toPreviewUi(selected: Boolean): PreviewUi =
    PreviewUi(
        id = id.value,
        image = selectedFilePatch.toImageLocalUi(),
        fakeStatus = FakeStatus.UNKNOWN,
        selected = selected,
    )
