package org.cyridex.aiart.app.managers

/**
 * The same INetworkStateManager as in the interactors module, which the managers here implement; joined so both
 * layers resolve one type.
 */
typealias INetworkStateManager = org.cyridex.aiart.interactors.managers.INetworkStateManager
