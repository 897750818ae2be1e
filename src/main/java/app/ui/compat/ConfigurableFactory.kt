/*
 * Packs many small, unrelated interface implementations into one class, where the integer variant
 * decides the behaviour of several methods. The variant is passed directly or set by each
 * secondary constructor. construct, get and toString branch on it to pick a collection, a value or
 * a name, while most other overrides return constants or do nothing. The instance methods with
 * real logic are the stack-trace trimmer, the preference summary, the frame-processor factory and
 * the inset handler, which adds inset values into a caller-owned padding state. The companion
 * holds independent static helpers for type projections, typefaces, HTTP connections, path
 * conversion, message joining and surrounding-text deletion.
 */
package app.ui.compat

import android.content.Context
import android.graphics.Typeface
import android.os.PowerManager
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputConnection

import androidx.core.view.H0_2
import androidx.core.view.Y_2
import androidx.preference.ListPreference
import androidx.preference.Preference

import app.bridge.SessionListener
import app.builtins.BuiltInsHelper
import app.crash.TraceTrimmer
import app.defaults.DefaultValues
import app.descriptors.TypeParameter
import app.events.EventListener
import app.insets.InsetsListener
import app.io.FilePath
import app.io.TextBuffer
import app.media.common.FrameSink
import app.media.common.RenderListener
import app.media.common.StreamSpec
import app.media.extract.InputSource
import app.media.extract.SeekMapping
import app.media.extract.UnseekableMapping
import app.media.ogg.SeekHelper
import app.net.HttpResult
import app.outline.EdgeSpec
import app.padding.PaddingState
import app.pathsupport.PathSupport
import app.provide.InstanceSource
import app.reflect.InstanceConstructor
import app.reflect.OrderedTreeMap
import app.session.SessionOptions
import app.settings.SummarySource
import app.shapes.CornerExtent
import app.shared.UpperBoundEraser
import app.tasks.TaskBlock
import app.text.font.FontStyles
import app.text.font.FontWeightSpec
import app.text.spans.GlyphSpan
import app.typeattrs.TypeAttributes
import app.typeattrs.TypeFlexibility
import app.types.ProjectionImpl
import app.types.ProjectionVariance
import app.types.TypeHelpers
import app.types.TypeModel
import app.types.TypeProjection
import app.units.DensityScale
import app.values.ValueHolder
import app.video.DefaultFrameProcessor
import app.video.FrameProcessor
import app.video.ProcessorFactory

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap

/**
 * variant is the only instance state set by the constructors, and construct, get and toString read
 * it on each call, so one instance always answers those calls the same way.
 */
open class ConfigurableFactory(val variant: Int) : InstanceSource, CornerExtent, InstanceConstructor, SeekHelper, TraceTrimmer, SummarySource, ProcessorFactory, SessionListener, InsetsListener, EventListener {
    /**
     * Each secondary constructor only sets a variant value: 23 here, then 28, 25 and 16 below.
     */
    constructor(value: String) : this(23)

    constructor(context: Context) : this(28) {
        val systemService = context.applicationContext.getSystemService("power") as PowerManager?
    }

    constructor(block: TaskBlock) : this(25)

    constructor(first: EdgeSpec, second: EdgeSpec) : this(16) {
        if (!(0.0F <= 0.0F)) {
            throw IllegalArgumentException()
        }
    }

    fun isDerived(): Boolean = this is DerivedFactory

    override fun provideSummary(preference: Preference): CharSequence? {
        // The cast throws ClassCastException for any preference that is not a ListPreference.
        val lp = preference as ListPreference
        // With no selected entry the summary is the not-set string; otherwise it is the entry.
        return if (TextUtils.isEmpty(lp.entry)) lp.b.getString(app.ui.reader.R.string.not_set) else lp.entry
    }

