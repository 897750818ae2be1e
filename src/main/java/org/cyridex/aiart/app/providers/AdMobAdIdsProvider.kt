/*
 * Declares a class with an empty companion object and no members.
 */
package org.cyridex.aiart.app.providers

class AdMobAdIdsProvider {
    companion object {
    }
}
