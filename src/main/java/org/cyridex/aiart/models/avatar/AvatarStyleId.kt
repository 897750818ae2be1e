/*
 * Wraps a style identifier string at no allocation cost; each check is an exact, case-sensitive
 * match against one fixed identifier, and defaultStyle builds the "default" one.
 */
package org.cyridex.aiart.models.avatar

@JvmInline
value class AvatarStyleId(val value: String) {
    fun isDefault() = value == DEFAULT
    fun isMetamorphosis() = value == "metamorphosis"
    fun isPoseControlled() = value == POSE_CONTROLLED

    companion object {
        fun defaultStyle(): AvatarStyleId = AvatarStyleId(DEFAULT)

        const val DEFAULT = "default"
        const val POSE_CONTROLLED = "pose_controlled"
    }
}
