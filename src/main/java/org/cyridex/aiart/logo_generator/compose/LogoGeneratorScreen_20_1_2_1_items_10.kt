/*
 * Draws one grid cell by taking the LogoLocalExampleUi at the given index and showing its preview
 * image through LogoExample, skipping the work when the composer reports that nothing changed.
 */
package org.cyridex.aiart.logo_generator.compose

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import org.cyridex.aiart.logo_generator.LogoLocalExampleUi
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.toImageLocalUi

class LogoGeneratorScreen_20_1_2_1_items_10(
    private val items: List<LogoLocalExampleUi>,
    private val onLogoExampleClicked: Function1<String, Unit>
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {

    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty: Int
        // With no bits under 0xe from the caller, the composer decides: 4 if scope changed, 2 if
        // not.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // The index works the same way under 0x70, adding 32 if it changed or 16 if not.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Nothing relevant changed: skip recomposition of this item.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // An index outside items throws.
        val item = items[index]
        composer.startReplaceGroup(260450853)
        val image = item.previewPath.toImageLocalUi()
        composer.startReplaceGroup(260451020)
        val invalid = composer.changed(onLogoExampleClicked) or composer.changed(item)
        var onClick = composer.rememberedValue()
        // A new click callback is built on first composition or when the handler or the item
        // changed; otherwise the remembered one is reused.
        if (invalid || onClick === Composer.Empty) {
            onClick = LogoGeneratorScreen_20_1_2_1_6_1_1(onLogoExampleClicked, item)
            composer.updateRememberedValue(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        val function = onClick as Function0<Unit>
        composer.endReplaceGroup()
        LogoExample(image, true, function, composer, ImageUi.`$stable` or 0x30, 0)
        composer.endReplaceGroup()
    }
}
