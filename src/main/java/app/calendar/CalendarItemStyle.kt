/*
 * A grab-bag class whose single `kind` value picks the container that `createContainer` returns,
 * while its companion holds standalone helpers. One pair of companion methods maintains a shared
 * timeout queue: a linked list hanging off `TimeoutNode.head`, kept sorted by each node's
 * `timeoutAt`. `scheduleTimeout` lazily creates that head and starts a daemon watchdog thread, so
 * it must run before `takeNextTimeout`, which dereferences the head with `!!`. The other helpers
 * do piecewise-linear interpolation, class-name and path checks, log-level dispatch, and building
 * a style from a style resource. A further group packs min/max width and height bounds into one
 * Long, with `bitsForSize` choosing the field widths.
 */
package app.calendar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.wifi.WifiManager
import android.util.Log
import app.restore.RestoreCallback
import app.worker.adapter.ComponentAdapter
import checks.Preconditions
import coil.memory.MemoryCache
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.firebase.components.ComponentRegistrar
import components.ComponentEntry
import components.ComponentProvider
import components.ResultMapper
import constructors.SchemaSource
import errors.NoWhenBranchException
import imagecache.BitmapCache
import imagecache.CacheEntry
import injection.ComponentContainer
import java.util.Arrays
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.TimeUnit
import layout.Constraints
import names.PackageFqName
import org.json.JSONObject
import paths.PathSeparators
import reflection.ClassId
import reflection.ClassKind
import render.RenderEngine
import render.ShaderFactory
import resources.Styleables
import session.SizedCache
import settings.CacheConfigProvider
import settings.CacheOptions
import settings.CacheSettings
import app.ui.compat.ConfigurableFactory
import shape.ShapeAppearanceModel
import shape.ShapeOption
import source.DataSource
import streams.PathBytes
import streams.PathEntry
import streams.TimeoutNode
import streams.WatchdogThread
import theme.ThemeColors

/**
 * `kind` is 28 when built from a Context and 21 when built from colors and padding;
 * `createContainer` switches on this value.
 */
