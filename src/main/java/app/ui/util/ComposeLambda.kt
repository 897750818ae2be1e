/*
 * Packs five different bodies into one two-argument function object, picked at invoke time by kind
 * and fed the captured values first, second and third. Kinds 0, 3, 4 and the fallback take a
 * composer plus an integer flag, and either skip their group or emit content. Kinds 1 and 2 take a
 * density plus packed constraints and compute track sizes and offsets for a vertical or horizontal
 * lazy grid. Each branch casts the captured values to the types it expects, so the constructor
 * arguments must match the chosen kind or invoke fails with a ClassCastException.
 */
package app.ui.util

import app.dispatch.AppComposer
import app.dispatch.AppComposerImpl
import app.dispatch.Composables
import app.dispatch.MutableStateHolder
import app.dispatch.NodeApplier
import app.dispatch.NodeUpdater
import app.geometry.PackedValue
import app.ui.GridMeasureResult
import app.ui.GridSizeCalculator
import app.helpers.ComposeHelpers
import app.lambda.ComposableBlock
import app.lambda.ComposableBlocks
import app.layout.BoxLayouts
import app.layout.GridColumns
import app.layout.GridPadding
import app.layout.GridRows
import app.material.BorderDrawer
import app.material.BorderSizes
import app.material.ContentColor
import app.material.ContentLambda
import app.measure.LayoutContent
import app.media.ColorFactory
import app.modifier.AlignmentCompanion
import app.node.NodeOps
import app.resources.StringResources
import app.unit.Direction
import app.unit.LayoutConstraints
import app.unit.ScreenDensity
import kotlin.Unit
import kotlin.jvm.internal.Lambda

