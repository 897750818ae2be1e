package org.cyridex.aiart.app.analytics.model.event

/**
 * Open_preview event built on BaseInspireEvent from a category ID and a picture ID.
 */
class OpenPreviewEvent(
    categoryId: String,
    pictureId: String,
) : BaseInspireEvent(categoryId, pictureId, "Open_preview")
