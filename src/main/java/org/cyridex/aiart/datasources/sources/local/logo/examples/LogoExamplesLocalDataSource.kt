/*
 * Loads the logo examples bundled in the app's assets. An index info.json under logo_examples
 * lists subfolder paths, and each subfolder holds its own info.json. Each of those is decoded into
 * an entity whose preview becomes a file URL into the assets and whose prompt is picked by the
 * default locale. Results collect in a shared list that is rebuilt on each call.
 */
package org.cyridex.aiart.datasources.sources.local.logo.examples

import android.content.Context
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.cyridex.aiart.models.logo_generation.LogoLocalExampleEntity

internal class LogoExamplesLocalDataSource(
    private val context: Context,
) : ILogoExamplesLocalDataSource {

    /**
     * With ignoreUnknownKeys set, extra fields in any info.json are skipped rather than failing
     * the decode.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    /**
     * This list is cleared at the start of each call; the returned set collapses
     * entries that are equal.
     */
    private val logoExamples = mutableListOf<LogoLocalExampleEntity>()

    /**
     * The index is read first and each listed folder is read after it, in list order. A missing
     * asset or malformed JSON throws from the call, and no partial set is returned.
     */
    override suspend fun getLogoLocalExamples(): Set<LogoLocalExampleEntity> {
        logoExamples.clear()
        context.assets.open("$LOGO_EXAMPLES_PATH/$INFO_JSON_PATH")
            .bufferedReader()
            .use { it.readText() }
            .let { json.decodeFromString(ExamplesListDto.serializer(), it) }
            .examples.forEach { exampleDto ->
                context.assets.open("$LOGO_EXAMPLES_PATH/${exampleDto.path}/$INFO_JSON_PATH")
                    .bufferedReader()
                    .use { it.readText() }
                    .let { json.decodeFromString(LogoExampleDto.serializer(), it) }
                    .let { logoExampleDto ->
                        logoExampleDto.toEntity().copy(
                            previewPath = buildString {
                                append(ANDROID_ASSETS_PATH)
                                append("/")
                                append(LOGO_EXAMPLES_PATH)
                                append("/")
                                append(exampleDto.path)
                                append("/")
                                append(logoExampleDto.previewPath)
                            },
                            // Prompt for the current locale, empty when missing
                            prompt = logoExampleDto.prompt[Locale.getDefault().toString()]
                                ?: "",
                        )
                    }
                    .let { logoExamples.add(it) }
            }

        return logoExamples.toSet()
    }

    /**
     * Both previewPath and prompt set here are replaced by the copy in getLogoLocalExamples.
     */
    private fun LogoExampleDto.toEntity() = LogoLocalExampleEntity(
        styleId = styleId,
        previewPath = previewPath,
        prompt = prompt.toString(),
    )

    @Serializable
    internal data class ExamplesListDto(
        val examples: List<ExamplePathDto>,
    )

    @Serializable
    internal data class ExamplePathDto(
        val path: String,
    )

    /**
     * Prompt keys must match Locale.toString() exactly, such as "en_US"; a plain "en" key does not
     * match that locale.
     */
    @Serializable
    internal data class LogoExampleDto(
        @SerialName("style_id") val styleId: String,
        @SerialName("preview") val previewPath: String,
        val prompt: Map<String, String>,
    )

    companion object {
        private const val LOGO_EXAMPLES_PATH = "logo_examples"
        private const val INFO_JSON_PATH = "info.json"

        private const val ANDROID_ASSETS_PATH = "file:///android_asset"
    }
}
