/*
 * Analytics event "avatars_pack_opened", tagged with the request ID by BaseAvatarEventEvent.
 */
package org.cyridex.aiart.app.analytics.model.event

class AvatarsPackOpenedEvent(requestId: String) : BaseAvatarEventEvent(requestId, "avatars_pack_opened")
