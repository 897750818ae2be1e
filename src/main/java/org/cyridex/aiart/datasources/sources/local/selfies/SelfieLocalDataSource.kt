/*
 * Reads and writes selfie categories and selfies through the database's selfies DAO, converting
 * between database records and domain models. Read methods take records from the DAO and pass them
 * through the private mapping functions. Write methods map domain models to records before handing
 * them to the DAO. Extra generation info for a selfie is kept in the same record as its basic
 * fields, so it is read from and written to that record.
 */
package org.cyridex.aiart.datasources.sources.local.selfies

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.database.dao.SelfiesDao
import org.cyridex.aiart.database.model.selfie.SelfieCategoryDb
import org.cyridex.aiart.database.model.selfie.SelfieCategoryWithSelfieRelation
import org.cyridex.aiart.database.model.selfie.SelfieDb
import org.cyridex.aiart.models.dynamic.StyleServerId
import org.cyridex.aiart.models.selfies.Selfie
import org.cyridex.aiart.models.selfies.SelfieCategory
import org.cyridex.aiart.models.selfies.SelfieCategoryId
import org.cyridex.aiart.models.selfies.SelfieInfo

class SelfieLocalDataSource(
    private val database: AiArtDatabase,
) : ISelfieLocalDataSource {

    /**
     * The DAO is fetched from the database on every access rather than stored in a field.
     */
    private val selfiesDao: SelfiesDao
        get() = database.selfiesDao()

    // region CategoriesOperations
    override suspend fun getCategories(): List<SelfieCategory> =
        selfiesDao.getCategories().map(::toDomain)

    override suspend fun getCategoryById(categoryId: SelfieCategoryId): SelfieCategory? =
        selfiesDao.getCategoryById(categoryId.value)?.let(::toDomain)

    /**
     * Categories and the selfies of every category go to the DAO in one call. The selfies are
     * flattened into a single list, so a category with an empty selfie list contributes only its
     * category row.
     */
    override suspend fun saveCategories(items: List<SelfieCategory>) {
        selfiesDao.insertInAllSelfieTables(
            categoriesDb = items.map(::toDb),
            selfiesDb = items.flatMap { it.selfies }.map(::toDb)
        )
    }

    /**
     * Only the category row is written: toDb(category) keeps just id and title, so the selfies
     * inside item are not saved here.
     */
    override suspend fun saveCategory(item: SelfieCategory) {
        selfiesDao.insertCategory(toDb(item))
    }

    override suspend fun removeCategory(categoryId: SelfieCategoryId) {
        selfiesDao.removeCategory(categoryId.value)
    }

    /**
     * The DAO flow is re-mapped on each emission, converting every category relation, with its
     * selfies, to a domain category.
     */
    override fun selfiesFlow(): Flow<List<SelfieCategory>> {
        return selfiesDao.getCategoriesFlow().map { categories ->
            categories.map { category ->
                toDomain(category)
            }
        }
    }
    // endregion

    // region SelfiesOperations
    override suspend fun getSelfieById(selfieId: String): Selfie? =
        selfiesDao.getSelfieById(selfieId)?.let(::toDomain)

    /**
     * Returns null both when no record has this id and when the record lacks a required info field
     * (see toSelfieInfoDomain).
     */
    override suspend fun getSelfieInfo(selfieId: String): SelfieInfo? =
        selfiesDao.getSelfieById(selfieId)?.let(::toSelfieInfoDomain)

    override suspend fun getSelfies(): List<Selfie> =
        selfiesDao.getSelfies().map(::toDomain)

    override suspend fun getSelfiesByCategoryId(categoryId: SelfieCategoryId): List<Selfie> =
        selfiesDao.getSelfiesByCategoryId(categoryId.value).map(::toDomain)

    override suspend fun saveSelfies(selfies: List<Selfie>) {
        selfiesDao.insertSelfies(selfies.map(::toDb))
    }

    /**
     * The record is built from both arguments, so the basic selfie fields sent to update come from
     * selfie, not from whatever is already stored.
     */
    override suspend fun saveSelfieInfo(selfie: Selfie, selfieInfo: SelfieInfo) {
        selfiesDao.update(toDbWithInfo(selfie, selfieInfo))
    }
    // endregion

    // region Mapping
    private fun toDb(category: SelfieCategory) = SelfieCategoryDb(
        id = category.id.value,
        title = category.title,
    )

    /**
     * A category's selfies come from the relation's selfie list, not from a separate query.
     */
    private fun toDomain(relation: SelfieCategoryWithSelfieRelation): SelfieCategory =
        SelfieCategory(
            id = relation.selfieCategoryDb.id.toSelfieCategoryId(),
            title = relation.selfieCategoryDb.title,
            selfies = relation.selfiesDb.map(::toDomain),
        )

    /**
     * The info fields (style, prompts, strengths, scales, type, size) are not set here, so records
     * built this way carry none of them; only toDbWithInfo fills them in.
     */
    private fun toDb(selfie: Selfie): SelfieDb =
        SelfieDb(
            id = selfie.id,
            categoryId = selfie.categoryId.value,
            title = selfie.title,
            originalPreviewPath = selfie.originalPreviewPath,
            transformedPreviewPath = selfie.transformedPreviewPath,
            premium = selfie.premium,
        )

    private fun toDomain(selfieDb: SelfieDb): Selfie =
        Selfie(
            id = selfieDb.id,
            categoryId = selfieDb.categoryId.toSelfieCategoryId(),
            title = selfieDb.title,
            originalPreviewPath = selfieDb.originalPreviewPath,
            transformedPreviewPath = selfieDb.transformedPreviewPath,
            premium = selfieDb.premium,
        )

    /**
     * Each `?: return null` inside the argument list exits the whole function. So styleId,
     * strength, isPairSelfie, isFaceSwap and inputImageSize must all be present. Prompts,
     * condScale, refinerStrength, selfieFidelity, adapterScale and type pass through as stored.
     * For example, a record with a styleId but a null strength yields null rather than a partial
     * SelfieInfo.
     */
    private fun toSelfieInfoDomain(selfieDb: SelfieDb): SelfieInfo? {
        return SelfieInfo(
            styleId = selfieDb.styleId?.let(::StyleServerId) ?: return null,
            positivePrompt = SelfieInfo.Prompt(
                man = selfieDb.promptMan,
                woman = selfieDb.promptWoman,
            ),
            negativePrompt = SelfieInfo.Prompt(
                man = selfieDb.negativePromptMan,
                woman = selfieDb.negativePromptWoman,
            ),
            strength = selfieDb.strength ?: return null,
            isPairSelfie = selfieDb.isPairSelfie ?: return null,
            isFaceSwap = selfieDb.isFaceSwap ?: return null,
            condScale = selfieDb.condScale,
            refinerStrength = selfieDb.refinerStrength,
            selfieFidelity = selfieDb.selfieFidelity,
            adapterScale = selfieDb.adapterScale,
            type = selfieDb.type,
            inputImageSize = selfieDb.inputImageSize ?: return null,
        )
    }

    /**
     * Builds a complete record by taking identity, paths, title and premium from selfie and every
     * generation field from info.
     */
    private fun toDbWithInfo(
        selfie: Selfie,
        info: SelfieInfo,
    ): SelfieDb {
        return SelfieDb(
            id = selfie.id,
            categoryId = selfie.categoryId.value,
            styleId = info.styleId.value,
            originalPreviewPath = selfie.originalPreviewPath,
            transformedPreviewPath = selfie.transformedPreviewPath,
            promptMan = info.positivePrompt.man,
            promptWoman = info.positivePrompt.woman,
            negativePromptMan = info.negativePrompt.man,
            negativePromptWoman = info.negativePrompt.woman,
            strength = info.strength,
            isPairSelfie = info.isPairSelfie,
            isFaceSwap = info.isFaceSwap,
            condScale = info.condScale,
            refinerStrength = info.refinerStrength,
            selfieFidelity = info.selfieFidelity,
            adapterScale = info.adapterScale,
            type = info.type,
            inputImageSize = info.inputImageSize,
            premium = selfie.premium,
            title = selfie.title,
        )
    }
    // endregion
}
