package org.cyridex.aiart.app.data.model

/**
 * The same DateState as in the models module; joined here so this package and the module share one type.
 */
typealias DateState = org.cyridex.aiart.models.DateState
