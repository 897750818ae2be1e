/*
 * Singleton event with no params, sent to Amplitude only by default.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

object BtnGenerateAgainClickedEvent : Event("tap_generate_again")
