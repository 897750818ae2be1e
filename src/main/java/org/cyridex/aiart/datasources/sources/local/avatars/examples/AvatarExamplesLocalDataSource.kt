/*
 * Stores and reads avatar example categories, examples and example images by converting between
 * domain models and database rows and delegating every query and write to the avatar example DAO.
 * Save methods map domain objects to rows and pass them to the DAO in a single call, while read
 * methods map the DAO's rows back to domain objects. Flow results are converted on each emission,
 * and a category that fails to convert is logged and dropped so the flow keeps running. Only
 * saveAvatarExamplesInfo writes an example's portrait flag, class name and images.
 */
package org.cyridex.aiart.datasources.sources.local.avatars.examples

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.database.model.avatars.examples.AvatarExampleCategoryDb
import org.cyridex.aiart.database.model.avatars.examples.AvatarExampleDb
import org.cyridex.aiart.database.model.avatars.examples.AvatarExampleImageDb
import org.cyridex.aiart.database.model.avatars.examples.relationships.AvatarCategoryWithExampleRelation
import org.cyridex.aiart.database.model.avatars.examples.relationships.AvatarExampleWithExampleImageRelation
import org.cyridex.aiart.models.avatar.AvatarExample
import org.cyridex.aiart.models.avatar.AvatarExampleCategory
import org.cyridex.aiart.models.avatar.AvatarExampleCategoryId
import org.cyridex.aiart.models.avatar.AvatarExampleClassName
import org.cyridex.aiart.models.avatar.AvatarExampleInfo
import org.cyridex.aiart.models.avatar.AvatarImage
import org.cyridex.aiart.models.avatar.AvatarStyleId
import org.cyridex.aiart.models.avatar.toAvatarStyleId

