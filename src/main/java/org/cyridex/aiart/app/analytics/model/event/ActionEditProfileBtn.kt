/*
 * Singleton event carrying no params; default trackers, so Amplitude only.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

object ActionEditProfileBtn : Event("action_edit_profile_btn")
