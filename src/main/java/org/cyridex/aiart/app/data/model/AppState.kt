package org.cyridex.aiart.app.data.model

/**
 * The same AppState as in the models module; joined here so this package and the module share one type.
 */
typealias AppState = org.cyridex.aiart.models.AppState
