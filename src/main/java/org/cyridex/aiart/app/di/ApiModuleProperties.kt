/*
 * Holds string constants used as lookup keys for base URLs, content headers, routing, application
 * id and version name; each key value is distinct, so no two constants can resolve to the same
 * entry.
 */
package org.cyridex.aiart.app.di

object ApiModuleProperties {
    const val GENERATION_NEW_ART_BASE_URL = "generation_new_art_base_url"
    const val GENERATION_ART_BASE_URL = "generation_art_base_url"
    const val GENERATION_AVATARS_BASE_URL = "generation_avatars_base_url"
    const val HTML_BANNERS_CONFIG_BASE_URL = "html_banners_base_url"
    const val CONTENT_BASE_URL = "content_base_url"

    const val CONTENT_HEAD = "content_head"
    const val CONTENT_ENV = "content_env"
    const val CONTENT_APP_NAME = "content_app_name"
    const val HEADER_ROUTING = "header_routing"

    const val APPLICATION_ID = "application_id"
    const val VERSION_NAME = "api_module_version_name"
}
