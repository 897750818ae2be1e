/*
 * Parameterless result_viewed event that sets no params of its own.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

class ResultViewed : Event("result_viewed")
