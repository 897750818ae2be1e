/*
 * Exposes the watermark drawable's resource id as one shared constant.
 */
package org.cyridex.aiart.presentation.common_generate_result

public object ImgWatermark {

    public val imgWatermark: Int = R.drawable.img_watermark
}
