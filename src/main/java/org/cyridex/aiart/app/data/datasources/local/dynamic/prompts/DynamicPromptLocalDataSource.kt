/*
 * Stores and reads dynamic prompt categories and prompts through the database's dynamic-prompts
 * DAO, and loads the same kind of data from bundled asset files. On reads, DAO rows are turned
 * into domain wrappers by the private extension converters at the end of the file. On writes,
 * domain wrappers are turned back into rows, and for prompts the caller supplies the category id.
 * The asset loaders build a path under the prompts folder, read the text, decode it with the
 * injected Json mapper, convert it to domain objects, and return a Result, so that a read or parse
 * error comes back as a failure rather than being thrown.
 */
package org.cyridex.aiart.app.data.datasources.local.dynamic.prompts

import java.io.FileNotFoundException
import java.io.InputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.cyridex.aiart.api.response.dynamic.prompts.DynamicCategoriesPromptsPathResponse
import org.cyridex.aiart.api.response.dynamic.prompts.DynamicPromptResponse
import org.cyridex.aiart.api.response.dynamic.prompts.DynamicPromptsPathResponse
import org.cyridex.aiart.app.data.model.DynamicPath
import org.cyridex.aiart.app.data.model.DynamicPrompt
import org.cyridex.aiart.app.data.model.DynamicPromptCategoryWrapper
import org.cyridex.aiart.app.data.model.DynamicPromptWrapper
import org.cyridex.aiart.app.data.model.Title
import org.cyridex.aiart.app.managers.IAssetsManager
import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.database.model.DynamicPromptCategoryDb
import org.cyridex.aiart.database.model.DynamicPromptDb

/**
 * Holds no cached data, so every query and write fetches the DAO from the database again on each
 * call.
 */
