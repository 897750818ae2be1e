/*
 * Converts logo records between the domain model and the database row. On write, the content is
 * encoded to a JSON string using the serializer of its concrete subtype, and the type enum is
 * mapped across. On read, the stored type picks which serializer decodes that string. For a row to
 * load, the type column and the JSON must therefore describe the same subtype.
 */
package org.cyridex.aiart.datasources.sources.local.logo

import java.util.Calendar
import kotlinx.serialization.json.Json
import org.cyridex.aiart.database.model.logo.LogoItemDb
import org.cyridex.aiart.database.model.logo.LogoTypeDb
import org.cyridex.aiart.models.logo_generation.LogoItem
import org.cyridex.aiart.models.logo_generation.LogoType

/**
 * Any encoding exception is caught by runCatching and rethrown unchanged by getOrThrow.
 */
private fun LogoItem.GenerationRequest.toData(mapper: Json): String = mapper.runCatching {
    val obj: LogoItem.GenerationRequest? = this@toData
    if (obj == null) throw NullPointerException("obj is null")

    encodeToString(LogoItem.GenerationRequest.serializer(), obj)
}.getOrThrow()

private fun LogoItem.GenerationResult.toData(mapper: Json): String = mapper.runCatching {
    val obj: LogoItem.GenerationResult? = this@toData
    if (obj == null) throw NullPointerException("obj is null")

    encodeToString(LogoItem.GenerationResult.serializer(), obj)
}.getOrThrow()

/**
 * The when has no else branch, so a new content subtype must get its own branch here before this
 * compiles.
 */
fun LogoItem.IPolymorphicContent.toData(mapper: Json): String = when (val data = this) {
    is LogoItem.Error -> data.toData(mapper = mapper)
    is LogoItem.GenerationRequest -> data.toData(mapper = mapper)
    is LogoItem.GenerationResult -> data.toData(mapper = mapper)
}

private fun LogoItem.Error.toData(mapper: Json): String = mapper.runCatching {
    val obj: LogoItem.Error? = this@toData
    if (obj == null) throw NullPointerException("obj is null")

    encodeToString(LogoItem.Error.serializer(), obj)
}.getOrThrow()

/**
 * Each domain type maps to the database value of the same name, and the private reverse mapping
 * below mirrors it.
 */
fun LogoType.toDb(): LogoTypeDb = when (this) {
    LogoType.ERROR -> LogoTypeDb.ERROR
    LogoType.GENERATION_REQUEST -> LogoTypeDb.GENERATION_REQUEST
    LogoType.GENERATION_RESULT -> LogoTypeDb.GENERATION_RESULT
}

private fun LogoTypeDb.toDomain(): LogoType = when (this) {
    LogoTypeDb.ERROR -> LogoType.ERROR
    LogoTypeDb.GENERATION_REQUEST -> LogoType.GENERATION_REQUEST
    LogoTypeDb.GENERATION_RESULT -> LogoType.GENERATION_RESULT
}

/**
 * The stored type, not the JSON itself, chooses the serializer, so content written under another
 * type is decoded with the wrong serializer, and a null column throws NullPointerException.
 */
private fun String?.toDomain(
    mapper: Json,
    contentTypeDomain: LogoType,
): LogoItem.IPolymorphicContent = when (contentTypeDomain) {
    LogoType.ERROR -> mapper.runCatching {
        this@toDomain?.let { json -> decodeFromString(LogoItem.Error.serializer(), json) }
            ?: throw NullPointerException("json is null")
    }.getOrThrow()

    LogoType.GENERATION_REQUEST -> mapper.runCatching {
        this@toDomain?.let { json -> decodeFromString(LogoItem.GenerationRequest.serializer(), json) }
            ?: throw NullPointerException("json is null")
    }.getOrThrow()

    LogoType.GENERATION_RESULT -> mapper.runCatching {
        this@toDomain?.let { json -> decodeFromString(LogoItem.GenerationResult.serializer(), json) }
            ?: throw NullPointerException("json is null")
    }.getOrThrow()
}

fun LogoItemDb.toDomain(mapper: Json): LogoItem {
    val contentTypeDomain = this.logoType.toDomain()

    return LogoItem(
        logoId = this.logoId,
        logoType = contentTypeDomain,
        date = this.date,
        dateUpdate = this.dateUpdate,
        dataContent = this.dataContent.toDomain(
            mapper = mapper,
            contentTypeDomain = contentTypeDomain,
        ),
    )
}

/**
 * The domain dateUpdate is ignored: each conversion stamps the current time, while date is copied
 * as is.
 */
fun LogoItem.toDb(mapper: Json) = LogoItemDb(
    dataContent = this.dataContent.toData(
        mapper = mapper,
    ),
    logoId = this.logoId,
    logoType = this.logoType.toDb(),
    date = this.date,
    dateUpdate = Calendar.getInstance()!!,
)
