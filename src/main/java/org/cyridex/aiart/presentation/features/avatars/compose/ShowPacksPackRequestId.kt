/*
 * Maps each PackUi to its packRequestId, returned under the wider Any type.
 */
package org.cyridex.aiart.presentation.features.avatars.compose

import org.cyridex.aiart.presentation.features.avatars.PackUi

internal object ShowPacksPackRequestId : (PackUi) -> Any {
    override fun invoke(it: PackUi): Any = it.packRequestId
}
