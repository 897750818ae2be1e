/*
 * Sends category and picture ids through BaseInspireEvent under the prompt_copied event name.
 */
package org.cyridex.aiart.analytics.model.event

class PromptCopiedClickedEvent(categoryId: String, pictureId: String) :
    BaseInspireEvent(categoryId, pictureId, "prompt_copied")
