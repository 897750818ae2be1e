/*
 * Holds string keys as compile-time constants, which Kotlin inlines at each use, so changing a
 * value means recompiling every caller.
 */
package org.cyridex.aiart.api.di

public object ApiModuleProperties {
    public const val APPLICATION_ID: String = "application_id"
    /**
     * Callers see the values, not the constant names: VERSION_NAME and
     * HTML_BANNERS_CONFIG_BASE_URL hold strings that differ from their names.
     */
    public const val VERSION_NAME: String = "api_module_version_name"
    public const val HEADER_ROUTING: String = "header_routing"

    public const val GENERATION_ART_BASE_URL: String = "generation_art_base_url"
    public const val GENERATION_NEW_ART_BASE_URL: String = "generation_new_art_base_url"
    public const val GENERATION_AVATARS_BASE_URL: String = "generation_avatars_base_url"
    public const val HTML_BANNERS_CONFIG_BASE_URL: String = "html_banners_base_url"
    public const val CONTENT_BASE_URL: String = "content_base_url"
    public const val CONTENT_HEAD: String = "content_head"
    public const val CONTENT_APP_NAME: String = "content_app_name"
    public const val CONTENT_ENV: String = "content_env"
}
