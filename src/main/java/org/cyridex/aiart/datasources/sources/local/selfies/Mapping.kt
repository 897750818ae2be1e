/*
 * Converts API responses into selfie domain models. Content categories become SelfieCategory lists
 * with their items mapped to Selfie, and a selfie info response becomes SelfieInfo, with defaults
 * filling in missing fields. Titles are left empty, and category ids are built from the category
 * name string.
 */
package org.cyridex.aiart.datasources.sources.local.selfies

import org.cyridex.aiart.api.response.PremiumType
import org.cyridex.aiart.api.response.content.CategoriesContentResponse
import org.cyridex.aiart.api.response.content.ItemContentResponse
import org.cyridex.aiart.api.response.selfie.SelfieInfoPromptResponse
import org.cyridex.aiart.api.response.selfie.SelfieInfoResponse
import org.cyridex.aiart.models.dynamic.StyleServerId
import org.cyridex.aiart.models.selfies.Selfie
import org.cyridex.aiart.models.selfies.SelfieCategory
import org.cyridex.aiart.models.selfies.SelfieCategoryId
import org.cyridex.aiart.models.selfies.SelfieInfo

/**
 * Used when the response omits inputImageSize.
 */
private const val DEFAULT_INPUT_IMAGE_SIZE = 512
private const val TRANSFORMED_PREVIEW = "transformedPreview.jpg"

//region Mapping API -> Domain
fun SelfieInfoResponse.toDomain() = SelfieInfo(
    styleId = StyleServerId(style),
    positivePrompt = prompt.toDomain(),
    negativePrompt = negativePrompt.toDomain(),
    strength = strength ?: 1.0f,
    isPairSelfie = isPairSelfie ?: false,
    isFaceSwap = isFaceSwap ?: false,
    condScale = condScale,
    refinerStrength = refinerStrength,
    selfieFidelity = selfieFidelity,
    adapterScale = adapterScale,
    type = type,
    inputImageSize = inputImageSize ?: DEFAULT_INPUT_IMAGE_SIZE,
)

/**
 * A null prompt response still yields a Prompt with both man and woman set to null, so SelfieInfo
 * never holds a null prompt object.
 */
fun SelfieInfoPromptResponse?.toDomain() = if (this == null) {
    SelfieInfo.Prompt(
        man = null,
        woman = null,
    )
} else {
    SelfieInfo.Prompt(
        man = man,
        woman = woman,
    )
}


/**
 * Each content entry's name becomes both the category id and the categoryId stamped on every
 * selfie inside it.
 */
fun CategoriesContentResponse.toSelfieCategoriesDomain(): List<SelfieCategory> {
    return content.map {
        SelfieCategory(
            id = it.name.toSelfieCategoryId(),
            title = "",
            selfies = it.items.map { item ->
                item.toSelfieDomain(it.name)
            },
        )
    }
}

fun String.toSelfieCategoryId() = SelfieCategoryId(this)

/**
 * Premium is true only for PremiumType.PREMIUM, and any other type maps to false.
 */
fun ItemContentResponse.toSelfieDomain(categoryId: String) = Selfie(
    id = id,
    title = "",
    categoryId = categoryId.toSelfieCategoryId(),
    transformedPreviewPath = preview,
    originalPreviewPath = TRANSFORMED_PREVIEW,
    premium = premiumType == PremiumType.PREMIUM,
)
//endregion