internal class AvatarExamplesLocalDataSource(private val database: AiArtDatabase) :
    IAvatarExamplesLocalDataSource {
    /**
     * Flattens the examples of all categories into one list and hands both lists to the DAO in one
     * call. An empty input passes two empty lists.
     */
    override suspend fun saveAvatarExamples(avatarExamplesCategories: List<AvatarExampleCategory>) {
        val categories = avatarExamplesCategories.map { it.toDb() }

        // For example, two categories holding 3 and 2 examples give one flat list of 5 example
        // rows.
        val examples = avatarExamplesCategories
            .map { category -> category.examples }
            .flatten()
            .map { example -> example.toDb() }

        database.avatarExampleDao().saveAvatarExamples(categories, examples)
    }

    override suspend fun saveAvatarExamplesInfo(
        avatarExample: AvatarExample,
        avatarExampleInfo: AvatarExampleInfo
    ) {
        // The example row is built from both arguments, so its portrait flag and class name come
        // from the info, and the image rows are derived from the info's images.
        database.avatarExampleDao().saveAvatarExamplesWithInfo(
            example = avatarExample.toDb(avatarExampleInfo),
            imagesDb = avatarExampleInfo.toDb()
        )
    }

    override fun categoriesFlow(): Flow<List<AvatarExampleCategory>> {
        // Entries whose conversion throws become null and are removed, so the emitted list can be
        // shorter than the DAO's list.
        return database.avatarExampleDao().categoriesWithExamplesFlow()
            .map { list -> list.mapNotNull { it.toDomainSafe() } }
    }

    override fun categoryWithExamples(categoryId: String): Flow<AvatarExampleCategory> {
        // A null emission (no matching category) or a failed conversion is filtered out, so the
        // flow skips that emission instead of emitting null.
        return database.avatarExampleDao().categoryWithExamples(categoryId)
            .mapNotNull { it?.toDomainSafe() }
    }

    override suspend fun getAvatarExampleById(id: String): AvatarExample? {
        return database.avatarExampleDao().getAvatarExampleById(id)?.toDomain()
    }

    override suspend fun getAvatarExampleByStyleId(id: AvatarStyleId): AvatarExample? {
        return database.avatarExampleDao().getAvatarExampleByStyleId(id.value)?.toDomain()
    }

    override suspend fun getAvatarExampleWithInfoById(id: String): AvatarExampleInfo? {
        // Returns null both when no row matches and when the matching example has no images, as
        // the conversion below decides.
        return database.avatarExampleDao().getAvatarExampleWithInfoById(id)?.toDomain()
    }

    private fun AvatarExampleCategory.toDb(): AvatarExampleCategoryDb {
        return AvatarExampleCategoryDb(
            id = this.id.value,
            title = this.title,
            isPortrait = this.isPortrait,
        )
    }

    /**
     * The when has no else branch, so adding a constant to either enum means updating this mapping
     * and its reverse below.
     */
    private fun AvatarExampleDb.ClassName.toDomain(): AvatarExampleClassName {
        return when (this) {
            AvatarExampleDb.ClassName.WOMAN -> AvatarExampleClassName.WOMAN
            AvatarExampleDb.ClassName.MAN -> AvatarExampleClassName.MAN
            AvatarExampleDb.ClassName.PERSON -> AvatarExampleClassName.PERSON
            AvatarExampleDb.ClassName.CAT -> AvatarExampleClassName.CAT
            AvatarExampleDb.ClassName.DOG -> AvatarExampleClassName.DOG
        }
    }

    /**
     * With no info available, the portrait flag is fixed to false and the class name to null.
     */
    private fun AvatarExample.toDb(): AvatarExampleDb {
        return AvatarExampleDb(
            id = this.id,
            categoryId = this.categoryId.value,
            styleId = this.styleId.value,
            title = this.title,
            previewPath = this.previewPath,
            isPortrait = false,
            className = null,
        )
    }

    private fun AvatarCategoryWithExampleRelation.toDomain(): AvatarExampleCategory {
        return AvatarExampleCategory(
            id = AvatarExampleCategoryId(this.categoryDb.id),
            title = this.categoryDb.title,
            isPortrait = this.categoryDb.isPortrait,
            examples = this.examplesDb.map { it.toDomain() },
        )
    }

    private fun AvatarExampleClassName.toDb(): AvatarExampleDb.ClassName {
        return when (this) {
            AvatarExampleClassName.WOMAN -> AvatarExampleDb.ClassName.WOMAN
            AvatarExampleClassName.MAN -> AvatarExampleDb.ClassName.MAN
            AvatarExampleClassName.PERSON -> AvatarExampleDb.ClassName.PERSON
            AvatarExampleClassName.CAT -> AvatarExampleDb.ClassName.CAT
            AvatarExampleClassName.DOG -> AvatarExampleDb.ClassName.DOG
        }
    }

    /**
     * A null class name in the info is stored as null.
     */
    private fun AvatarExample.toDb(info: AvatarExampleInfo): AvatarExampleDb {
        return AvatarExampleDb(
            id = this.id,
            categoryId = this.categoryId.value,
            styleId = this.styleId.value,
            title = this.title,
            previewPath = this.previewPath,
            isPortrait = info.isPortrait,
            className = info.className?.toDb(),
        )
    }

    /**
     * The portrait flag and class name are not carried into AvatarExample. They reach the domain
     * only through AvatarExampleInfo.
     */
    private fun AvatarExampleDb.toDomain(): AvatarExample {
        return AvatarExample(
            id = this.id,
            categoryId = AvatarExampleCategoryId(this.categoryId),
            styleId = this.styleId.toAvatarStyleId(),
            title = this.title,
            previewPath = this.previewPath
        )
    }

    /**
     * Each image's avatarExampleId is stored in the row's packId column.
     */
    private fun AvatarExampleInfo.toDb(): List<AvatarExampleImageDb> {
        return this.imagesPath.map {
            AvatarExampleImageDb(
                path = it.path,
                packId = it.avatarExampleId
            )
        }
    }

    private fun AvatarExampleWithExampleImageRelation.toDomain(): AvatarExampleInfo? {
        // An example with no stored images counts as having no info.
        if (this.exampleImagesDb.isEmpty()) return null
        return AvatarExampleInfo(
            id = this.avatarExampleDb.id,
            imagesPath = this.exampleImagesDb.map {
                // The example id comes from the parent example row, not from the image row.
                AvatarImage(
                    avatarExampleId = this.avatarExampleDb.id,
                    path = it.path,
                )
            },
            isPortrait = this.avatarExampleDb.isPortrait,
            className = this.avatarExampleDb.className?.toDomain()
        )
    }

    /**
     * Catches any Exception thrown while converting the category or its examples, prints it and
     * returns null, so the callers' mapNotNull drops that category.
     */
    private fun AvatarCategoryWithExampleRelation.toDomainSafe(): AvatarExampleCategory? {
        return try {
            toDomain()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
