/*
 * Maps every PackUi to one fixed string, so all packs share one value.
 */
package org.cyridex.aiart.presentation.features.avatars.compose

import org.cyridex.aiart.presentation.features.avatars.PackUi

internal object ShowPacksAvatarType : (PackUi) -> Any {
    override fun invoke(it: PackUi): String = "AVATAR_TYPE"
}
