/*
 * Extension mappers that turn logo domain items and local example entities into UI and file
 * models. Each LogoItem mapper casts dataContent to GenerationResult and reads only the first
 * generation file. Content of another kind therefore throws ClassCastException, and an empty file
 * list throws NoSuchElementException.
 */
package org.cyridex.aiart.logo_generator

import org.cyridex.aiart.models.GenerationFile
import org.cyridex.aiart.models.ImageServerId
import org.cyridex.aiart.models.logo_generation.LogoItem
import org.cyridex.aiart.models.logo_generation.LogoLocalExampleEntity
import org.cyridex.aiart.presentation.uikit.util.toImageLocalUi

/**
 * The id comes from the item's logoId, while the GenerationResult overload below uses
 * logoRequestId. The image comes from selectedFilePatch.
 */
fun LogoItem.toGeneratedLogoUi(): GeneratedLogoUi {
    val resultData = (dataContent as LogoItem.GenerationResult)
    return GeneratedLogoUi(
        id = logoId,
        image = resultData.generationFiles.first().selectedFilePatch.toImageLocalUi(),
        logoPrompt = resultData.prompt,
        logoStyleId = resultData.styleId,
    )
}

/**
 * For a result held directly, the id is logoRequestId because no enclosing LogoItem is available.
 */
fun LogoItem.GenerationResult.toGeneratedLogoUi(): GeneratedLogoUi {
    return GeneratedLogoUi(
        id = logoRequestId,
        image = this.generationFiles.first().selectedFilePatch.toImageLocalUi(),
        logoPrompt = this.prompt,
        logoStyleId = this.styleId,
    )
}

/**
 * Copies the first file's id, name, blur, paths and upscale flag. The watermark and like flags are
 * always set to false, whatever the source holds.
 */
fun LogoItem.toGeneratedFile(): GenerationFile {
    val result = (dataContent as LogoItem.GenerationResult)
    return result.generationFiles.first()
        .let {
            GenerationFile(
                id = ImageServerId(it.id),
                name = it.name,
                isBlur = it.isBlur,
                filePath = it.filePath,
                filePathUpScaled = it.filePathUpScaled,
                isUpScaledSelected = it.isUpScaledSelected,
                isWatermarkRemoved = false,
                isWatermarkOn = false,
                isLike = false,
            )
        }
}

/**
 * Produces the same mapping as LogoItem.toGeneratedFile, for a GenerationResult that is not
 * wrapped in an item.
 */
fun LogoItem.GenerationResult.toGeneratedFile(): GenerationFile {
    return this.generationFiles.first()
        .let {
            GenerationFile(
                id = ImageServerId(it.id),
                name = it.name,
                isBlur = it.isBlur,
                filePath = it.filePath,
                filePathUpScaled = it.filePathUpScaled,
                isUpScaledSelected = it.isUpScaledSelected,
                isWatermarkRemoved = false,
                isWatermarkOn = false,
                isLike = false,
            )
        }
}

/**
 * The preview uses the first file's filePath, not selectedFilePatch as toGeneratedLogoUi does.
 */
fun LogoItem.toUserLogoPreviewUi(): UserLogoUi =
    UserLogoUi(
        logoId = logoId,
        logoPath = (dataContent as LogoItem.GenerationResult).generationFiles.first().filePath,
    )

// Logo examples
fun LogoLocalExampleEntity.toUi(): LogoLocalExampleUi = LogoLocalExampleUi(
    styleId = this.styleId,
    previewPath = this.previewPath,
    promptString = this.prompt
)
