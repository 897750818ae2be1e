package org.cyridex.aiart.app.managers

/**
 * The same IDateManager as in the interactors module, which the managers here implement; joined so both
 * layers resolve one type.
 */
typealias IDateManager = org.cyridex.aiart.interactors.managers.IDateManager
