/*
 * Avatar event for saving all results; the base adds request ID, optional pack_id and segment.
 */
package org.cyridex.aiart.analytics.model.event

class AvatarsSavedAllEvent(
    avatarsTestGroup: String,
    requestId: String,
    packId: String?
) :
    BaseAvatarEventEvent(avatarsTestGroup, requestId, packId, "avatars_saved_all")
