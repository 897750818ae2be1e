package org.cyridex.aiart.app.data.model

/**
 * The same DynamicPath as in the models module; joined here so this package and the module share one type.
 */
typealias DynamicPath = org.cyridex.aiart.models.dynamic.DynamicPath
