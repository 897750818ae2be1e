package org.cyridex.aiart.app.data.model

/**
 * The same AutoStartComponentName as in the models module; joined here so this package and the module share one type.
 */
typealias AutoStartComponentName = org.cyridex.aiart.models.AutoStartComponentName
