package org.cyridex.aiart.app.data.model

/**
 * The same DeviceInfo as in the models module; joined here so this package and the module share one type.
 */
typealias DeviceInfo = org.cyridex.aiart.models.DeviceInfo
