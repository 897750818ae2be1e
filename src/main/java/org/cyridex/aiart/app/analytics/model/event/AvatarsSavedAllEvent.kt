/*
 * Analytics event "avatars_saved_all", tagged with the request ID by BaseAvatarEventEvent.
 */
package org.cyridex.aiart.app.analytics.model.event

class AvatarsSavedAllEvent(requestId: String) : BaseAvatarEventEvent(requestId, "avatars_saved_all")
