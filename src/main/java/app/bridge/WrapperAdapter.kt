/*
 * Adapts one wrapped delegate object to many unrelated callback interfaces. Each constructor
 * stores a target and a kind code, and most methods cast delegate to the type they expect, so a
 * method called on an instance built around a different target fails with ClassCastException. The
 * methods form separate paths: a stack-based rope balancer, a list of input nodes that receives
 * pointer events and is pruned, paging and menu notifications, window-inset handling that switches
 * on kind, billing setup callbacks, a classifier lookup over package fragments, a copy builder
 * that returns its wrapped function, and fling physics backed by a FlingCalculator. Those paths
 * share no state beyond kind and delegate, and both are fixed at construction.
 */
package app.bridge

import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.N_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.Y_2
import androidx.core.view.x0_2
import androidx.core.view.y0_2
import animation.DecaySpec
import animation.FloatAnimation
import animation.SpecList
import annotations.Annotations
import app.support.FragmentLookup
import app.restore.HostContext
import appcompat.ToolbarCallbacks
import billing.BillingAvailabilityListener
import billing.BillingConnector
import billing.BillingSetupTask
import bytes.ByteSequence
import bytes.RopeSequence
import collection.ObjectVector
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import content.ContextColors
import coordinator.ChildLayoutParams
import coroutines.CoroutineBuilders
import descriptors.CallableKind
import descriptors.CopyBuilder
import descriptors.DeclarationOwner
import descriptors.FunctionDescriptor
import descriptors.Modality
import descriptors.PackageFragment
import descriptors.PackageFragmentProvider
import descriptors.PackageFragmentSource
import descriptors.Visibility
import deserialized.DeserializedFragment
import di.InstanceProvider
import events.LoadRequest
import fling.FlingCalculator
import flow.FlowContext
import gesture.PointerBatch
import graphics.EdgeInsets
import input.InputNode
import json.EncoderConfig
import json.JsonObjectWriter
import layout.Coordinates
import menu.CascadingMenu
import menu.MenuBuilder
import menu.MenuCallback
import menu.MenuEntry
import menu.ShownMenu
import module.ContextModule
import module.ContextService
import names.ClassId
import names.FqName
import names.Name
import paging.PagingHost
import paging.Presenter
import physics.DecelerationRate
import physics.ScrollFriction
import physics.SplineCurve
import receivers.ReceiverParameter
import registry.SharedRegistry
import resolve.ClassData
import resolve.ClassFinder
import storage.LockingStorageManager
import storage.StorageManager
import stubs.StubFunction
import tasks.DeferredAction
import types.KotlinType
import unit.ScreenDensity
import views.ViewReleaser
import widget.MenuHoverListener
import widget.ViewUtils
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.Method
import java.util.Arrays
import java.util.Objects
import java.util.Stack
import java.util.concurrent.ConcurrentHashMap

