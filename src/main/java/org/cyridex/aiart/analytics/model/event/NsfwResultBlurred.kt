/*
 * Names the nsfw_result_blurred event, leaving all parameters to BaseNsfwEvent's handling of
 * feature and prompt.
 */
package org.cyridex.aiart.analytics.model.event

class NsfwResultBlurred(feature: String, prompt: String) : BaseNsfwEvent(feature, prompt, "nsfw_result_blurred")
