/*
 * Gives any implementer a SystemBarsController that other code can use to drive the system bars.
 */
package org.cyridex.aiart.app.utils

interface SystemBarsControllerOwner {
    val systemBarsController: SystemBarsController
}
