/*
 * Pack request success event; the base passes null for the pack id, so pack_id is never set.
 */
package org.cyridex.aiart.analytics.model.event

class AvatarsFullPackRequestSuccessEvent(
    avatarsTestGroup: String,
    requestId: String,
    classname: String?,
    style: String?
) :
    BasePackEventEvent(avatarsTestGroup, requestId, classname, style, "avatars_request_success")
