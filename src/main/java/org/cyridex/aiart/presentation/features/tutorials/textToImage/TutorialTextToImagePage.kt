/*
 * Names five tutorial pages, with ordinals 0 to 4 in declaration order.
 */
package org.cyridex.aiart.presentation.features.tutorials.textToImage

enum class TutorialTextToImagePage {
    PAGE_1,
    PAGE_2,
    PAGE_3,
    PAGE_4,
    PAGE_5,
}
