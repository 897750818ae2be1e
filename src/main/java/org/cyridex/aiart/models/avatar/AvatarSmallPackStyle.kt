/*
 * Describes one small-pack style entry and decides whether its avatar count is the small size;
 * isPoseControlled is null unless given.
 */
package org.cyridex.aiart.models.avatar

data class AvatarSmallPackStyle(
    val id: String,
    val styleId: AvatarStyleId,
    val avatarsCount: Int,
    val previewPath: String,
    val title: String,
    val isPoseControlled: Boolean? = null,
) {
    /**
     * True only when the count equals DEFAULT_AVATARS_SMALL_SIZE_COUNT; e.g. 5 gives true, while 4
     * or 6 give false.
     */
    fun isSmallSize(): Boolean = avatarsCount == DEFAULT_AVATARS_SMALL_SIZE_COUNT
}
