package org.cyridex.aiart.app.analytics.model.event

/**
 * prompt_copied event built on BaseInspireEvent from a category ID and a picture ID.
 */
class PromptCopiedClickedEvent(
    categoryId: String,
    pictureId: String,
) : BaseInspireEvent(categoryId, pictureId, "prompt_copied")
