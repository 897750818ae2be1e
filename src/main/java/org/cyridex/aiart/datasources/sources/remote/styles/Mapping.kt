/*
 * Maps style responses to domain models: a categories response becomes one StyleCategory per
 * content entry, each item converted by toStyleDomain, which derives availability, aspect ratios
 * and generation type with the helpers below.
 */
package org.cyridex.aiart.datasources.sources.remote.styles

import org.cyridex.aiart.api.response.PremiumType
import org.cyridex.aiart.api.response.dynamic.styles.DynamicStyleInfoResponse
import org.cyridex.aiart.api.response.dynamic.styles.StyleItemContentResponse
import org.cyridex.aiart.api.response.dynamic.styles.StylesCategoriesContentResponse
import org.cyridex.aiart.models.dynamic.DynamicStyle
import org.cyridex.aiart.models.dynamic.DynamicStyleAspectRatio
import org.cyridex.aiart.models.dynamic.DynamicStyleInfo
import org.cyridex.aiart.models.dynamic.StyleCategory
import org.cyridex.aiart.models.dynamic.StyleCategoryId
import org.cyridex.aiart.models.dynamic.StyleServerId

/**
 * Prompts are always null in the result.
 */
internal fun DynamicStyleInfoResponse.toDomain(): DynamicStyleInfo {
    return DynamicStyleInfo(
        serverId = StyleServerId(style),
        optimizedInputImageWidth = optimizedInputImageWidth,
        prompts = null,
    )
}

private fun Boolean.toDomain(): DynamicStyle.Available = when (this) {
    true -> DynamicStyle.Available.PREM
    false -> DynamicStyle.Available.NOT_PREM
}

/**
 * Only the exact string "logo" yields LOGO; null, empty and any other value fall back to CHAT.
 */
internal fun String?.toDomain(): DynamicStyle.GenerationType {
    return when (this) {
        "logo" -> DynamicStyle.GenerationType.LOGO
        "", null -> DynamicStyle.GenerationType.CHAT
        else -> DynamicStyle.GenerationType.CHAT
    }
}

/**
 * Each entry equal to RATIO_2_3's value becomes RATIO_2_3 and every other one RATIO_1_1, so the
 * output keeps the input's size and order.
 */
private fun List<String>.toAspectRatiosDomain(): List<DynamicStyleAspectRatio> {
    return map { ar ->
        DynamicStyleAspectRatio.RATIO_1_1.takeIf { ar != DynamicStyleAspectRatio.RATIO_2_3.value }
            ?: DynamicStyleAspectRatio.RATIO_2_3
    }
}

/**
 * A null or empty aspectRatio gives null aspectRatios; otherwise it is split on commas without
 * trimming, so "a, b" yields " b" with a leading space, which would not match RATIO_2_3.
 */
internal fun StyleItemContentResponse.toStyleDomain(): DynamicStyle {
    val itemAspectRatios = aspectRatio
        ?.takeIf { it.isNotEmpty() }
        ?.split(",")

    return DynamicStyle(
        serverId = StyleServerId(uniqueId),
        folderId = id,
        previewPath = preview,
        title = "",
        available = (premiumType == PremiumType.PREMIUM).toDomain(),
        aspectRatios = itemAspectRatios?.toAspectRatiosDomain(),
        generationType = generationType.toDomain(),
    )
}

internal fun StylesCategoriesContentResponse.toStylesCategoriesDomain(): List<StyleCategory> {
    return content.map { category ->
        StyleCategory(
            id = StyleCategoryId(value = category.systemName),
            styles = category.items.map { model -> model.toStyleDomain() },
        )
    }
}
