/*
 * Converts a chat message's generation file into the model GenerationFile, copying each field
 * unchanged and wrapping the raw id in ImageServerId.
 */
@file:JvmName("GenerationFileKt")

package org.cyridex.aiart.models

import org.cyridex.aiart.models.chat.MessageItem

fun MessageItem.GenerationResult.GenerationFile.toGenerationFile() =
    GenerationFile(
        id = ImageServerId(id),
        name = name,
        isBlur = isBlur,
        filePath = filePath,
        filePathUpScaled = filePathUpScaled,
        isUpScaledSelected = isUpScaledSelected,
        isWatermarkRemoved = isWatermarkRemoved,
        isWatermarkOn = isWatermarkOn,
        isLike = isLike,
    )