class DynamicPromptLocalDataSource(
    private val database: AiArtDatabase,
    private val assetsManager: IAssetsManager,
    private val jsonMapper: Json,
) : IDynamicPromptLocalDataSource {

    companion object {
        private const val PROMPTS_FOLDER_NAME = "prompts"
        private const val PROMPT_FILE_NAME = "info.json"
    }

    /**
     * A missing row gives null instead of throwing, because the safe call skips the conversion.
     */
    override suspend fun getByPathAndVersion(path: String, version: Int): DynamicPrompt? =
        database.dynamicPromptsDao()
            .getByPathAndVersion(path, version)
            ?.toDomain()

    /**
     * With no folder name this yields "prompts/info.json". A non-null folder name is inserted
     * between the root folder and the file name.
     */
    private fun getCategoriesPromptsPathFile(folderName: String? = null, fileName: String): String =
        "${PROMPTS_FOLDER_NAME}/${folderName?.let { "$it/" }.orEmpty()}${fileName}"

    /**
     * Each list the DAO flow emits is mapped as a whole, so collectors get a fresh converted list
     * on every database emission.
     */
    override fun categoriesFlow(): Flow<List<DynamicPromptCategoryWrapper>> =
        database.dynamicPromptsDao().categoriesFlow
            .map { categories -> categories.map { it.toDomainWrapper() } }

    /**
     * associate keeps the last entry when two categories share a path, so a duplicated path leaves
     * a single entry in the map.
     */
    override suspend fun getCategoriesMap(): Map<String, DynamicPromptCategoryWrapper> =
        database.dynamicPromptsDao()
            .allCategories
            .associate { it.path to it.toDomainWrapper() }

    override suspend fun getPromptById(promptId: Long): DynamicPromptWrapper? =
        database.dynamicPromptsDao()
            .getPromptsById(promptId)
            ?.toDomainWrapper()

    override suspend fun getPromptsByCategoryId(categoryId: String): List<DynamicPromptWrapper> =
        database.dynamicPromptsDao()
            .getPromptsByCategoryId(categoryId)
            .map { it.toDomainWrapper() }

    override suspend fun getPromptsIsFavorite(): List<DynamicPromptWrapper> =
        database.dynamicPromptsDao()
            .promptsIsFavorite
            .map { it.toDomainWrapper() }

    /**
     * Keyed by prompt path with the same last-wins rule as the categories map: if two rows have
     * path "a", only the later one survives.
     */
    override suspend fun getPromptsMapByCategoryId(categoryId: String): Map<String, DynamicPromptWrapper> =
        database.dynamicPromptsDao()
            .getPromptsByCategoryId(categoryId)
            .associate { it.path to it.toDomainWrapper() }

    override suspend fun removeAllPrompts() {
        database.dynamicPromptsDao().removeAllPrompts()
    }

    override suspend fun removeCategory(categoryId: String) {
        database.dynamicPromptsDao().removeCategory(categoryId = categoryId)
    }

    override suspend fun removePromptsByCategoryId(categoryId: String) {
        database.dynamicPromptsDao().removePromptsByCategoryId(categoryId = categoryId)
    }

    override suspend fun saveCategories(items: List<DynamicPromptCategoryWrapper>) {
        database.dynamicPromptsDao().insertCategories(items.map { it.toDb() })
    }

    override suspend fun saveCategory(item: DynamicPromptCategoryWrapper) {
        database.dynamicPromptsDao().insertCategory(item.toDb())
    }

    /**
     * The categoryId argument, not any id inside the wrapper, is what is written into the row.
     */
    override suspend fun savePrompt(categoryId: String, prompt: DynamicPromptWrapper) {
        database.dynamicPromptsDao().insertPrompt(prompt.toDb(categoryId = categoryId))
    }

    /**
     * Every prompt in the list is stored under the same categoryId.
     */
    override suspend fun savePrompts(categoryId: String, prompts: List<DynamicPromptWrapper>) {
        database.dynamicPromptsDao().insertPrompts(prompts.map { it.toDb(categoryId = categoryId) })
    }

    /**
     * Reads the root "prompts/info.json". Null text is turned into a NullPointerException inside
     * runCatching, and getOrThrow rethrows it. The outer catch turns that exception, or any decode
     * or mapping error, into Result.failure.
     */
    override suspend fun getDynamicCategoriesPromptsPathFromAssets(): Result<List<DynamicPromptCategoryWrapper>> =
        try {
            val json = assetsManager.readTextFromFile(
                filename = getCategoriesPromptsPathFile(fileName = PROMPT_FILE_NAME)
            )
            Result.success(
                runCatching {
                    json?.let { jsonMapper.decodeFromString<DynamicCategoriesPromptsPathResponse>(string = it) }
                        ?: throw NullPointerException("json is null")
                }
                    .getOrThrow()
                    .toDomain()
            )
        } catch (exception: Exception) {
            Result.failure(exception)
        }

    /**
     * For path "animals" this reads "prompts/animals/info.json". The same chain (null text, then
     * exception, then catch) yields a failure.
     */
    override suspend fun getDynamicPromptsPathFromAssets(path: String): Result<List<DynamicPath>> =
        try {
            val json = assetsManager.readTextFromFile(
                filename = getCategoriesPromptsPathFile(path, PROMPT_FILE_NAME)
            )
            Result.success(
                runCatching {
                    json?.let { jsonMapper.decodeFromString<DynamicPromptsPathResponse>(string = it) }
                        ?: throw NullPointerException("json is null")
                }
                    .getOrThrow()
                    .toDomain()
            )
        } catch (exception: Exception) {
            ud.a_2.a.b(getCategoriesPromptsPathFile(path, PROMPT_FILE_NAME) + "exception folderName = ")
            Result.failure(exception)
        }

    /**
     * Reads one prompt's info.json from its own folder and decodes it as a single prompt rather
     * than a list of paths.
     */
    override suspend fun getDynamicPromptFromAssets(path: String): Result<DynamicPrompt> =
        try {
            val json = assetsManager.readTextFromFile(
                filename = getCategoriesPromptsPathFile(path, PROMPT_FILE_NAME)
            )
            Result.success(
                runCatching {
                    json?.let { jsonMapper.decodeFromString<DynamicPromptResponse>(string = it) }
                        ?: throw NullPointerException("json is null")
                }.getOrThrow().toDomain()
            )
        } catch (exception: Exception) {
            ud.a_2.a.b(getCategoriesPromptsPathFile(path, PROMPT_FILE_NAME) + "exception folderName = ")
            Result.failure(exception)
        }

    /**
     * For path "x" and previewPath "p.png" the file is "prompts/x/p.png". A null stream becomes a
     * FileNotFoundException carrying that name. The stream is returned still open, so whoever
     * calls this must close it.
     */
    override suspend fun getDynamicPromptPreviewBytesFromAssets(
        path: String,
        previewPath: String
    ): Result<InputStream> = try {
        val fileName = getCategoriesPromptsPathFile(path, previewPath)
        assetsManager.openFileInputStream(fileName)
            ?.let { Result.success(it) }
            ?: Result.failure(FileNotFoundException(fileName))
    } catch (exception: Exception) {
        ud.a_2.a.b(getCategoriesPromptsPathFile(path, PROMPT_FILE_NAME) + "exception folderName = ")
        Result.failure(exception)
    }
}

