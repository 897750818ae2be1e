/*
 * Stores dynamic styles through the database's dynamicStylesDao and converts between domain models
 * and database rows with private mapping extensions. A list save writes style rows plus
 * aspect-ratio rows. An info save writes one style row that includes its width, plus an optional
 * prompts row. Reads rebuild domain objects from a relation that holds a style row with its aspect
 * ratios and prompts. Prompt lists are stored as one JSON string through the injected Json mapper.
 * Unknown stored values fall back to defaults.
 */
package org.cyridex.aiart.datasources.sources.local.dynamic.styles

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.database.model.dynamic_style.DynamicStyleAspectRatioDb
import org.cyridex.aiart.database.model.dynamic_style.DynamicStyleDb
import org.cyridex.aiart.database.model.dynamic_style.DynamicStylePromptsDb
import org.cyridex.aiart.database.model.dynamic_style.DynamicStyleWithInfoRelation
import org.cyridex.aiart.models.dynamic.DynamicStyle
import org.cyridex.aiart.models.dynamic.DynamicStyleAspectRatio
import org.cyridex.aiart.models.dynamic.DynamicStyleInfo
import org.cyridex.aiart.models.dynamic.DynamicStylePrompts
import org.cyridex.aiart.models.dynamic.StyleServerId

internal class StyleLocalDataSource(
    private val database: AiArtDatabase,
    private val jsonMapper: Json,
) : IStyleLocalDataSource {

    override suspend fun getDynamicStyles(): List<DynamicStyle> {
        return database.dynamicStylesDao().getStyles().map { it.toDomain() }
    }

    /**
     * Styles whose aspectRatios is null add no rows, and the rest are flattened. For example,
     * styles with ratios [RATIO_1_1, RATIO_2_3] and [RATIO_1_1] produce three aspect-ratio rows in
     * one saveStyles call.
     */
    override suspend fun saveDynamicStyles(styles: List<DynamicStyle>) {
        database.dynamicStylesDao().saveStyles(
            stylesDb = styles.map { it.toDb() },
            aspectRatiosDb = styles.mapNotNull { it.toAspectRatiosDb() }.flatten()
        )
    }

    /**
     * Maps each emission of the DAO flow, so every new list of relation rows becomes a fresh list
     * of domain styles.
     */
    override fun dynamicStylesFlow(): Flow<List<DynamicStyle>> {
        return database.dynamicStylesDao()
            .getStylesFlow()
            .map { stylesWithInfoRelation ->
                stylesWithInfoRelation.map {
                    it.toDomain()
                }
            }
    }

    /**
     * Returns null both when no row has this id and when the row has no optimizedInputImageWidth,
     * because toStyleInfoDomain bails out on that missing width.
     */
    override suspend fun getDynamicStyleInfo(styleId: StyleServerId): DynamicStyleInfo? {
        return database.dynamicStylesDao()
            .getById(id = styleId.value)
            ?.toStyleInfoDomain()
    }

    /**
     * The prompts row passed here is null when the info carries no prompt list.
     */
    override suspend fun saveDynamicStyleInfo(style: DynamicStyle, styleInfo: DynamicStyleInfo) {
        database.dynamicStylesDao().saveStyleWithInfo(
            styleDb = style.toDbWithInfo(styleInfo),
            promptsDb = styleInfo.toPromptsDb()
        )
    }

    override suspend fun getDynamicStyleById(styleId: StyleServerId): DynamicStyle? {
        return database.dynamicStylesDao().getById(styleId.value)?.toDomain()
    }

    // region Mapping extensions
    private fun DynamicStyle.toDb(): DynamicStyleDb {
        // Leaves optimizedInputImageWidth out, so the row gets the DynamicStyleDb default; only
        // toDbWithInfo sets that width.
        return DynamicStyleDb(
            serverIdName = serverId.value,
            folderId = folderId,
            isPrem = available.toDb(),
            previewPath = previewPath,
            title = title,
            generationType = generationType.toDb()
        )
    }

    /**
     * Makes one row per ratio, each linked to the style by its server id. Returns null, not an
     * empty list, when the style has no ratios.
     */
    private fun DynamicStyle.toAspectRatiosDb(): List<DynamicStyleAspectRatioDb>? {
        return aspectRatios?.map {
            DynamicStyleAspectRatioDb(
                dynamicStyleId = serverId.value,
                aspectRatio = it.value
            )
        }
    }

    /**
     * Aspect ratios stay null when the relation has no aspect-ratio list.
     */
    private fun DynamicStyleWithInfoRelation.toDomain(): DynamicStyle {
        return DynamicStyle(
            serverId = StyleServerId(dynamicStyleDb.serverIdName),
            folderId = dynamicStyleDb.folderId,
            previewPath = dynamicStyleDb.previewPath,
            title = dynamicStyleDb.title,
            aspectRatios = dynamicStyleAspectRatioDb?.toDomain(),
            available = dynamicStyleDb.isPrem.toDomain(),
            generationType = dynamicStyleDb.generationType.toDomain()
        )
    }

    /**
     * The elvis return exits the whole function, so a row without a stored width yields null.
     * Missing prompts only leave prompts null.
     */
    private fun DynamicStyleWithInfoRelation.toStyleInfoDomain(): DynamicStyleInfo? {
        return DynamicStyleInfo(
            serverId = StyleServerId(dynamicStyleDb.serverIdName),
            optimizedInputImageWidth = dynamicStyleDb.optimizedInputImageWidth ?: return null,
            prompts = dynamicStylePromptsDb?.toDomain()
        )
    }

    private fun DynamicStyle.toDbWithInfo(info: DynamicStyleInfo): DynamicStyleDb {
        return DynamicStyleDb(
            serverIdName = serverId.value,
            folderId = folderId,
            isPrem = available.toDb(),
            previewPath = previewPath,
            optimizedInputImageWidth = info.optimizedInputImageWidth,
            title = title,
            generationType = generationType.toDb()
        )
    }

    /**
     * Returns null when either the prompts wrapper or its list is null, so no prompts row is
     * written.
     */
    private fun DynamicStyleInfo.toPromptsDb(): DynamicStylePromptsDb? {
        return prompts?.prompts?.let {
            DynamicStylePromptsDb(
                dynamicStyleId = serverId.value,
                prompts = it.toJson()
            )
        }
    }

    private fun DynamicStylePromptsDb.toDomain(): DynamicStylePrompts {
        return DynamicStylePrompts(
            prompts = prompts.toObjects()
        )
    }

    private fun List<DynamicStyleAspectRatioDb>.toDomain(): List<DynamicStyleAspectRatio> {
        return map {
            // Only the value of RATIO_2_3 maps back to RATIO_2_3. Any other stored value becomes
            // RATIO_1_1.
            when (it.aspectRatio) {
                DynamicStyleAspectRatio.RATIO_2_3.value -> DynamicStyleAspectRatio.RATIO_2_3
                else -> DynamicStyleAspectRatio.RATIO_1_1
            }
        }
    }

    private fun DynamicStyle.Available.toDb(): Boolean {
        return when (this) {
            DynamicStyle.Available.PREM -> true
            DynamicStyle.Available.NOT_PREM -> false
            DynamicStyle.Available.LOCKED -> true
            DynamicStyle.Available.UNLOCKED -> true
        }
    }

    private fun Boolean.toDomain(): DynamicStyle.Available {
        return when (this) {
            true -> DynamicStyle.Available.PREM
            false -> DynamicStyle.Available.NOT_PREM
        }
    }

    private fun DynamicStyle.GenerationType.toDb(): String {
        return when (this) {
            DynamicStyle.GenerationType.CHAT -> "chat"
            DynamicStyle.GenerationType.LOGO -> "logo"
        }
    }

    /**
     * Any string other than "logo" reads back as CHAT.
     */
    private fun String.toDomain(): DynamicStyle.GenerationType {
        return when (this) {
            "logo" -> DynamicStyle.GenerationType.LOGO
            else -> DynamicStyle.GenerationType.CHAT
        }
    }

    /**
     * If encoding throws, the exception is swallowed and an empty string is stored instead.
     */
    private fun List<String>.toJson(): String {
        return runCatching {
            jsonMapper.encodeToString(ListSerializer(String.serializer()), this)
        }.getOrNull() ?: ""
    }

    /**
     * A null input is turned into an exception inside runCatching, so it gets the same fallback as
     * malformed JSON: an empty list.
     */
    private fun String?.toObjects(): List<String> {
        return runCatching {
            this?.let { jsonMapper.decodeFromString(ListSerializer(String.serializer()), it) }
                ?: throw NullPointerException("json is null")
        }.getOrNull() ?: emptyList()
    }
    // endregion
}
