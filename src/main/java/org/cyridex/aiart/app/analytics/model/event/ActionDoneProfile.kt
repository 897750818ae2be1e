/*
 * Singleton event without params, sent only to Amplitude by default.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

object ActionDoneProfile : Event("action_done_profile")
