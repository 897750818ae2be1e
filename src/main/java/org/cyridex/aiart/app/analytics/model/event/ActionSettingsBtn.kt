/*
 * Parameterless singleton event; its default tracker list holds only Amplitude.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

object ActionSettingsBtn : Event("action_settings_btn")
