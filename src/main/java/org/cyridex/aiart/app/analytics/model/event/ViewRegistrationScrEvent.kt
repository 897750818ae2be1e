/*
 * Parameterless singleton screen event; Event's default targets Amplitude only.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

object ViewRegistrationScrEvent : Event("view_registration_scr")
