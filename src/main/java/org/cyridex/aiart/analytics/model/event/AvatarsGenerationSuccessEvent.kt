/*
 * Avatar event for successful generation; the base adds request ID, optional pack_id and segment.
 */
package org.cyridex.aiart.analytics.model.event

class AvatarsGenerationSuccessEvent(
    avatarsTestGroup: String,
    requestId: String,
    packId: String?
) :
    BaseAvatarEventEvent(avatarsTestGroup, requestId, packId, "avatars_generation_success")
