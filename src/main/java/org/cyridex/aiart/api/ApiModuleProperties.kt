/*
 * Holds string keys that name configuration values for the API module, such as base URLs, the
 * application id, the version name and header routing.
 */
package org.cyridex.aiart.api

object ApiModuleProperties {
    const val VERSION_NAME = "api_module_version_name"
    const val GENERATION_ART_BASE_URL = "generation_art_base_url"
    const val GENERATION_AVATARS_BASE_URL = "generation_avatars_base_url"
    const val DYNAMIC_STYLES_BASE_URL = "dynamic_styles_base_url"
    const val APPLICATION_ID = "application_id"
    const val HTML_BANNERS_CONFIG_BASE_URL = "html_banners_base_url"
    const val HEADER_ROUTING = "header_routing"
}
