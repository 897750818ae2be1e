package org.cyridex.aiart.app.data.model

/**
 * The same NetworkState as in the models module; joined here so this package and the module share one type.
 */
typealias NetworkState = org.cyridex.aiart.models.NetworkState
