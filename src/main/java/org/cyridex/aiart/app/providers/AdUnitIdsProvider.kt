/*
 * Declares a class whose private companion object holds no members.
 */
package org.cyridex.aiart.app.providers

class AdUnitIdsProvider {
    private companion object {
    }
}
