package org.cyridex.aiart.app.managers

/**
 * The same IAppStateManager as in the interactors module, which the managers here implement; joined so both
 * layers resolve one type.
 */
typealias IAppStateManager = org.cyridex.aiart.interactors.managers.IAppStateManager
