/*
 * Records the "image_upscaled" event and stores the required type argument under the "type" key.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

class ImageUpScaledEvent(
    type: String
) : LimitedEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "image_upscaled"
        private const val TYPE = "type"
    }
    init {
        params[TYPE] = type
    }
}