    /**
     * Variant 8 yields a ConcurrentHashMap, 9 an OrderedTreeMap and every other variant an
     * ArrayDeque; a new, empty instance is built on each call, so callers never share one.
     */
    override fun construct(): Any = when (variant) {
        8 ->
            ConcurrentHashMap<Any, Any>()
        9 -> OrderedTreeMap<Any, Any>()
        else -> ArrayDeque<Any>()
    }

    override fun describe(): String? = null

    override fun createSeekMap(): SeekMapping = UnseekableMapping(-9223372036854775807L)

    override fun onStart() {}
    override fun onStop() {}
    override fun startSeek(position: Long) {}

    /**
     * Reports -1 for any input without reading from it.
     */
    override fun read(input: InputSource): Long = -1L

    override fun onEvent(time: Long, name: String) {}

    override fun toPx(density: DensityScale, size: Long): Float = 0F

    /**
     * Variant 4 hands out DefaultValues.shared; any other variant builds a new ValueHolder(0) on
     * every call.
     */
    override fun get(): Any = when (variant) {
        4 -> DefaultValues.shared
        else -> ValueHolder(0)
    }

    // Collapses repeated frame sequences; a sequence is copied again only while it has repeated fewer than the threshold times.
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Holds, for each frame, the index where the loop last stepped onto it; frames jumped over
        // inside a matched repeat are not recorded.
        val occurrenceMap = HashMap<StackTraceElement, Int>()
        // In the worst case no frame is dropped, so the scratch array is sized to the input.
        val trimmedStackTrace = arrayOfNulls<StackTraceElement>(elements.size)
        // Counts how many passes of the current pattern have been emitted in a row; any frame that
        // starts no repeat resets it to 1.
        var occurrenceCounter = 1
        var outputCounter = 0
        var i = 0
        while (i < elements.size) {
            val stackTraceElement = elements[i]
            val marker = occurrenceMap[stackTraceElement]
            var next = i
            var matched = false
            if (marker != null) {
                // A candidate repeat spans from the previous occurrence up to, but not including,
                // i; e.g. frames A,B,A with i=2 and A last seen at 0 give length 2.
                val patternLength = i - marker
                // The bounds test keeps isSequence from reading past the array end when a second
                // pass of the pattern would not fit.
                if (i + patternLength <= elements.size && elements.isSequence(marker, i, patternLength)) {
                    // Trace: a two-frame loop A,B repeated 15 times (30 frames) emits the first
                    // pass unmatched, copies passes 2 to 10 while the counter runs 1 to 9, then
                    // skips the last 5 passes, giving 20 frames.
                    if (occurrenceCounter < RECURSION_COUNT_THRESHOLD) {
                        System.arraycopy(elements, i, trimmedStackTrace, outputCounter, patternLength)
                        outputCounter += patternLength
                        occurrenceCounter++
                    }
                    // Jumps past the whole repeat whether or not it was copied, so the loop
                    // resumes at the first frame after it.
                    next = patternLength - 1 + i
                    matched = true
                }
            }
            if (!matched) {
                trimmedStackTrace[outputCounter] = elements[i]
                outputCounter++
                occurrenceCounter = 1
            }
            // Recorded after the match test, so the lookup above saw the earlier position and not
            // i itself.
            occurrenceMap[stackTraceElement] = i
            i = next + 1
        }
        val result = arrayOfNulls<StackTraceElement>(outputCounter)
        System.arraycopy(trimmedStackTrace, 0, result, 0, outputCounter)
        // A new array is returned only when frames were dropped; otherwise the input array itself
        // comes back, including for an empty input.
        @Suppress("UNCHECKED_CAST")
        return if (outputCounter < elements.size) result as Array<StackTraceElement> else elements
    }

    /**
     * Compares sequenceSize frames from marker against those from end and stops at the first
     * mismatch; the caller has already checked that end + sequenceSize fits.
     */
    private fun Array<StackTraceElement>.isSequence(marker: Int, end: Int, sequenceSize: Int): Boolean {
        for (j in 0 until sequenceSize) {
            if (this[marker + j] != this[end + j]) return false
        }
        return true
    }

    /**
     * With 10, at most ten consecutive passes of a pattern survive: the unmatched first pass plus
     * nine copied repeats.
     */
    private val RECURSION_COUNT_THRESHOLD: Int = 10

    /**
     * Draws only a straight segment to (length, 0); center and interpolation do not change the
     * path.
     */
    fun appendEdge(length: Float, center: Float, interpolation: Float, path: ShapePathBuilder) {
        path.lineTo(length, 0F)
    }

    fun verbose(vararg data: Any?) {
        // Level 0 is below the joining threshold of 3, so joinMessageParts returns an empty string
        // for any data.
        joinMessageParts(0, *data)
    }

    fun warn(message: String) {
    }

    fun debug(vararg data: Any?) {
        // Level 1 is also below 3, so the joined result here is always empty.
        joinMessageParts(1, *data)
    }

    /**
     * Variant 7 reports the name ZeroCornerSize; all other variants fall back to the default
     * Object text.
     */
    override fun toString(): String = when (variant) {
        7 -> "ZeroCornerSize"
        else -> super.toString()
    }

    /**
     * Passes every argument unchanged and in order to a new DefaultFrameProcessor, so each call
     * builds a separate processor.
     */
    override fun create(
        context: Context,
        inputSpec: StreamSpec,
        outputSpec: StreamSpec,
        renderListener: RenderListener,
        frameSink: FrameSink,
        sessionOptions: SessionOptions,
        effects: List<*>,
        initialTimestamp: Long,
    ): FrameProcessor =
        DefaultFrameProcessor(
            context,
            inputSpec,
            outputSpec,
            renderListener,
            frameSink,
            sessionOptions,
            effects,
            initialTimestamp
        )

    /**
     * Adds to padding rather than replacing it, so padding must hold the view's base values; a
     * second call with the same state adds the insets again.
     */
    override fun applyWindowInsets(view: View, insets: H0_2, padding: PaddingState): H0_2 {
        padding.bottom += insets.a()
        val viewProperties = Y_2.a
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL, and then the b() value goes to the end
        // side and c() to the start side; e.g. with b()=10 and c()=30 in RTL, start grows by 30
        // and end by 10.
        val isRtl = view.layoutDirection == 1
        val left = insets.b()
        val right = insets.c()
        padding.start += if (isRtl) right else left
        padding.end += if (isRtl) left else right
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom)
        // The same insets object is returned without being consumed.
        return insets
    }

    companion object {
        var primaryInstance: ConfigurableFactory? = null
        var secondaryInstance: ConfigurableFactory? = null

        fun createTypeProjection(
            parameter: TypeParameter,
            typeAttr: TypeAttributes,
            typeParameterUpperBoundEraser: UpperBoundEraser,
            erasedUpperBound: TypeModel,
        ): TypeProjection {
            if (typeAttr is TypeAttributes) {
                // Raw attributes are kept as they are; any others are switched to INFLEXIBLE
                // before the branch below reads the flexibility.
                val attr = if (typeAttr.isRaw) typeAttr else typeAttr.withFlexibility(TypeFlexibility.INFLEXIBLE)
                val variance = ProjectionVariance.INVARIANT
                // Branches on the enum ordinal: ordinals 0 and 1 share one path, 2 gives an
                // invariant projection of the erased bound, and any other ordinal throws.
                return when (attr.flexibility.ordinal) {
                    0, 1 -> {
                        // When the parameter's variance forbids out position, the built-ins'
                        // bottomType is projected invariantly instead of the erased bound.
                        if (!parameter.variance.allowsOutPosition) {
                            val upperBoundOfTypeParameter = BuiltInsHelper.builtInsOf(parameter).bottomType
                            ProjectionImpl(upperBoundOfTypeParameter, variance)
                        } else {
                            val parameters = erasedUpperBound.constructor.parameters
                            // An erased bound whose constructor has parameters becomes an
                            // out-projection; one with no parameters falls back to a star
                            // projection for the parameter.
                            if (parameters.isNotEmpty())
                                ProjectionImpl(erasedUpperBound, ProjectionVariance.OUT_VARIANCE)
                            else TypeHelpers.starProjection(parameter, attr)
                        }
                    }
                    2 -> ProjectionImpl(erasedUpperBound, variance)
                    else -> throw NoWhenBranchMatchedException()
                }
            } else return ProjectionImpl(erasedUpperBound, ProjectionVariance.OUT_VARIANCE)
        }

        /**
         * Returns the shared Typeface.DEFAULT only when all three inputs are plain: fontStyle
         * matching 0, NORMAL weight, and a null or empty family name.
         */
        fun createTypeface(fontFamilyName: String?, fontWeight: FontWeightSpec, fontStyle: Int): Typeface =
            if (FontStyles.matches(fontStyle, 0) && fontWeight == FontWeightSpec.NORMAL && (fontFamilyName == null || fontFamilyName.isEmpty())) {
                Typeface.DEFAULT
            } else {
                // Otherwise builds a base from the family name, or DEFAULT when the name is null,
                // then derives the weighted face with Typeface.create(base, weight, italic), which
                // needs API 28; the italic flag is FontStyles.matches(fontStyle, 1).
                Typeface.create(fontFamilyName.takeIf { it != null }?.let {
                    Typeface.create(it, Typeface.NORMAL) } ?: Typeface.DEFAULT, fontWeight.weight,
                    FontStyles.matches(fontStyle, 1))
            }

        fun openHttpConnection(path: String): HttpResult {
            // connect() does the network handshake synchronously, so calling this on Android's
            // main thread raises NetworkOnMainThreadException; a malformed path throws from URL,
            // and a non-HTTP URL fails the cast.
            val conn = (URL(path).openConnection() as HttpURLConnection).apply { requestMethod = "GET"; connect() }
            return HttpResult(conn, 0)
        }

        /**
         * Copies the string into a fresh TextBuffer and lets PathSupport parse it, normalizing
         * only when asked.
         */
        fun toOkioPath(absolutePath: String, normalize: Boolean): FilePath {
            val separator = PathSupport.separator
            val buffer = TextBuffer()
            buffer.writeText(absolutePath)
            return PathSupport.toPath(buffer, normalize)
        }

        /**
         * Always converts the File's string form without normalization.
         */
        fun fileToPath(file: File): FilePath {
            val separator = FilePath.SEPARATOR
            return toOkioPath(file.toString(), false)
        }

        // Parts are joined only from level 3 upwards.
        fun joinMessageParts(i: Int, vararg messageParts: Any?): String =
            if (3 > i) "" else messageParts.joinToString(" ")

        // In code-point mode the range grows by whole surrogate pairs; a broken pair cancels the deletion.
        fun deleteSurroundingText(
            connection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean,
        ): Boolean {
            // Null editor state or a negative length aborts with false before any text is read.
            if (editable == null || connection == null || beforeLength < 0 || afterLength < 0) return false
            var selectionStart = Selection.getSelectionStart(editable)
            var selectionEnd = Selection.getSelectionEnd(editable)
            // Works only from a collapsed cursor; a selection range or a missing selection returns
            // false.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) return false
            if (inCodePoints) {
                var remainingBefore = Math.max(beforeLength, 0)
                val lengthBefore = editable.length
                if (selectionStart < 0 || lengthBefore < selectionStart || remainingBefore < 0) {
                    selectionStart = -1
                } else {
                    // Walks backward one code unit per step, and a low surrogate is counted only
                    // once its high surrogate is found. Trace: in a, high, low, b with the cursor
                    // at 3 and beforeLength 1, start moves to 2 (low, waiting) then to 1 (high,
                    // count 0), so two units are covered.
                    var waitingHighSurrogate = false
                    while (remainingBefore != 0) {
                        selectionStart--
                        if (selectionStart < 0) {
                            // Reaching the text start ends the walk: stopping mid-pair fails,
                            // otherwise the range is clamped to 0.
                            selectionStart = if (waitingHighSurrogate) -1 else 0
                            break
                        }
                        val ch = editable[selectionStart]
                        if (waitingHighSurrogate) {
                            if (!Character.isHighSurrogate(ch)) {
                                selectionStart = -1
                                break
                            }
                            waitingHighSurrogate = false
                            remainingBefore--
                        } else if (!Character.isSurrogate(ch)) {
                            remainingBefore--
                        } else if (Character.isHighSurrogate(ch)) {
                            // Meeting a high surrogate before its low half means the cursor sits
                            // inside a pair, which cancels the deletion.
                            selectionStart = -1
                            break
                        } else {
                            waitingHighSurrogate = true
                        }
                    }
                }
                var remainingAfter = Math.max(afterLength, 0)
                val lengthAfter = editable.length
                if (selectionEnd < 0 || lengthAfter < selectionEnd || remainingAfter < 0) {
                    selectionEnd = -1
                } else {
                    // Mirrors the backward walk going forward: a high surrogate is passed over and
                    // counted only after the low surrogate that follows it.
                    var waitingLowSurrogate = false
                    while (remainingAfter != 0) {
                        if (selectionEnd >= lengthAfter) {
                            // At the text end, stopping between two halves fails; otherwise the
                            // range is clamped to the length.
                            selectionEnd = if (waitingLowSurrogate) -1 else lengthAfter
                            break
                        }
                        val ch = editable[selectionEnd]
                        if (waitingLowSurrogate) {
                            if (!Character.isLowSurrogate(ch)) {
                                selectionEnd = -1
                                break
                            }
                            waitingLowSurrogate = false
                            remainingAfter--
                            selectionEnd++
                        } else if (!Character.isSurrogate(ch)) {
                            remainingAfter--
                            selectionEnd++
                        } else if (Character.isLowSurrogate(ch)) {
                            // A low surrogate seen first means the cursor splits a pair.
                            selectionEnd = -1
                            break
                        } else {
                            selectionEnd++
                            waitingLowSurrogate = true
                        }
                    }
                }
                // A failure on either side cancels the whole deletion, not just that side.
                if (selectionStart == -1 || selectionEnd == -1) return false
            } else {
                // Code-unit mode just clamps to the text; e.g. cursor 2 with beforeLength 5 gives
                // start 0, and an afterLength past the end stops at editable.length.
                selectionStart = Math.max(selectionStart - beforeLength, 0)
                selectionEnd = Math.min(selectionEnd + afterLength, editable.length)
            }
            // Only text covered by GlyphSpan spans is deleted; when no such span overlaps the
            // range, the method returns false and leaves the text untouched.
            val sp = editable.getSpans(selectionStart, selectionEnd, GlyphSpan::class.java)
            if (sp != null && sp.isNotEmpty()) {
                for (span in sp) {
                    val localStart = editable.getSpanStart(span)
                    val localEnd = editable.getSpanEnd(span)
                    // The range widens to take in each overlapping span fully, so no span is left
                    // half deleted.
                    selectionStart = Math.min(localStart, selectionStart)
                    selectionEnd = Math.max(localEnd, selectionEnd)
                }
                // Clamping keeps the widened range inside the text before deleting.
                val start = Math.max(selectionStart, 0)
                val end = Math.min(selectionEnd, editable.length)
                // The deletion runs inside a batch edit on the connection.
                connection.beginBatchEdit()
                editable.delete(start, end)
                connection.endBatchEdit()
                return true
            }
            return false
        }
    }
}
