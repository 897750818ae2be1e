/*
 * Exposes the avatar tuning service calls under a single API type.
 */
package org.cyridex.aiart.api

import org.cyridex.aiart.api.services.AvatarTuneApi

interface AiAvatarsAPI : AvatarTuneApi
