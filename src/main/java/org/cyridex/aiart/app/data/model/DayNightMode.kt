package org.cyridex.aiart.app.data.model

/**
 * The same DayNightMode as in the models module; joined here so this package and the module share one type.
 */
typealias DayNightMode = org.cyridex.aiart.models.DayNightMode
