/*
 * Converts avatar example response objects into domain models. Each category becomes an
 * AvatarExampleCategory holding its items as AvatarExample values, and a single example's details
 * become an AvatarExampleInfo holding its preview images. Titles are left empty, and null optional
 * fields get fixed defaults. A missing style id is the one case that throws.
 */
package org.cyridex.aiart.datasources.sources.remote.avatars.examples

import java.io.IOException
import org.cyridex.aiart.api.response.avatars.examples.AvatarExampleInfoResponse
import org.cyridex.aiart.api.response.content.CategoriesContentResponse
import org.cyridex.aiart.api.response.content.ItemContentResponse
import org.cyridex.aiart.models.avatar.AvatarExample
import org.cyridex.aiart.models.avatar.AvatarExampleCategory
import org.cyridex.aiart.models.avatar.AvatarExampleCategoryId
import org.cyridex.aiart.models.avatar.AvatarExampleClassName
import org.cyridex.aiart.models.avatar.AvatarExampleInfo
import org.cyridex.aiart.models.avatar.AvatarImage
import org.cyridex.aiart.models.avatar.AvatarStyleId

/**
 * The category name serves both as its id and as the categoryId of each of its examples.
 * isPortrait is a case-sensitive substring test, so "portrait_men" gives true and "Portrait" gives
 * false.
 */
internal fun CategoriesContentResponse.toAvatarExampleCategoriesDomain() = this.content.map { categoryData ->
    AvatarExampleCategory(
        id = AvatarExampleCategoryId(categoryData.name),
        title = "",
        isPortrait = categoryData.name.contains(KEY_PORTRAIT),
        examples = categoryData.items.map { it.toAvatarExampleDomain(categoryData.name) },
    )
}

/**
 * Throws IOException when uniqueId is null, which stops the mapping of every category in the same
 * response.
 */
internal fun ItemContentResponse.toAvatarExampleDomain(categoryId: String) = AvatarExample(
    id = this.id,
    categoryId = AvatarExampleCategoryId(categoryId),
    styleId = AvatarStyleId(this.uniqueId ?: throw IOException("Avatar style not found")),
    title = "",
    previewPath = this.preview,
)

/**
 * A null isPortrait becomes false, while a null className stays null. Each preview path is paired
 * with this example's id.
 */
internal fun AvatarExampleInfoResponse.toDomain() = AvatarExampleInfo(
    id = this.id,
    isPortrait = this.isPortrait ?: false,
    className = this.className?.toAvatarDomain(),
    imagesPath = this.previews.map { it.toAvatarImageDomain(this.id) },
)

/**
 * The when has no else branch, so a new response ClassName constant will not compile until it is
 * mapped here.
 */
private fun AvatarExampleInfoResponse.ClassName.toAvatarDomain(): AvatarExampleClassName = when (this) {
    AvatarExampleInfoResponse.ClassName.WOMAN -> AvatarExampleClassName.WOMAN
    AvatarExampleInfoResponse.ClassName.MAN -> AvatarExampleClassName.MAN
    AvatarExampleInfoResponse.ClassName.PERSON -> AvatarExampleClassName.PERSON
    AvatarExampleInfoResponse.ClassName.CAT -> AvatarExampleClassName.CAT
    AvatarExampleInfoResponse.ClassName.DOG -> AvatarExampleClassName.DOG
}

internal fun String.toAvatarImageDomain(exampleId: String) = AvatarImage(exampleId, this)

private const val KEY_PORTRAIT = "portrait"
