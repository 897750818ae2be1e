/*
 * Converts dynamic styles between the domain models and the DynamicStyleDb row, including the
 * nested per-language Title.
 */
package org.cyridex.aiart.app.data.datasources.local.dynamic.styles

import org.cyridex.aiart.app.data.model.DynamicPath
import org.cyridex.aiart.app.data.model.DynamicStyle
import org.cyridex.aiart.app.data.model.DynamicStyleWrapper
import org.cyridex.aiart.app.data.model.Title
import org.cyridex.aiart.database.model.DynamicStyleDb

/**
 * Flattens the wrapper into one row: path and version come from dynamicPath, and all other columns
 * come from dynamicStyle.
 */
internal fun DynamicStyleWrapper.toDb() =
    DynamicStyleDb(
        serverIdName = dynamicStyle.serverIdName,
        path = dynamicPath.path,
        version = dynamicPath.version,
        sortIndex = dynamicStyle.sortIndex,
        previewPath = dynamicStyle.previewPath,
        title = dynamicStyle.title.toDb(),
    )

internal fun DynamicStyleDb.toDomain() =
    DynamicStyle(
        serverIdName = serverIdName,
        previewPath = previewPath,
        title = title.toDomain(),
        sortIndex = sortIndex,
    )

internal fun DynamicStyleDb.toDomainWrapper() =
    DynamicStyleWrapper(
        dynamicStyle = DynamicStyle(
            serverIdName = serverIdName,
            previewPath = previewPath,
            title = title.toDomain(),
            sortIndex = sortIndex,
        ),
        dynamicPath = DynamicPath(
            path = path,
            version = version,
        ),
    )

/**
 * Copies the twelve language fields one to one, and the reverse mapping below mirrors it, so a
 * title round-trips unchanged.
 */
private fun DynamicStyleDb.Title.toDomain() =
    Title(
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

private fun Title.toDb() =
    DynamicStyleDb.Title(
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
