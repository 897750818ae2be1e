/*
 * Supplies media3 with an overlay texture for each frame, built from the bitmap
 * VideoAnimationBitmap returns for that presentation time. getTextureId uploads a new texture only
 * when that bitmap changes, deleting the previous one first, and caches both the bitmap and the
 * texture id. getTextureSize reads the cached bitmap, so getTextureId must run before it.
 */
package org.cyridex.aiart.repositories.utils

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils
import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.common.util.GlUtil
import androidx.media3.common.util.Size
import androidx.media3.effect.TextureOverlay

class FrameOverlay(private val videoAnimation: VideoAnimationBitmap) : TextureOverlay() {

    private var lastBitmap: Bitmap? = null
    /**
     * A value of -1 means no texture exists yet, so the first upload skips the delete.
     */
    private var lastTextureId: Int = -1

    @Throws(VideoFrameProcessingException::class)
    fun getBitmap(presentationTimeUs: Long) = videoAnimation.getBitmap(presentationTimeUs)

    @SuppressLint("Recycle")
    @Throws(VideoFrameProcessingException::class)
    override fun getTextureId(presentationTimeUs: Long): Int {
        val bitmap = getBitmap(presentationTimeUs)
        // An unchanged bitmap reuses the cached texture id with no GL work.
        if (bitmap != lastBitmap) {
            try {
                lastBitmap = bitmap
                if (lastTextureId != -1) {
                    GLES20.glDeleteTextures(1, intArrayOf(lastTextureId), 0)
                    GlUtil.checkGlError()
                }
                lastTextureId = GlUtil.w(
                    bitmap.width, bitmap.height,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,
                )
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lastTextureId)
                // A vertically flipped copy of the bitmap is what goes into level 0 of the bound
                // texture.
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, lastBitmap!!.flipBitmapVertically(), 0)
                GlUtil.checkGlError()
            } catch (e: GlUtil.GlException) {
                // GL errors are rethrown as the exception type that the overlay methods declare.
                throw VideoFrameProcessingException(e)
            }
        }
        return lastTextureId
    }

    override fun getTextureSize(presentationTimeUs: Long): Size {
        return Size(lastBitmap!!.width, lastBitmap!!.height)
    }
}
