/*
 * Wraps a category id string and reports, ignoring case, whether it names the text-to-image or the
 * image-to-image style category.
 */
package org.cyridex.aiart.models.dynamic

@JvmInline
value class StyleCategoryId(val value: String) {

    /**
     * For example, "ImageToImage_Styles" also matches, and any other value leaves both flags
     * false.
     */
    val isImageStyles: Boolean get() = value.equals(CATEGORY_IMAGE, ignoreCase = true)

    val isTextStyles: Boolean get() = value.equals(CATEGORY_TEXT, ignoreCase = true)

    companion object {
        private const val CATEGORY_TEXT = "textToImage_styles"
        private const val CATEGORY_IMAGE = "imageToImage_styles"
    }

}
