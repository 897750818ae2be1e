package org.cyridex.aiart.app.data.datasources.local.dynamic.prompts

import org.cyridex.aiart.app.data.model.DynamicPath
import org.cyridex.aiart.app.data.model.DynamicPrompt
import org.cyridex.aiart.app.data.model.DynamicPromptCategoryWrapper
import org.cyridex.aiart.app.data.model.DynamicPromptWrapper
import org.cyridex.aiart.app.data.model.Title
import org.cyridex.aiart.database.model.DynamicPromptCategoryDb
import org.cyridex.aiart.database.model.DynamicPromptDb

/**
 * Field-by-field copy of the twelve language titles; a language added to one Title type must be
 * added here and in the reverse mapper below, or it is silently dropped.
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
 * The stored categoryId is not carried into the wrapper, so a category read back and saved again
 * goes through toDb with the wrapper's own categoryId, not the database one.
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

private fun DynamicPromptCategoryWrapper.toDb(): DynamicPromptCategoryDb {
    return DynamicPromptCategoryDb(
        categoryId = categoryId,
        path = dynamicPath.path,
        version = dynamicPath.version,
        title = title.toDb(),
    )
}

/**
 * Maps every stored field, including id, so the domain prompt keeps its database identity.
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

/**
 * The categoryId argument overrides the wrapper's own categoryId, tying the row to the category it
 * is being saved under. No id is passed, so the row takes the DynamicPromptDb default.
 */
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
