package org.cyridex.aiart.app.data.model.resources

/**
 * The same ResVideoName as in the models module; joined here so this package and the module share one type.
 */
typealias ResVideoName = org.cyridex.aiart.models.resources.ResVideoName
