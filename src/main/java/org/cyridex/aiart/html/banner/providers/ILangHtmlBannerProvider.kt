/*
 * Supplies a single Lang value to the banner code.
 */
package org.cyridex.aiart.html.banner.providers

import org.cyridex.aiart.models.Lang

interface ILangHtmlBannerProvider {

    val lang: Lang
}