class CalendarItemStyle(
    val kind: Int,
) : DataSource, ComponentProvider, SchemaSource, ResultMapper, ShaderFactory, CacheConfigProvider,
    BitmapCache, RestoreCallback {
constructor(aContext: Context) : this(28) {
    val wifiManager: WifiManager = aContext.applicationContext
        .getSystemService(Context.WIFI_SERVICE) as WifiManager
}

    /**
     * Scales whichever axis is requested by 0.1; for example, a widthScale of 5 with aIsHorizontal
     * true gives 0.5.
     */
    fun getScaledValue(aEvent: RenderEngine, aIsHorizontal: Boolean): Float {
        return when {
            aIsHorizontal -> {
                aEvent.settings.widthScale * 0.1f
            }

            !aIsHorizontal -> {
                aEvent.settings.heightScale * 0.1f
            }

            else -> {
                throw NoWhenBranchException(0)
            }
        }
    }

    override fun createContainer(): Any {
        // Kind 8 yields a sorted map, kind 9 a sorted set, and every other kind (including 21 and
        // 28 from the secondary constructors) an ArrayList.
        return when (kind) {
            8 -> TreeMap<Any, Any>()
            9 -> TreeSet<Any>()
            else -> ArrayList<Any>()

        }
    }

    /**
     * Builds the component by delegating straight to the analytics registrar's component factory
     * with the given container.
     */
    override fun createComponent(container: ComponentContainer): Any {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(
            container
        )
    }

    override fun setLogLevel(aLevel: Int) {
    }

    override fun get(): Any {
        return "com.google.android.datatransport.events"
    }

    /**
     * The padding checks run left, top, right, bottom, so the first negative side is the one
     * reported.
     */
    constructor(
        aBackgroundColor: ColorStateList?,
        aForegroundColor: ColorStateList?,
        aTextColor: ColorStateList?,
        aStrokeWidth: Int,
        aShapeAppearanceModel: ShapeAppearanceModel,
        aPadding: Rect
    ) : this(21) {
        Preconditions.checkNonNegative(aPadding.left)
        Preconditions.checkNonNegative(aPadding.top)
        Preconditions.checkNonNegative(aPadding.right)
        Preconditions.checkNonNegative(aPadding.bottom)
    }

    override fun lookup(key: MemoryCache.Key): CacheEntry? {
        return null
    }

    override fun store(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {
    }

    override fun parseConfig(config: ConfigurableFactory, json: JSONObject): CacheSettings {
        return getDefaultConfig(config)
    }

    companion object {

        /**
         * Each call creates a fresh SizedCache and computes the expiry from the current clock, so
         * two calls never share a cache instance.
         */
        fun getDefaultConfig(config: ConfigurableFactory): CacheSettings {
            val memoryCache = SizedCache(8)
            val options = CacheOptions(true, false, false)
            // Settings expire one hour from now
            val expiresAt = System.currentTimeMillis() + 3600000
            return CacheSettings(expiresAt, memoryCache, options, 10.0, 1.2, 60)
        }

        fun scheduleTimeout(node: TimeoutNode, timeoutNanos: Long, hasDeadline: Boolean) {
            // The first call creates a sentinel head node and starts the watchdog as a daemon, so
            // that thread never keeps the process alive on its own.
            if (TimeoutNode.head == null) {
                TimeoutNode.head = TimeoutNode()
                val watchdogThread = WatchdogThread("Okio Watchdog")
                watchdogThread.setDaemon(true)
                watchdogThread.start()
            }

            val now = System.nanoTime()
            // With both a timeout and a deadline, the earlier one wins; for example, now=100,
            // timeout 50 and deadline 120 give timeoutAt = 100 + min(50, 20) = 120.
            if (timeoutNanos != 0L && hasDeadline) {
                node.timeoutAt = now + Math.min(timeoutNanos, node.deadlineNanoTime() - now)
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = now + timeoutNanos
            } else {
                // A node with neither a timeout nor a deadline must never be queued, so that case
                // fails with AssertionError.
                if (!hasDeadline) throw AssertionError()
                node.timeoutAt = node.deadlineNanoTime()
            }

            // Timeouts are compared as offsets from `now` rather than as absolute nanoTime values,
            // so ordering stays consistent even if nanoTime wraps.
            val remainingNanos = node.timeoutAt - now
            var prev = TimeoutNode.head!!

            // Keep the queue sorted by the time each node times out
            while (true) {
                val next = prev.next
                // The loop stops before the first node that times out strictly later, so nodes
                // with equal times stay in insertion order.
                if (next == null || remainingNanos < next.timeoutAt - now) {
                    break
                } else {
                    prev = next
                }
            }

            node.next = prev.next
            prev.next = node
            // The waiter only needs waking when the new node becomes the earliest, because it may
            // be sleeping until a later head's time.
            if (prev === TimeoutNode.head) {
                TimeoutNode.condition.signal()
            }
        }

        /**
         * Looks up |aPoint| in a table of points sorted ascending by x (binarySearch requires that
         * order), then reapplies the original sign to the result.
         */
        fun interpolate(
            aPoint: Float,
            aPointsX: FloatArray,
            aPointsY: FloatArray
        ): Float {
            val abs = Math.abs(aPoint)
            val signum = Math.signum(aPoint)
            val binarySearch = Arrays.binarySearch(aPointsX, abs)

            return if (binarySearch >= 0) {
                signum * aPointsY[binarySearch]
            } else {
                // binarySearch returns -(insertion)-1, so nearestIndex is the last x below abs;
                // for xs [1,3,5] and abs 4 it returns -3, giving nearestIndex 1, which lies
                // between 3 and 5.
                val nearestIndex = (-(binarySearch + 1)) - 1

                // Past the last point, the result extrapolates along the line from the origin
                // through that point; for a last point (5,10) and aPoint -8 that gives -16, with
                // the sign already carried by aPoint.
                if (nearestIndex >= aPointsX.size - 1) {
                    val lastPointX = aPointsX[aPointsX.size - 1]
                    val lastPointY = aPointsY[aPointsX.size - 1]
                    if (lastPointX != 0.0f) (lastPointY / lastPointX) * aPoint else 0.0f
                } else {
                    val xLeft: Float
                    val xRight: Float
                    val yLeft: Float
                    val yRight: Float

                    // Below the first x, the curve starts from the origin (0,0).
                    if (nearestIndex == -1) {
                        xLeft = 0.0f
                        yLeft = 0.0f
                        xRight = aPointsX[0]
                        yRight = aPointsY[0]
                    } else {
                        xLeft = aPointsX[nearestIndex]
                        xRight = aPointsX[nearestIndex + 1]
                        yLeft = aPointsY[nearestIndex]
                        yRight = aPointsY[nearestIndex + 1]
                    }

                    // Equal x values would divide by zero, so they yield fraction 0; otherwise abs
                    // 4 between (3,6) and (5,10) gives fraction 0.5 and a result of 8.
                    val fraction =
                        if (xLeft == xRight) 0.0f
                        else (abs - xLeft) / (xRight - xLeft)

                    val interpolated = yLeft + (yRight - yLeft) * Math.max(0.0f, Math.min(1.0f, fraction))
                    signum * interpolated
                }
            }
        }

        @Throws(InterruptedException::class)
        fun takeNextTimeout(): TimeoutNode? {
            val foundNode: TimeoutNode?
            val head = TimeoutNode.head!!

            val next = head.next
            // When the queue is empty, the method waits up to the idle timeout. It returns the
            // head itself only if the queue is still empty and the full idle time has passed;
            // otherwise it returns null so the caller loops.
            if (next == null) {
                val waitStart = System.nanoTime()
                TimeoutNode.condition.await(TimeoutNode.idleTimeoutMillis, TimeUnit.MILLISECONDS)
                val currentHead = TimeoutNode.head!!
                foundNode =
                    if (currentHead.next != null || System.nanoTime() - waitStart < TimeoutNode.idleTimeoutNanos)
                        null
                    else
                        TimeoutNode.head
                return foundNode
            }

            val nanoTime = System.nanoTime()
            val remainingNanos = next.timeoutAt - nanoTime

            // The front node is not due yet, so the method sleeps for the remaining time and
            // returns null, letting the caller re-examine a queue that may have changed meanwhile.
            if (remainingNanos > 0) {
                TimeoutNode.condition.await(remainingNanos, TimeUnit.NANOSECONDS)
                return null
            }

            // The due node is unlinked from the front, its own link is cleared, and its state is
            // set to 2 before it is handed back.
            val current = TimeoutNode.head!!
            current.next = next.next
            next.next = null
            next.state = 2
            return next
        }

        /**
         * Returns true when the chosen name part does not end in ".class", compared
         * case-insensitively.
         */
        fun isNotClassFile(path: PathEntry): Boolean {
            val slash = PathSeparators.slash

            val resourceName = path.bytes
            val slashIndex = PathBytes.indexOf(resourceName, slash)
            // If no slash is found, a backslash is tried as the separator instead.
            val actualSlashIndex = if (slashIndex == -1) {
                PathBytes.indexOf(resourceName, PathSeparators.backslash)
            } else {
                slashIndex
            }

            // With a separator, only the text after it is checked. Without one, the whole name is
            // checked, except that a rooted path with two segments is treated as DOT.
            val packagePath = if (actualSlashIndex != -1) {
                resourceName.substring(actualSlashIndex + 1)
            } else if (path.root == null || path.bytes.segmentCount() != 2) {
                resourceName
            } else {
                PathBytes.DOT
            }

            val packageString = packagePath.utf8()
            return !packageString.endsWith(suffix = ".class", ignoreCase = true)
        }

        /**
         * Picks the first ClassKind whose package matches and whose prefix starts the name. The
         * rest of the name must be all decimal digits: for prefix P, "P12" gives 12, while "P" or
         * "P1x" gives null. The `return null` inside `let` returns from the whole function.
         */
        fun parseClassId(packageFqName: PackageFqName, className: String): ClassId? {
            return ClassKind.values().find(
                predicate = {
                    it.packageName == packageFqName && className.startsWith(prefix = it.prefix, ignoreCase = false)
                }
            ).let { classKind ->
                if (classKind == null) return null
                val remainingName = className.substring(startIndex = classKind.prefix.length)
                val number = if (remainingName.isEmpty()) {
                    null
                } else {
                    var parsedNumber = 0
                    var validDigits = true

                    for (char in remainingName) {
                        // Subtracting '0' turns a char into an Int, so any non-digit falls outside
                        // 0..9 and ends the scan.
                        val digit = char - '0'
                        if (digit !in 0..9) {
                            validDigits = false
                            break
                        }
                        parsedNumber = (parsedNumber * 10) + digit
                    }

                    if (validDigits) parsedNumber else null
                }

                if (number != null) {
                    ClassId(classKind, number)
                } else {
                    null
                }
            }
        }

        /**
         * Only levels 2 and 3 are accepted, each going to its own Log method under the "Paging"
         * tag; any other level throws IllegalArgumentException.
         */
        fun logPaging(level: Int, message: String) {
            if (level == 3) {
                Log.d("Paging", message)
            } else {
                if (level != 2) {
                    throw IllegalArgumentException(
                        "debug level $level is requested but Paging only supports default logging for level 2 (DEBUG) or level 3 (VERBOSE)"
                    )
                }
                Log.v("Paging", message)
            }
        }


        /**
         * Returns the smallest field width whose threshold exceeds the size; for example, 1000
         * gives 13 and 40000 gives 16, while 262143 or more throws.
         */
        fun bitsForSize(size: Int): Int {
            return when {
                size < 8191 -> 13
                size < 32767 -> 15
                size < 65535 -> 16
                size < 262143 -> 18
                else -> throw IllegalArgumentException("Can't represent a size of $size in Constraints")
            }
        }

        fun fromStyleRes(
            context: Context,
             styleResId: Int
        ): CalendarItemStyle {
            // A style resource id of 0 is rejected before any attributes are read.
            Preconditions.checkArgument(
                "Cannot create a CalendarItemStyle with a styleResId of 0",
                styleResId != 0
            )
            // All attributes, including the shape model ids, are read before `recycle`, because
            // the TypedArray must not be used after it is recycled; any missing dimension or
            // resource id falls back to 0.
            val attributes = context.obtainStyledAttributes(styleResId, Styleables.CalendarItem)
            val paddingLeft = attributes.getDimensionPixelOffset(0, 0)
            val paddingTop = attributes.getDimensionPixelOffset(2, 0)
            val paddingRight = attributes.getDimensionPixelOffset(1, 0)
            val paddingBottom = attributes.getDimensionPixelOffset(3, 0)
            val padding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
            val backgroundColor =
                ThemeColors.getColorStateList(context, attributes, 4)
            val foregroundColor =
                ThemeColors.getColorStateList(context, attributes, 9)
            val textColor = ThemeColors.getColorStateList(context, attributes, 7)
            val strokeWidth = attributes.getDimensionPixelSize(8, 0)
            val shapeAppearanceResId = attributes.getResourceId(5, 0)
            val shapeAppearanceOverlayResId = attributes.getResourceId(6, 0)
            val shapeAppearanceModel: ShapeAppearanceModel = ShapeAppearanceModel.create(
                context, shapeAppearanceResId, shapeAppearanceOverlayResId, ShapeOption(0)
            )
                .build()
            attributes.recycle()
            return CalendarItemStyle(
                backgroundColor,
                foregroundColor,
                textColor,
                strokeWidth,
                shapeAppearanceModel,
                padding
            )
        }

        // Packs the four bounds into one Long: the low 2 bits hold the width size code, the min width
        // starts at bit 2, the max width (+1, 0 for unbounded) at bit 33, and both height values at a
        // shift chosen by the width code.
        fun packSizes(
            minWidth: Int,
            maxWidth: Int,
            minHeight: Int,
            maxHeight: Int
        ): Long {
            // Int.MAX_VALUE marks an unbounded maximum; in that case the minimum alone decides the
            // field width.
            val realMaxHeight = if (maxHeight == Int.MAX_VALUE) minHeight else maxHeight
            val heightBits = bitsForSize(realMaxHeight)
            val realMaxWidth = if (maxWidth == Int.MAX_VALUE) minWidth else maxWidth
            val widthBits = bitsForSize(realMaxWidth)
            // The two widths must fit together in 31 bits; for example, a width of 40000 (16 bits)
            // and a height of 100000 (18 bits) total 34 and are rejected.
            if (heightBits + widthBits > 31) {
                throw IllegalArgumentException(
                    "Can't represent a width of " +
                        "$realMaxWidth and height of $realMaxHeight in Constraints"
                )
            }
            val widthCode =
                when (widthBits) {
                    13 -> 3L
                    18 -> 1L
                    15 -> 2L
                    16 -> 0L
                    else -> error("Should only have the provided constants.")
                }
            // Stored maxima are offset by one so that 0 can mean unbounded; a maxWidth of 100 is
            // stored as 101.
            val normalizedMaxWidth = if (maxWidth == Int.MAX_VALUE) 0L else (maxWidth + 1).toLong()

            val normalizedMaxHeight = if (maxHeight == Int.MAX_VALUE) 0L else (maxHeight + 1).toLong()
            // The height fields start at a shift taken from `Constraints.shifts`, indexed by the
            // width code.
            val heightShift = Constraints.shifts[widthCode.toInt()]
            return (normalizedMaxWidth shl 33) or
                (widthCode or (minWidth.toLong() shl 2)) or
                (minHeight.toLong() shl heightShift) or
                (normalizedMaxHeight shl (heightShift + 31))
        }

        /**
         * Produces fixed bounds, with minimum equal to maximum on both axes.
         */
        fun fromWidthAndHeight(width: Int, height: Int): Long {
            return if (width < 0 || height < 0) {
                throw IllegalArgumentException("width($width) and height($height) must be >= 0")
            } else {
                packSizes(width, width, height, height)
            }
        }

        /**
         * The width range is 0 to unbounded, while the height is fixed at aHeight.
         */
        fun fromHeight(aHeight: Int): Long =
            if (aHeight < 0) {
                throw IllegalArgumentException("height($aHeight) must be >= 0")
            } else {
                packSizes(0, Int.MAX_VALUE, aHeight, aHeight)
            }

        /**
         * The width is fixed at the given value, while the height ranges from 0 to unbounded.
         */
        fun fromWidth(width: Int): Long =
            if (width < 0) {
                throw IllegalArgumentException("width($width) must be >= 0")
            } else {
                packSizes(width, width, 0, Int.MAX_VALUE)
            }

    }

    /**
     * Wraps each named component's factory in a ComponentAdapter and keeps its other fields
     * unchanged. Unnamed components pass through as they are, and the output keeps the registrar's
     * order.
     */
    override fun mapComponents(registrar: ComponentRegistrar): List<ComponentEntry<*>> {
        val list = mutableListOf<ComponentEntry<*>>()
        for (component in registrar.components) {
            val name = component.name
            val entry = if (name != null) {
                val adapter = ComponentAdapter(7, name, component)
                ComponentEntry(
                    name, component.dependencies, component.provides,
                    component.type, component.version, adapter,
                    component.exposed
                )
            } else {
                component
            }
            list.add(entry)
        }
        return list
    }

}
