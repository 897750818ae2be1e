/*
 * Declares the single operation a sender implements: delivering a ThemifyEvent.
 */
package org.cyridex.aiart.analytics.ads_themify

interface Sender {
    fun send(event: ThemifyEvent)
}
