/*
 * Builds CDN addresses as plain strings from one base url and a set of path segments. Each content
 * kind (styles, prompts, selfie styles, avatar styles, avatar examples, avatar small pack styles)
 * has an index JSON under the structure path. Its per-folder info.json and preview files sit under
 * the content path, keyed by a folder id. Localization files sit apart under their own path, one
 * per language. Nothing here fetches or validates a url.
 */
package org.cyridex.aiart.models

/**
 * url may end with one slash, which cdnUrl drops before any segment is appended.
 */
data class MetaContent(
    val url: String,
    val countryCode: String,
    val paths: CdnPaths
) {

    private val cdnUrl: String
        get() {
            // last() throws on an empty string, so url must be non-empty before any address is
            // built.
            val symbol: Char = url.last()
            // Only one trailing slash is removed: "host/" gives "host", but "host//" gives
            // "host/".
            return when (symbol) {
                '/' -> url.removeSuffix("/")
                else -> url
            }
        }

    /**
     * With url "host/" and structurePath "/s" this yields "host/s/styles.json"; cdnUrl is
     * recomputed on every read.
     */
    val styles: String
        get() = "$cdnUrl${paths.structurePath}/$STYLES_CONTENT.json"

    /**
     * Per-folder metadata: folderId "f1" with contentPath "/c" gives "host/c/styles/f1/info.json".
     */
    fun getStyleInfo(folderId: String) =
        "$cdnUrl${paths.contentPath}/$STYLES_CONTENT/$folderId/$STYLE_INFO.json"

    /**
     * previewPath is appended as given after the folder id, so a leading slash in it would produce
     * a double slash.
     */
    fun getStylePreviewPatch(folderId: String, previewPath: String) =
        "$cdnUrl${paths.contentPath}/$STYLES_CONTENT/$folderId/$previewPath"

    val dynamicPrompts: String
        get() = "$cdnUrl${paths.structurePath}/$PROMPTS_CONTENT.json"

    fun getDynamicPromptInfo(folderId: String) =
        "$cdnUrl${paths.contentPath}/$PROMPTS_CONTENT/$folderId/$PROMPT_INFO.json"

    fun getDynamicPromptPreviewPatch(folderId: String, previewPath: String) =
        "$cdnUrl${paths.contentPath}/$PROMPTS_CONTENT/$folderId/$previewPath"

    val selfieCategories: String
        get() = "$cdnUrl${paths.structurePath}/$SELFIE_STYLES_CONTENT.json"

    fun getSelfieInfo(folderId: String) =
        "$cdnUrl${paths.contentPath}/$SELFIE_STYLES_CONTENT/$folderId/$SELFIE_STYLE_INFO.json"

    fun getSelfiePreview(folderId: String, previewPath: String) =
        "$cdnUrl${paths.contentPath}/$SELFIE_STYLES_CONTENT/$folderId/$previewPath"

    val avatarStyles: String
        get() = "$cdnUrl${paths.structurePath}/$AVATAR_STYLES_CONTENT.json"

    val avatarExamples: String
        get() = "$cdnUrl${paths.structurePath}/$AVATAR_EXAMPLES_CONTENT.json"

    fun getAvatarExampleWithInfo(folderId: String) =
        "$cdnUrl${paths.contentPath}/$AVATAR_EXAMPLES_CONTENT/$folderId/$AVATAR_EXAMPLES_INFO.json"

    fun getAvatarExamplePreviewPatch(folderId: String, previewPath: String) =
        "$cdnUrl${paths.contentPath}/$AVATAR_EXAMPLES_CONTENT/$folderId/$previewPath"

    val avatarSmallPackStyles: String
        get() = "$cdnUrl${paths.structurePath}/$AVATAR_SMALL_PACK_STYLES_CONTENT.json"

    fun getAvatarSmallPackStyleInfo(folderId: String) =
        "$cdnUrl${paths.contentPath}/$AVATAR_SMALL_PACK_STYLES_CONTENT/$folderId/$AVATAR_SMALL_PACK_STYLES_INFO.json"

    fun getAvatarSmallPackStylePreviewPath(folderId: String, previewPath: String) =
        "$cdnUrl${paths.contentPath}/$AVATAR_SMALL_PACK_STYLES_CONTENT/$folderId/$previewPath"

    fun getAvatarStyleInfo(folderId: String) =
        "$cdnUrl${paths.contentPath}/$AVATAR_STYLES_CONTENT/$folderId/$AVATAR_STYLES_INFO.json"

    fun getAvatarStylePreviewPath(folderId: String, previewPath: String) =
        "$cdnUrl${paths.contentPath}/$AVATAR_STYLES_CONTENT/$folderId/$previewPath"

    /**
     * The file name is the lowercased name of lang, so a name "EN" maps to "en.json" under
     * localizationsPath.
     */
    fun getLocalizationContentByLanguage(lang: Lang) =
        "$cdnUrl${paths.localizationsPath}/${lang.name.lowercase()}.json"

    /**
     * Each segment is joined directly after the base url with no separator, so it must begin with
     * its own slash.
     */
    data class CdnPaths(
        val structurePath: String,
        val promoCardsPath: String,
        val categoryPreviewPath: String,
        val sectionPreviewPath: String,
        val contentPath: String,
        val localizationsPath: String
    )

    /**
     * Every kind names its metadata file "info", so the kinds differ only by their folder name.
     */
    companion object {
        private const val STYLES_CONTENT = "styles"
        private const val PROMPTS_CONTENT = "prompts"
        private const val SELFIE_STYLES_CONTENT = "selfie_styles"
        private const val STYLE_INFO = "info"
        private const val PROMPT_INFO = "info"
        private const val SELFIE_STYLE_INFO = "info"
        private const val AVATAR_STYLES_CONTENT = "avatar_styles"
        private const val AVATAR_STYLES_INFO = "info"
        private const val AVATAR_EXAMPLES_CONTENT = "avatar_examples"
        private const val AVATAR_EXAMPLES_INFO = "info"

        private const val AVATAR_SMALL_PACK_STYLES_CONTENT = "avatar_small_pack_styles"
        private const val AVATAR_SMALL_PACK_STYLES_INFO = "info"
    }
}
