/*
 * Models one video card in a list. A card is either still in progress, holding name,
 * estimated-time and request-id texts, or downloaded, holding a preview image. Both variants carry
 * the id declared on the sealed parent. Each variant writes out equals and hashCode over all of
 * its constructor properties.
 */
package org.cyridex.aiart.presentation.features.video_editor

import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi

sealed class VideoCardUi(
  public open val id: Int,
) {

  public data class InProgress(
    override val id: Int,
    public val name: TextUi,
    public val estimateTime: TextUi,
    public val requestId: TextUi,
  ) : VideoCardUi(id) {
    public override fun hashCode(): Int {
      // Starts from the id and folds in each field as 31 * result + fieldHash. For example, id 2
      // and a name hash of 5 give 67 before the next field is added. Int overflow wraps around
      // silently.
      var result = id
      result = 31 * result + name.hashCode()
      result = 31 * result + estimateTime.hashCode()
      result = 31 * result + requestId.hashCode()
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) 
        return true
      // An InProgress card never equals a Downloaded card, even when the ids match.
      if (other !is VideoCardUi.InProgress) 
        return false
      // Fields are compared in declaration order, and the first mismatch returns false.
      if (id != other.id) return false
      if (name != other.name) return false
      if (estimateTime != other.estimateTime) return false
      if (requestId != other.requestId) return false
      return true
    }

  }

  public data class Downloaded(
    override val id: Int,
    public val previewVideo: ImageUi,
  ) : VideoCardUi(id) {
    public override fun hashCode(): Int {
      // Uses the same 31-multiplier fold as InProgress, over the id and the preview only.
      var result = id
      result = 31 * result + previewVideo.hashCode()
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) 
        return true
      if (other !is VideoCardUi.Downloaded) 
        return false
      if (id != other.id) return false
      if (previewVideo != other.previewVideo) return false
      return true
    }

  }
}
