package org.cyridex.aiart.app.data.model

/**
 * The same GenerationIndexForPopup as in the models module; joined here so this package and the module share one type.
 */
typealias GenerationIndexForPopup = org.cyridex.aiart.models.GenerationIndexForPopup
