package org.cyridex.aiart.app.managers

/**
 * The same IRateUsManager as in the interactors module, which RateUsManager implements; joined so both
 * layers resolve one type.
 */
typealias IRateUsManager = org.cyridex.aiart.interactors.managers.IRateUsManager
