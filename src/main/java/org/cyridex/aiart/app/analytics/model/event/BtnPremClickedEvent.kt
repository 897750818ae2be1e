/*
 * Parameterless singleton event; by default only Amplitude receives it.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

object BtnPremClickedEvent : Event("tap_pro")
