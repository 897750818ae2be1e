/*
 * Extends BaseNsfwEvent with the nsfw_exception name, passing feature and prompt up to it and
 * adding the style server id under the style key.
 */
package org.cyridex.aiart.analytics.model.event

class NsfwException(
    feature: String,
    prompt: String,
    styleServerId: String,
) : BaseNsfwEvent(feature, prompt, "nsfw_exception") {
    init {
        params[ARG_STYLE] = styleServerId
    }

    companion object {
        private const val ARG_STYLE = "style"
    }
}
