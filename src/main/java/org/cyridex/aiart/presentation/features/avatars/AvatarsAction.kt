/*
 * Represents avatar screen actions: doing nothing, or opening a style named by a string.
 */
package org.cyridex.aiart.presentation.features.avatars

sealed class AvatarsAction {

    data object Nothing : AvatarsAction()

    data class OpenStyle(val style: String) : AvatarsAction()
}
