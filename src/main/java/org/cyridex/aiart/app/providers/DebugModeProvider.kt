/*
 * Reports debug mode to analytics as always off.
 */
package org.cyridex.aiart.app.providers

import org.cyridex.aiart.analytics.IAnalytics

class DebugModeProvider : IAnalytics.IDebugModeProvider {
    override val isDebug = false
}
