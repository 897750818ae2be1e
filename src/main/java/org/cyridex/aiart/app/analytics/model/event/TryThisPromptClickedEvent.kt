/*
 * Event "tap_try_this_prompt"; the category and picture ids are handled by the shared inspire
 * base.
 */
package org.cyridex.aiart.app.analytics.model.event

class TryThisPromptClickedEvent(
    categoryId: String,
    pictureId: String,
) : BaseInspireEvent(
    categoryId = categoryId,
    pictureId = pictureId,
    eventName = "tap_try_this_prompt",
)
