/*
 * Analytics event "avatar_saved", tagged with the request ID by BaseAvatarEventEvent.
 */
package org.cyridex.aiart.app.analytics.model.event

class AvatarSavedEvent(requestId: String) : BaseAvatarEventEvent(requestId, "avatar_saved")
