/*
 * Passes category and picture ids to BaseInspireEvent under the Open_preview name, which keeps its
 * capital O.
 */
package org.cyridex.aiart.analytics.model.event

class OpenPreviewEvent(categoryId: String, pictureId: String) :
    BaseInspireEvent(categoryId, pictureId, "Open_preview")
