/*
 * Parameterless main_screen_viewed event that adds nothing to the inherited params.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

class MainScreenViewed : Event("main_screen_viewed")