/**
 * Copies all twelve language fields one by one. This and the reverse mapper below must be kept in
 * step when a language is added.
 */
private fun DynamicPromptCategoryDb.Title.toDomain() = Title(
    de = de,
    en = en,
    es = es,
    fr = fr,
    it = it,
    ja = ja,
    ko = ko,
    nl = nl,
    pt = pt,
    ru = ru,
    sv = sv,
    zh = zh,
)

private fun Title.toDb() = DynamicPromptCategoryDb.Title(
    de = de,
    en = en,
    es = es,
    fr = fr,
    it = it,
    ja = ja,
    ko = ko,
    nl = nl,
    pt = pt,
    ru = ru,
    sv = sv,
    zh = zh,
)

/**
 * Only the title, path and version go into the wrapper. The row's categoryId is not passed to the
 * wrapper constructor.
 */
private fun DynamicPromptCategoryDb.toDomainWrapper(): DynamicPromptCategoryWrapper {
    return DynamicPromptCategoryWrapper(
        title = title.toDomain(),
        dynamicPath = DynamicPath(
            path = path,
            version = version,
        )
    )
}

/**
 * Path and version are flattened from the nested DynamicPath into separate row columns. Reading
 * them back rebuilds the DynamicPath.
 */
private fun DynamicPromptCategoryWrapper.toDb(): DynamicPromptCategoryDb {
    return DynamicPromptCategoryDb(
        categoryId = categoryId,
        path = dynamicPath.path,
        version = dynamicPath.version,
        title = title.toDb(),
    )
}

/**
 * The row id is copied here, so domain prompts read back from the database keep their stored
 * identity.
 */
private fun DynamicPromptDb.toDomain() = DynamicPrompt(
    id = id,
    style = style,
    prompt = prompt,
    previewPath = previewPath,
    chanceOfGoodResult = chanceOfGoodResult,
    favourite = favourite,
    sortIndex = sortIndex,
)

private fun DynamicPromptDb.toDomainWrapper(): DynamicPromptWrapper {
    return DynamicPromptWrapper(
        categoryId = categoryId,
        dynamicPrompt = toDomain(),
        dynamicPath = DynamicPath(
            path = path,
            version = version,
        )
    )
}

private fun DynamicPromptWrapper.toDb(categoryId: String): DynamicPromptDb {
    return DynamicPromptDb(
        categoryId = categoryId,
        style = dynamicPrompt.style,
        prompt = dynamicPrompt.prompt,
        previewPath = dynamicPrompt.previewPath,
        chanceOfGoodResult = dynamicPrompt.chanceOfGoodResult,
        favourite = dynamicPrompt.favourite,
        sortIndex = dynamicPrompt.sortIndex,
        path = dynamicPath.path,
        version = dynamicPath.version,
    )
}