// Shared two-argument lambda; `kind` selects which body runs.
class ComposeLambda(first: Any?, second: Any?, third: Any?, kind: Int) : Lambda<Any>(2), Function2<Any, Any, Any> {
    /**
     * Kinds 0 to 4 pick dedicated bodies; any other value falls through to the string-rendering
     * branch.
     */
    val kind: Int
    /**
     * The captured values are untyped and their meaning depends on kind; for kind 1, first is the
     * grid padding, second the size calculator and third the column spec.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    init {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Returns Unit for the composer-driven kinds and a GridMeasureResult for kinds 1 and 2, which
     * is why the return type is Any.
     */
    override fun invoke(p1: Any, p2: Any): Any {
        val second = this.second
        val first = this.first
        val third = this.third
        when (kind) {
            0 -> {
                val composer = p1 as AppComposer
                // The group is skipped only when the flag masked with 0xb equals 2 and the
                // composer reports it is skipping; otherwise the grid content is composed.
                if ((p2 as Number).toInt() and 0xb == 2 && (composer as AppComposerImpl).isSkipping) {
                    (composer as AppComposerImpl).skipGroup()
                } else {
                    LazyGridUtils.lazyGridContent(
                        first as LazyGridContent,
                        second as ListStateHolder,
                        third as Function2<AppComposer, Int, Unit>,
                        composer,
                        72,
                    )
                }
                return Unit
            }
            1 -> {
                val density = p1 as ScreenDensity
                val constraints = (p2 as LayoutConstraints).value
                // A vertical grid splits its width among columns, so an unbounded max width has no
                // finite size to divide and is rejected before any arithmetic.
                if (LayoutConstraints.maxWidth(constraints) == Int.MAX_VALUE) {
                    throw IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.".toString())
                }
                // The direction is fixed to Ltr rather than read from the surroundings, so padding
                // resolution and column arrangement always use left-to-right.
                val direction = Direction.Ltr
                val padding = first as GridPadding
                val start = androidx.compose.foundation.layout.a_2.e(padding, direction)
                val horizontal = androidx.compose.foundation.layout.a_2.d(padding, direction) + start
                // The width left for columns is the max width minus the summed horizontal padding
                // rounded to pixels; for example, a 32 dp sum at density 2 leaves 1080 - 64 = 1016
                // px of a 1080 px max width.
                val available = LayoutConstraints.maxWidth(constraints) - density.roundToPx(horizontal)
                val columns = third as GridColumns
                val spacing = density.roundToPx(columns.spacing())
                // The calculator splits the available space into one size per track given the
                // spacing; positions gets one slot per size and is filled in place by arrange.
                val sizes = (second as GridSizeCalculator).calculateSizes(available, spacing).toIntArray()
                val positions = IntArray(sizes.size)
                columns.arrange(density, available, sizes, direction, positions)
                return GridMeasureResult(sizes, positions)
            }
            2 -> {
                val density = p1 as ScreenDensity
                val constraints = (p2 as LayoutConstraints).value
                // This mirrors the vertical case: a horizontal grid splits its height among rows,
                // so an unbounded max height is rejected.
                if (LayoutConstraints.maxHeight(constraints) == Int.MAX_VALUE) {
                    throw IllegalArgumentException("LazyHorizontalGrid's height should be bound by parent.".toString())
                }
                val padding = first as GridPadding
                val top = padding.calculateTopPadding()
                val vertical = padding.calculateBottomPadding() + top
                // Top and bottom padding are used directly, so no direction is involved; for
                // example, 8 dp on each side at density 3 removes 48 px from the max height.
                val available = LayoutConstraints.maxHeight(constraints) - density.roundToPx(vertical)
                val rows = third as GridRows
                val spacing = density.roundToPx(rows.spacing())
                val sizes = (second as GridSizeCalculator).calculateSizes(available, spacing).toIntArray()
                val positions = IntArray(sizes.size)
                // Unlike the column case, rows.arrange takes no direction argument.
                rows.arrange(density, available, sizes, positions)
                return GridMeasureResult(sizes, positions)
            }
            3 -> {
                val composer = p1 as AppComposer
                if ((p2 as Number).toInt() and 0xb == 2 && (composer as AppComposerImpl).isSkipping) {
                    (composer as AppComposerImpl).skipGroup()
                } else {
                    // The color is read from the state holder during composition, so this group
                    // observes that state and the provided content color follows its changes.
                    val state = (first as MutableStateHolder<*>).value as ColorFactory
                    val provided = ContentColor.local.provides(ColorFactory.wrap(state.value))
                    val content = third as ComposableBlock
                    val padding = second as GridPadding
                    // Descendants composed inside this call see the provided color through
                    // ContentColor.local, and the content block receives the padding.
                    Composables.provideLocal(
                        provided,
                        ComposableBlocks.composableLambda(composer, -1699085201, ContentLambda(padding, content, 1)),
                        composer,
                        48,
                    )
                }
                return Unit
            }
            4 -> {
                val composer = p1 as AppComposer
                if ((p2 as Number).toInt() and 0xb == 2 && (composer as AppComposerImpl).isSkipping) {
                    (composer as AppComposerImpl).skipGroup()
                } else {
                    val modifier = androidx.compose.ui.layout.a_2.c("border")
                    // The border color is the raw packed value read from the state holder, so a
                    // change to it recomposes this group.
                    val color = ((first as MutableStateHolder<*>).value as PackedValue).value
                    val width = BorderSizes.width
                    val padding = second as GridPadding
                    // The tagged modifier is combined with a BorderDrawer built from the color and
                    // padding; the result becomes the modifier content of the emitted node.
                    val bordered = androidx.compose.ui.draw.a_2.c(modifier, BorderDrawer(color, padding))
                    // Box layout emitted inline: one node with the bordered modifier, then the content.
                    val impl = composer as AppComposerImpl
                    impl.startGroup(733328855)
                    val measurePolicy = BoxLayouts.measurePolicy(AlignmentCompanion.boxAlignment, true, impl)
                    impl.startGroup(-1323940314)
                    val compoundKey = impl.compoundKey
                    val locals = impl.currentLocals()
                    val factory = NodeOps.factory
                    val content = LayoutContent.modifierContent(bordered)
                    // Node emission needs a NodeApplier; any other applier is reported through
                    // invalidApplier before a node is started.
                    if (impl.applier !is NodeApplier) {
                        Composables.invalidApplier()
                    }
                    impl.startNode()
                    // A new node is created only while inserting; during recomposition the
                    // existing node is reused and its properties are updated below.
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Composables.update(impl, measurePolicy, NodeOps.setMeasurePolicy)
                    Composables.update(impl, locals, NodeOps.setLocals)
                    val setKey = NodeOps.setCompositeKey
                    // The composite key is written on insert, or when the stored value differs, so
                    // an unchanged recomposition skips the write.
                    if (impl.inserting || impl.currentValue() != compoundKey) {
                        ComposeHelpers.updateCompositeKey(compoundKey, impl, compoundKey, setKey)
                    }
                    ComposeHelpers.startContent(0, content, NodeUpdater(impl), impl, 2058660585)
                    impl.startGroup(1661575907)
                    // The child block is optional; when it is null the box is emitted with no
                    // children.
                    val function = third as Function2<AppComposer, Int, Unit>?
                    if (function != null) {
                        function.invoke(impl, 0)
                    }
                    // This closes the content, node and groups opened above; each start must stay
                    // paired with its end in this order, or the composer's group nesting breaks.
                    ComposeHelpers.endContent(impl, false, false, true, false)
                    impl.finishGroup(false)
                }
                return Unit
            }
            else -> {
                val composer = p1 as AppComposer
                if ((p2 as Number).toInt() and 0xb == 2 && (composer as AppComposerImpl).isSkipping) {
                    (composer as AppComposerImpl).skipGroup()
                } else {
                    // The format arguments are copied first, so render never receives the captured
                    // array itself.
                    val os1 = (third as Array<Any?>).copyOf()
                    StringResources.render(first as String?, second as String?, composer, os1)
                }
                return Unit
            }
        }
    }
}