class WrapperAdapter : OnApplyWindowInsetsListener, MenuCallback, MenuHoverListener, BillingClientStateListener,
    InstanceProvider, ClassFinder, SpecList, DecaySpec, CopyBuilder {
    // Selects which of the shared behaviours this instance performs; delegate holds its target.
    val kind: Int
    val delegate: Any?

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Kind 8, keeping the resolvers as delegate. The cast on storageManager throws
     * ClassCastException unless a LockingStorageManager is passed, so other storage managers are
     * rejected at construction.
     */
    constructor(storageManager: StorageManager, samWithReceiverResolvers: Iterable<*>) {
        this.kind = 8
        this.delegate = samWithReceiverResolvers
        storageManager as LockingStorageManager
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    /**
     * Kind 11, wrapping the provider that findClassifier later reads as a PackageFragmentSource.
     */
    constructor(packageFragmentProvider: PackageFragmentProvider) {
        this.kind = 11
        this.delegate = packageFragmentProvider
    }

    constructor(density: ScreenDensity) {
        this.kind = 13
        val friction = ScrollFriction.VALUE
        val calculator = FlingCalculator()
        calculator.friction = friction
        val screenDensity: Float = density.density
        // The coefficient scales linearly with density: a density of 2.0 gives 2 × 386.0878 × 160
        // × 0.84 ≈ 103780.4, and computeVelocity multiplies it by friction to get its travel
        // scale.
        calculator.physicalCoefficient = screenDensity * 386.0878f * 160.0f * 0.84f
        this.delegate = calculator
    }

    /**
     * With k of 12 the delegate is an ObjectVector backed by a 16-slot InputNode array, used by
     * the pointer-dispatch methods. Any other k yields an empty Stack for pushByteString.
     */
    constructor(k: Int) {
        this.kind = k
        if (k == 12) {
            this.delegate = ObjectVector(arrayOfNulls<InputNode>(16))
        } else {
            this.delegate = Stack<Any>()
        }
    }

    fun removeIdle(flow_mapping: FlowContext) {
        val anchorSpringAnimation = delegate as ObjectVector
        // Walks from the last index down to 0 so that removeAt only shifts entries already
        // visited. A node whose pointerIds set is empty is dropped, and an empty vector starts at
        // -1 and does nothing.
        var i = anchorSpringAnimation.count - 1
        while (-1 < i) {
            if ((anchorSpringAnimation.items[i] as InputNode).pointerIds.size == 0) {
                anchorSpringAnimation.removeAt(i)
            }
            i--
        }
    }

    // Pushes a balanced piece onto the stack, merging smaller trees so the rope stays balanced.
    fun pushByteString(byteString: ByteSequence) {
        if (byteString.isBalanced) {
            val i = byteString.size()
            // An exact hit returns the entry's index, while a miss returns -(insertion point) - 1,
            // which the next lines map back to the last entry not above the size. For a size
            // strictly between entries k and k+1 the search returns -(k+2), so binarySearch
            // becomes k and minimumLength is entry k+1.
            var binarySearch: Int = Arrays.binarySearch(RopeSequence.MIN_LENGTH_BY_DEPTH, i)
            if (binarySearch < 0) {
                binarySearch = -(binarySearch + 1) - 1
            }
            val minimumLength: Int = RopeSequence.MIN_LENGTH_BY_DEPTH[binarySearch + 1]
            @Suppress("UNCHECKED_CAST")
            val anchorSpringAnimation = delegate as Stack<ByteSequence>
            // Merging only happens when the stack top is shorter than the minimum length one depth
            // deeper than the new piece; otherwise the piece is pushed as is.
            if (!anchorSpringAnimation.isEmpty() && anchorSpringAnimation.peek().size() < minimumLength) {
                val minimumTailSize: Int = RopeSequence.MIN_LENGTH_BY_DEPTH[binarySearch]
                var leaf: ByteSequence = anchorSpringAnimation.pop()
                // Collects the short trees on top into one tree, stopping at the first entry at
                // least as long as the piece's own depth entry. Each popped tree goes on the left,
                // so byte order is kept.
                while (!anchorSpringAnimation.isEmpty() && anchorSpringAnimation.peek().size() < minimumTailSize) {
                    val popped: ByteSequence = anchorSpringAnimation.pop()
                    leaf = RopeSequence(popped, leaf)
                }
                var newTree = RopeSequence(leaf, byteString)
                // Keeps absorbing stack entries while the one below is shorter than the next
                // depth's minimum for the growing tree's length. An empty stack or a long enough
                // entry ends the loop.
                while (true) {
                    if (anchorSpringAnimation.isEmpty()) {
                        break
                    }
                    var index: Int = Arrays.binarySearch(RopeSequence.MIN_LENGTH_BY_DEPTH, newTree.totalLength)
                    if (index < 0) {
                        index = -(index + 1) - 1
                    }
                    val expectedSize = RopeSequence.MIN_LENGTH_BY_DEPTH[index + 1]
                    if (anchorSpringAnimation.peek().size() >= expectedSize) {
                        break
                    }
                    val leaf1: ByteSequence = anchorSpringAnimation.pop()
                    newTree = RopeSequence(leaf1, newTree)
                }
                anchorSpringAnimation.push(newTree)
                return
            }
            anchorSpringAnimation.push(byteString)
            return
        }
        // Unbalanced input must be a RopeSequence. Its halves are pushed left first so the bytes
        // stay in order, and each half is pushed directly or split further by the same rules.
        if (byteString !is RopeSequence) {
            throw IllegalArgumentException(
                "Has a new type of ByteString been created? Found " + byteString.javaClass.toString()
            )
        }
        pushByteString(byteString.left)
        pushByteString(byteString.right)
    }

    fun writeToString(value: Any?): String {
        val writer = StringWriter()
        return try {
            // Builds a fresh JsonObjectWriter on each call from the config's object and value
            // encoders, fallback encoder and null-skipping flag, so calls share no writer state.
            val headerBuilder = JsonObjectWriter(
                writer,
                (this.delegate as EncoderConfig).objectEncoders,
                (this.delegate as EncoderConfig).valueEncoders,
                (this.delegate as EncoderConfig).fallbackEncoder,
                (this.delegate as EncoderConfig).ignoreNullValues
            )
            headerBuilder.write(value)
            // finish and flush must run before the StringWriter is read, or buffered output would
            // be missing from the result.
            headerBuilder.finish()
            headerBuilder.jsonWriter.flush()
            writer.toString()
        } catch (e: IOException) {
            writer.toString()
        }
    }

    fun dispatchDepthChange(count: Int) {
        val dc = (delegate as PagingHost).callbacks
        // Only a positive count notifies the presenter; zero or negative values are ignored.
        // dispatchLevelChange and dispatchCountChange follow the same rule.
        if (count > 0) {
            Presenter.notifyChanged(dc.presenter as Presenter)
        }
    }

    fun hideAndRelease(clientView: View) {
        // Only a view that still has a parent is set to GONE; a detached view keeps its
        // visibility.
        if (clientView.parent != null) {
            clientView.visibility = View.GONE
        }
        delegate as ViewReleaser
        synchronized(SharedRegistry.getInstance().lock) {
        }
    }

    fun dispatchLevelChange(level: Int) {
        val binaryCss = (delegate as PagingHost).callbacks
        if (level > 0) {
            Presenter.notifyChanged(binaryCss.presenter as Presenter)
        }
    }

    fun dispatchToChildren(
        event: PointerBatch,
        requestSource: Coordinates,
        parent: FlowContext,
        k: Boolean
    ): Boolean {
        var anchorSpringAnimation = delegate as ObjectVector
        var anchorSpringAnimation2 = false
        // The count is read once before the loop, and every node gets the event even after one has
        // handled it. The result is true if any node returned true, and false for an empty vector.
        val j: Int = anchorSpringAnimation.count
        if (j > 0) {
            val radioGridGroup: Array<Any?> = anchorSpringAnimation.items
            var i = 0
            do {
                if ((radioGridGroup[i] as InputNode).dispatchEvent(event, requestSource, parent, k)) {
                    anchorSpringAnimation2 = true
                }
                i++
            } while (i < j)
        }
        return anchorSpringAnimation2
    }

    fun dispatchCountChange(count: Int) {
        val table = (delegate as PagingHost).callbacks
        if (count > 0) {
            Presenter.notifyChanged(table.presenter as Presenter)
        }
    }

    fun requestLoad(loadType: LoadType) {
        // The load tracker both dispatches the request and is passed inside it, next to the load
        // type.
        val tab = (delegate as PagingHost).loadTracker
        tab.dispatch(LoadRequest(loadType, tab))
    }

    fun updateAll() {
        var i = 0
        while (true) {
            // delegate and count are re-read on each pass, so the loop sees the list shrink as
            // nodes are removed.
            val anchorSpringAnimation = delegate as ObjectVector
            if (i >= anchorSpringAnimation.count) {
                return
            }
            val node = anchorSpringAnimation.items[i] as InputNode
            // A detached node is removed before dispose, and i is not advanced because the next
            // node has shifted into slot i.
            if (!node.node.isAttached) {
                anchorSpringAnimation.removeAt(i)
                node.dispose()
                continue
            }
            i++
            node.refresh()
        }
    }

    // Schedules the hover action for the menu shown after the given one.
    override fun postRemoval(menu: MenuBuilder?, item: MenuEntry?) {
        val animatedSplashManager = delegate as CascadingMenu
        val handler: Handler = animatedSplashManager.hoverHandler
        // A null token removes every pending callback on the hover handler, so only the action
        // posted below stays queued.
        handler.removeCallbacksAndMessages(null)
        val backStackEntryList = animatedSplashManager.showingMenus
        val size = backStackEntryList.size
        var index = 0
        // Finds the showing entry whose menu is the same object (===) as the one given. If none
        // matches, index becomes -1 and nothing is posted.
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (backStackEntryList[index] as ShownMenu).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        // The action targets the entry after the match: with showing menus A, B, C and menu B,
        // nextEntry is C; for C it is null.
        index++
        val nextEntry: ShownMenu? = if (index < backStackEntryList.size) backStackEntryList[index] as ShownMenu else null
        val key = DeferredAction(this, nextEntry, item, menu, 3)
        val time = SystemClock.uptimeMillis() + 200L
        // The menu is the token, which lets cancelPending remove this action for that menu alone.
        // The action runs 200 ms after the current uptime.
        animatedSplashManager.hoverHandler.postAtTime(key, menu, time)
    }

    override fun cancelPending(menu: MenuBuilder?, item: MenuEntry?) {
        val navigatorLocalExtra = delegate as CascadingMenu
        // Removes only callbacks and messages tokened with this menu, such as the action
        // postRemoval queued for it.
        navigatorLocalExtra.hoverHandler.removeCallbacksAndMessages(menu)
    }

    /**
     * Kind 1 updates a CoordinatorLayout and returns the insets unchanged. Any other kind adjusts
     * a top bar and a status guard inside a HostContext, then hands the original or rebuilt insets
     * to Y_2.g.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (kind) {
            1 -> {
                val coordinatorLayout = delegate as CoordinatorLayout
                // Work is skipped when the insets equal the stored ones, so repeated identical
                // dispatches cause no layout pass.
                if (!Objects.equals(coordinatorLayout.p, insets)) {
                    coordinatorLayout.p = insets
                    val hasTopStableInset = insets.d() > 0

                    coordinatorLayout.q = hasTopStableInset
                    // The layout is told it draws when d() is positive or it has a background.
                    // With neither, setWillNotDraw(true) lets it skip drawing.
                    coordinatorLayout.setWillNotDraw(!hasTopStableInset && coordinatorLayout.getBackground() == null)
                    val impl = insets.a
                    var i = 0
                    if (!impl.n()) {
                        val childCount: Int = coordinatorLayout.getChildCount()
                        while (i < childCount) {
                            val child = coordinatorLayout.getChildAt(i)
                            if (child.getFitsSystemWindows() &&
                                (child.getLayoutParams() as ChildLayoutParams).behavior != null &&
                                impl.n()
                            ) {
                                break
                            }
                            i++
                        }
                    }
                    // A layout is requested only when the insets changed.
                    coordinatorLayout.requestLayout()
                }
                insets
            }
            else -> {
                // d keeps the original value so the end of the method can tell whether
                // systemWindowInsetTop was overridden.
                val d: Int = insets.d()
                val hostContext = delegate as HostContext
                var systemWindowInsetTop: Int = insets.d()
                val barView: View? = hostContext.topBarView
                var showStatusGuard = false
                // Margins are only managed for a bar view with margin layout params. Without one,
                // showStatusGuard stays false, the top value stays unchanged and the insets pass
                // through as received.
                if (barView != null && barView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val layoutParams = barView.layoutParams as ViewGroup.MarginLayoutParams
                    var marginsChanged = true
                    if (barView.isShown) {
                        // The two rects are created together on first use and reused on later
                        // calls.
                        if (hostContext.insetsRect == null) {
                            hostContext.insetsRect = Rect()
                            hostContext.localInsetsRect = Rect()
                        }
                        val bounds: Rect = hostContext.insetsRect!!
                        val position: Rect? = hostContext.localInsetsRect
                        // The b(), d(), c() and a() values fill the rect's left, top, right and
                        // bottom, in the order Rect.set takes them.
                        bounds.set(insets.b(), insets.d(), insets.c(), insets.a())
                        val contentRoot = hostContext.contentRoot
                        val computeMethod: Method? = ViewUtils.computeFitSystemWindowsMethod
                        // The reflective call may adjust bounds and position in place. When the
                        // method is absent, or the call fails and is logged at debug level, the
                        // rect keeps the raw values.
                        if (computeMethod != null) {
                            try {
                                computeMethod.invoke(contentRoot, bounds, position)
                            } catch (e: Exception) {
                                Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                            }
                        }
                        val top: Int = bounds.top
                        val left: Int = bounds.left
                        val right: Int = bounds.right

                        val rootInsets: WindowInsetsCompat? = N_2.a(hostContext.contentRoot)
                        // A content root with no insets gives 0 for both side margins of the
                        // guard.
                        val rootLeft: Int = if (rootInsets == null) {
                            0
                        } else {
                            rootInsets.b()
                        }
                        val rootRight: Int = if (rootInsets == null) {
                            0
                        } else {
                            rootInsets.c()
                        }
                        val marginsUpdated: Boolean
                        // marginsUpdated is true only when at least one of the three margins
                        // differs. The params object is edited in place here and applied further
                        // down.
                        if (layoutParams.topMargin == top && layoutParams.leftMargin == left &&
                            layoutParams.rightMargin == right
                        ) {
                            marginsUpdated = false
                        } else {
                            layoutParams.topMargin = top
                            layoutParams.leftMargin = left
                            layoutParams.rightMargin = right
                            marginsUpdated = true
                        }
                        val context = hostContext.context
                        // The guard view is created once, the first time top is positive. It
                        // starts GONE, with height equal to the bar's new top margin and side
                        // margins taken from the root insets.
                        if (top > 0 && hostContext.statusGuard == null) {
                            hostContext.statusGuard = View(context)
                            hostContext.statusGuard!!.visibility = View.GONE
                            val statusBarParams =
                                FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51)
                            statusBarParams.leftMargin = rootLeft
                            statusBarParams.rightMargin = rootRight
                            hostContext.contentRoot.addView(
                                hostContext.statusGuard!!,
                                -1,
                                statusBarParams
                            )
                        } else {
                            // When the guard already exists, or top is not positive, an existing
                            // guard's height and side margins are synced to the bar's top margin
                            // and the root insets. setLayoutParams is called only when something
                            // differs.
                            val existingGuard = hostContext.statusGuard
                            if (existingGuard != null) {
                                val applyMarginInsets = existingGuard.layoutParams as ViewGroup.MarginLayoutParams
                                val marginsDiffer = applyMarginInsets.height != layoutParams.topMargin ||
                                    applyMarginInsets.leftMargin != rootLeft ||
                                    applyMarginInsets.rightMargin != rootRight
                                if (marginsDiffer) {
                                    applyMarginInsets.height = layoutParams.topMargin
                                    applyMarginInsets.leftMargin = rootLeft
                                    applyMarginInsets.rightMargin = rootRight
                                    hostContext.statusGuard!!.setLayoutParams(applyMarginInsets)
                                }
                            }
                        }
                        val guard = hostContext.statusGuard
                        // Once a guard exists it is shown whenever the bar is shown, even if top
                        // is now 0.
                        showStatusGuard = guard != null
                        // The color is chosen only when the guard is not yet visible, based on the
                        // light-status-bar flag of its system UI visibility. A guard that is
                        // already visible keeps its color.
                        if (showStatusGuard && guard!!.visibility != View.VISIBLE) {
                            val statusGuard = hostContext.statusGuard!!
                            statusGuard.setBackgroundColor(
                                if ((statusGuard.windowSystemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) {
                                    ContextColors.getColor(context, 2131099654)
                                } else {
                                    ContextColors.getColor(context, 2131099653)
                                }
                            )
                        }
                        // Unless keepTopInset is set, a shown guard consumes the top value: for
                        // example, d() of 60 becomes 0, which later forces the insets to be
                        // rebuilt.
                        if (!hostContext.keepTopInset && showStatusGuard) {
                            systemWindowInsetTop = 0
                        }
                        marginsChanged = marginsUpdated
                    } else if (layoutParams.topMargin != 0) {
                        layoutParams.topMargin = 0
                    } else {
                        marginsChanged = false
                    }
                    if (marginsChanged) {
                        // Reassigning the params makes the view pick up the edited margins.
                        barView.layoutParams = layoutParams
                    }
                }
                val statusGuardView = hostContext.statusGuard
                if (statusGuardView != null) {
                    // Runs even without a bar view, so a guard created earlier is hidden whenever
                    // the bar is missing or not shown.
                    statusGuardView.visibility = if (showStatusGuard) View.VISIBLE else View.GONE
                }
                var ins: WindowInsetsCompat = insets
                // Insets are rebuilt only when the top value was cleared. The builder is y0_2 from
                // API 30 and x0_2 below, and the EdgeInsets keeps b(), c() and a() with the new
                // top.
                if (d != systemWindowInsetTop) {
                    val left = insets.b()
                    val right = insets.c()
                    val bottom = insets.a()
                    val compatbuilder: x0_2 = if (Build.VERSION.SDK_INT >= 30) {
                        y0_2(insets)
                    } else {
                        x0_2(insets)
                    }
                    compatbuilder.f(EdgeInsets.of(left, systemWindowInsetTop, right, bottom))
                    ins = compatbuilder.b()
                }

                // Whatever Y_2.g returns for the view and these insets is the listener's result.
                Y_2.g(v, ins)
            }
        }
    }

    override fun findClassifier(classId: ClassId): ClassData? {
        val fqName: FqName = classId.packageFqName()

        // Collects the fragments of the class's package, keeps only deserialized ones, and returns
        // the first non-null answer from their own class finders. The result is null when no
        // fragment knows the class.
        return (FragmentLookup.collectFragments(delegate as PackageFragmentSource, fqName) as ArrayList<PackageFragment>)
            .filterIsInstance<DeserializedFragment>()
            .firstNotNullOfOrNull { t -> t.classFinder.findClassifier(classId) }
    }

    override fun toNanos(velocity: Float): Long {
        // exp(splineDeceleration / (rate - 1)) × 1000 is truncated to whole milliseconds before
        // being scaled to nanoseconds, so 250.7 becomes 250 000 000 ns.
        return (Math.exp((delegate as FlingCalculator).splineDeceleration(velocity) / (DecelerationRate.VALUE - 1.0)) * 1000.0)
            .toLong() * 1000000L
    }

    override fun minimumVelocity(): Float {
        return 0.0f
    }

    override fun get(index: Int): FloatAnimation {
        // The index is ignored; every index yields the same wrapped FloatAnimation.
        return delegate as FloatAnimation
    }

    override fun onItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        return false
    }

    override fun openMenu(k: MenuBuilder) {
        val view = delegate as ToolbarCallbacks
        // If the toolbar's overflow menu is showing, the callback is told the panel closed.
        // Otherwise onMenuOpened runs only when onPreparePanel for the options panel returns true.
        val overflowShowing = view.actionBar.toolbar.isOverflowMenuShowing()
        val callback: Window.Callback = view.windowCallback
        if (overflowShowing) {
            callback.onPanelClosed(108, k)
        } else if (callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, k)) {
            callback.onMenuOpened(108, k)
        }
    }

    override fun onBillingServiceDisconnected() {
        val sb = (this.delegate as BillingConnector)
        // Only clears the pending connection attempt; the availability listener is not notified
        // here.
        sb.endConnectionAttempt()
    }

    // Copy options are ignored; build() returns the wrapped function.
    override fun withValueParameters(parameters: List<*>): CopyBuilder {
        return this
    }

    override fun withParameters(parameters: List<*>): CopyBuilder {
        return this
    }

    override fun withReturnType(type: KotlinType): CopyBuilder {
        return this
    }

    override fun withOwner(owner: DeclarationOwner): CopyBuilder {
        return this
    }

    override fun withOriginal(): CopyBuilder {
        return this
    }

    override fun asCopy(): CopyBuilder {
        return this
    }

    override fun withModality(modality: Modality): CopyBuilder {
        return this
    }

    override fun withVisibility(visibility: Visibility): CopyBuilder {
        return this
    }

    override fun withKind(newKind: CallableKind?): CopyBuilder {
        return this
    }

    override fun withAnnotations(additionalAnnotations: Annotations): CopyBuilder {
        return this
    }

    override fun withDispatchReceiver(el: ReceiverParameter?): CopyBuilder {
        return this
    }

    override fun build(): FunctionDescriptor {
        return delegate as StubFunction
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        billingResult.toString()
        val sb = (delegate as BillingConnector)
        // The attempt is ended before the result is checked, for both outcomes.
        sb.endConnectionAttempt()
        val sb0 = sb.listener
        val z0 = BillingConnector.isOk(billingResult)
        // An OK result reports availability and launches BillingSetupTask on the connector's
        // scope. Any other result reports unavailability and an error message carrying the
        // result's a value.
        if (z0) {
            (sb0 as BillingAvailabilityListener).onAvailabilityChanged(true)
            val sb1 = BillingSetupTask(sb, null)
            CoroutineBuilders.launch(sb.scope, null, null, sb1, 3)
        } else {
            (sb0 as BillingAvailabilityListener).onAvailabilityChanged(false)
            sb.reportError("onBillingSetupFinished Billing unavailable: " + billingResult.a)
        }
    }

    override fun provide(): Any {
        // A null context from the holder throws NullPointerException rather than returning null.
        // Otherwise each call wraps the context in a new ContextService.
        val normalized = ((delegate as ContextModule).contextHolder.context
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method"))
        return ContextService(normalized)
    }

    override fun withName(name: Name): CopyBuilder {
        return this
    }

    override fun withNullable(): CopyBuilder {
        return this
    }

    override fun withUserData(): CopyBuilder {
        return this
    }

    override fun withAllDetails(): CopyBuilder {
        return this
    }

    override fun withDefaults(): CopyBuilder {
        return this
    }

    /**
     * The result is current plus a signed travel: exp(rate / (rate - 1) × splineDeceleration) ×
     * friction × physicalCoefficient. Its sign comes from velocityThreshold, so a negative
     * threshold subtracts the travel.
     */
    override fun computeVelocity(current: Float, velocityThreshold: Float): Float {
        val sb: FlingCalculator = this@WrapperAdapter.delegate as FlingCalculator
        val v = sb.splineDeceleration(velocityThreshold).toDouble()
        val dFriction = DecelerationRate.VALUE.toDouble()
        val dista = (sb.friction * sb.physicalCoefficient).toDouble()
        val vanish = (Math.exp(dFriction / (dFriction - 1.0) * v) * dista).toFloat()
        return Math.signum(velocityThreshold) * vanish + current
    }

    /**
     * Elapsed nanoseconds are cut to whole milliseconds and divided by the fling duration: 250 000
     * 000 ns in a 500 ms fling gives fraction 0.5, and a non-positive duration uses 1. The result
     * is the spline's velocity coefficient times distance over duration, scaled by 1000 and signed
     * like the initial velocity.
     */
    override fun computeDistance(durationNanos: Long, velocity: Float): Float {
        val time = durationNanos / 1000000L
        val state = (delegate as FlingCalculator).flingInfo(velocity)
        val totalDuration = state.duration
        val point = SplineCurve.pointAt(if (totalDuration > 0) time.toFloat() / totalDuration else 1f)
        return Math.signum(state.initialVelocity) * point.velocityCoefficient * state.distance / totalDuration * 1000f
    }

    /**
     * Uses the same elapsed fraction as computeDistance. It returns current plus the signed fling
     * distance times the spline's distance coefficient at that fraction.
     */
    override fun computeDelta(current: Float, velocity: Float, durationNanos: Long): Float {
        val time = durationNanos / 1000000L
        val state = (delegate as FlingCalculator).flingInfo(velocity)
        val totalDuration = state.duration
        val alpha = if (totalDuration > 0) time.toFloat() / totalDuration else 1f
        val initialVelocity = state.initialVelocity
        val distance = state.distance
        return Math.signum(initialVelocity) * distance * SplineCurve.pointAt(alpha).distanceCoefficient + current
    }
}
