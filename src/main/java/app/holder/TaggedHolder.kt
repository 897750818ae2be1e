package app.holder

import android.content.Context
import android.media.MediaFormat
import android.os.Build
import android.util.SparseBooleanArray
import android.view.Surface
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.ActionMenuView
import androidx.core.view.H0_2
import androidx.media3.common.a_2

import appbar.ActionBarMenuCallback

import callbacks.IndexedCallback

import codec.CodecInfo
import codec.CodecQueryException
import codec.CodecSelector
import codec.FormatMatcher

import com.google.android.gms.internal.mlkit_vision_face.zzkr
import com.google.android.gms.internal.mlkit_vision_face.zzks
import com.google.android.gms.internal.mlkit_vision_face.zzku
import com.google.android.gms.internal.mlkit_vision_face.zzlm
import com.google.android.gms.internal.mlkit_vision_face.zznr
import com.google.android.gms.internal.mlkit_vision_face.zzoa
import com.google.android.gms.internal.mlkit_vision_face.zzof
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzhe
import com.google.android.material.bottomsheet.BottomSheetBehavior

import dispatch.SessionEventDispatcher

import escaping.StringEscapes

import indexing.IndexConsumer
import indexing.IndexedElement

import jsonwriter.JsonTextBuffer

import layout.RelativePadding

import media.ColorSpec
import media.FlagSet
import media.Frame
import media.MediaConfig
import media.MimeTypeUtil

import menu.ActionMenu
import menu.MenuCallback

import scheduling.EventScheduler

import session.FrameListener
import session.SessionClock
import session.SessionHandler
import session.SessionListener
import session.SessionSettings

import text.DirectionAlgorithm

import transform.CodecCreationException
import transform.DecoderFactory
import transform.DefaultCodec

import transport.EventPriority
import transport.TransportEvent

import util.DeviceInfo
import util.MediaUtils

import viewutil.InsetsListener
import viewutil.ViewUtils

/**
 * One class serves several unrelated roles, and the constructor that builds an instance picks the
 * role. value holds the role's object, flag means something different in each role, and type
 * records a tag. Most methods cast value to the class their role expects, so calling a method
 * meant for another role throws ClassCastException.
 */
class TaggedHolder :
    InsetsListener,
    zzoa,
    IndexConsumer,
    DecoderFactory,
    SessionListener,
    FrameListener,
    MenuCallback {
    /**
     * Constructors set these tags: 1 for a descriptor list, 3 for zzks options, 4 for a
     * StringBuilder, 5 for a SparseBooleanArray, 6 for a Context, 7 for a JsonTextBuffer, 8 for a
     * SessionEventDispatcher and 10 for a DirectionAlgorithm. The other constructors take the tag
     * as an argument. Only toString reads it, and only to test for 11.
     */
    var type: Int = 0

    constructor(type: Int, value: Any?, flag: Boolean) {
        this.type = type
        this.value = value
        this.flag = flag
    }

    /**
     * flag keeps its default of false here.
     */
    constructor(value: Any?, type: Int) {
        this.type = type
        this.value = value
    }

    /**
     * flag stays false, so onStarted, onFrame, onFrameAt, onStopped and onReset forward nothing
     * until setFlag is called.
     */
    constructor(config: MediaConfig, handler: SessionHandler, clock: SessionClock, settings: SessionSettings) {
        this.type = 8
        this.value = SessionEventDispatcher(config, handler, clock, settings)
    }

    /**
     * In the StringBuilder role it marks the first element, and in the menu role it guards against
     * re-entry. In the index-set role it means the set is built, and in the Context role it
     * enables the frame-drop setting. The billing role treats it as failed initialization, and the
     * zzks role uses it to choose thick or thin.
     */
    var flag: Boolean = false

    var value: Any? = null

    /**
     * flag starts true so that the first accept call writes no leading separator.
     */
    constructor(builder: StringBuilder) {
        this.type = 4
        this.value = builder
        this.flag = true
    }

    /**
     * flag is true only when the device runs SDK 29 or later and the app also targets 29 or later.
     * createForVideoDecoding reads it to set the frame-drop key.
     */
    constructor(context: Context) {
        this.type = 6
        this.value = context
        this.flag = DeviceInfo.sdkInt >= 29 && context.applicationContext.applicationInfo.targetSdkVersion >= 29
    }

    constructor(descriptors: List<*>, flag: Boolean) {
        this.type = 1
        this.value = descriptors
        this.flag = flag
    }

    constructor(_builder: JsonTextBuffer) {
        this.type = 7
        this.value = _builder
        this.flag = true
    }

    constructor(f: DirectionAlgorithm, flag: Boolean) {
        this.type = 10
        this.value = f
        this.flag = flag
    }

    /**
     * flag later picks TYPE_THICK (true) or TYPE_THIN (false) in zza.
     */
    constructor(flag: Boolean, options: zzks) {
        this.type = 3
        this.flag = flag
        this.value = options
    }

    /**
     * Only tag 5 gets a SparseBooleanArray. Any other tag leaves value null and flag false.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            5 -> value = SparseBooleanArray()
        }
    }

    /**
     * Allowed only until buildSet runs, because checkState fails once flag is true. Adding the
     * same index twice just sets the same key to true again.
     */
    fun addIndex(index: Int) {
        MediaUtils.checkState(!flag)
        (value as SparseBooleanArray).append(index, true)
    }

    /**
     * Can succeed once: this call sets flag, so a second call, or a later addIndex, fails
     * checkState unless clearFlag runs in between.
     */
    fun buildSet(): FlagSet {
        MediaUtils.checkState(!flag)
        flag = true
        return FlagSet(value as SparseBooleanArray)
    }

    fun clearFlag() {
        flag = false
    }

    /**
     * The item is ignored and only indices are written. Indices 3, 5 and 9 fed in that order
     * produce "3, 5, 9".
     */
    override fun accept(item: IndexedElement, index: Int) {
        if (flag) {
            flag = false
        } else {
            (value as StringBuilder).append(", ")
        }
        (value as StringBuilder).append(index)
    }

    /**
     * flag is a re-entry guard. A nested close that arrives while this one runs returns at once,
     * and the guard is cleared at the end.
     */
    override fun onCloseMenu(menu: ActionMenu, closeAllMenus: Boolean) {
        if (flag) {
            return
        }
        flag = true

        (value as ActionBarMenuCallback).apply {
            // Without a menu view the popup step is skipped, but the window callback is still told
            // the panel closed.
            val menuView: ActionMenuView? = actionBar.toolbar.menuView
            menuView?.v?.let { presenter ->
                presenter.l()
                val popup = presenter.w
                if (popup != null && popup.isShowing) {
                    popup.popupWindow.dismiss()
                }
            }
            // 108 is the feature id of the support action bar panel
            windowCallback.onPanelClosed(108, menu)
        }
        flag = false
    }

    /**
     * value must be the Context from the type-6 constructor. The decoder that getDecoderInfo ranks
     * first is used, and its own MIME type replaces the format's. Query failures are logged and
     * turned into a CodecCreationException.
     */
    @Throws(CodecCreationException::class)
    override fun createForAudioDecoding(a: a_2): DefaultCodec {
        // Fails with a NullPointerException before any codec query if n is null.
        a.n!!

        val mediaFormat = MediaUtils.createMediaFormat(a)
        val decoderName: String

        try {
            val m = getDecoderInfo(a) ?: throw createDecoderException(a, "No decoders for format")
            // The MIME type is overwritten with the chosen decoder's own type, which can differ
            // from the input's.
            mediaFormat.setString(MediaFormat.KEY_MIME, m.mimeType)
            decoderName = m.name
        } catch (e: CodecQueryException) {
            MediaUtils.logWarning(TAG, "Error querying decoders", e)
            throw createDecoderException(a, "Querying codecs failed.")
        }

        // Audio passes null in the final position, where video decoding passes its surface.
        return DefaultCodec(
            this.value as Context,
            a,
            mediaFormat,
            decoderName,
            true,
            null
        )
    }

    /**
     * Forwards only when flag is true; otherwise the call does nothing.
     */
    @Synchronized
    override fun onStarted() {
        (takeIf { flag }?.value as SessionEventDispatcher?)?.onStarted()
    }

    /**
     * Device and format checks come first: HDR support, then the listed models for large HEVC.
     * Only then is the MediaFormat built, so a rejected input never reaches the codec query.
     */
    @Throws(CodecCreationException::class)
    override fun createForVideoDecoding(a: a_2, surface: Surface?, z: Boolean): DefaultCodec {
        a.n!!

        val m = a.z

        if (ColorSpec.isTransferHdr(m)) {
            // The tone-mapping checks run only when z is true. Each rejection throws with the same
            // message.
            if (z) {
                val sdkInt = DeviceInfo.sdkInt
                // Below SDK 31, tone-mapping is always rejected, whatever the device.
                if (sdkInt < 31) {
                    throw createDecoderException(a, "Tone-mapping HDR is not supported on this device.")
                }
                m!!
                if (DeviceInfo.manufacturer == "Google" && Build.ID.startsWith("TP1A")) {
                    throw createDecoderException(a, "Tone-mapping HDR is not supported on this device.")
                }
                val colorTransfer = m.colorTransfer
                // With colorTransfer 7, three model prefixes and one exact model name are
                // rejected, at any SDK level.
                if (colorTransfer == 7) {
                    val model = DeviceInfo.model
                    if (model.startsWith("SM-F936") || model.startsWith("SM-F916") ||
                        model.startsWith("SM-F721") || model == "SM-X900"
                    ) {
                        throw createDecoderException(a, "Tone-mapping HDR is not supported on this device.")
                    }
                }
                // The colorTransfer 6 case on SM-F936 models is rejected only below SDK 34.
                if (sdkInt < 34 && colorTransfer == 6 && DeviceInfo.model.startsWith("SM-F936")) {
                    throw createDecoderException(a, "Tone-mapping HDR is not supported on this device.")
                }
            }
            // This applies to every HDR input, with or without z. For example, SDK 30 with z false
            // passes here, while SDK 30 with z true was already rejected by the SDK 31 check.
            if (DeviceInfo.sdkInt < 29) {
                throw createDecoderException(
                    a,
                    "Decoding HDR is not supported on this device."
                )
            }
        }

        val sdkInt = DeviceInfo.sdkInt
        val n = a.n
        // All conditions must hold: SDK below 31, s at least 7680, t at least 4320, HEVC, and one
        // of two models. On SDK 31 or later this rejection never happens.
        if (sdkInt < 31 &&
            a.s >= 7680 &&
            a.t >= 4320 &&
            n == MediaFormat.MIMETYPE_VIDEO_HEVC &&
            (DeviceInfo.model == "SM-F711U1" ||
                    DeviceInfo.model == "SM-F926U1")
        ) {
            throw createDecoderException(a, "Decoding 8k is not supported on this device.")
        }

        val mediaFormat = MediaUtils.createMediaFormat(a)

        // flag comes from the Context constructor, so the key is set only when both SDK values are
        // at least 29.
        if (flag) {
            mediaFormat.setInteger(MediaFormat.KEY_ALLOW_FRAME_DROP, 0)
        }

        // The color-transfer request is added only on SDK 31 or later, and only when z is true.
        if (sdkInt >= 31 && z) {
            mediaFormat.setInteger(
                MediaFormat.KEY_COLOR_TRANSFER_REQUEST,
                3
            )
        }

        val decoderName: String
        val decoderInfo: CodecInfo
        try {
            decoderInfo = getDecoderInfo(a) ?: throw createDecoderException(a, "No decoders for format")
            mediaFormat.setString(MediaFormat.KEY_MIME, decoderInfo.mimeType)
            decoderName = decoderInfo.name
        } catch (e: CodecQueryException) {
            MediaUtils.logWarning(TAG, "Error querying decoders", e)
            throw createDecoderException(a, "Querying codecs failed")
        }

        // Profile and level are added only when FormatMatcher returns a pair for this format.
        FormatMatcher.getProfileAndLevel(a)?.let {
            MediaUtils.maybeSetInteger(
                mediaFormat,
                MediaFormat.KEY_PROFILE,
                it.first
            )
            MediaUtils.maybeSetInteger(
                mediaFormat,
                MediaFormat.KEY_LEVEL,
                it.second
            )
        }

        // Unlike audio, the caller's surface is handed to the codec.
        return DefaultCodec(
            this.value as Context,
            a,
            mediaFormat,
            decoderName,
            true,
            surface
        )
    }

    @Synchronized
    override fun onFrameAt(frame: Frame, timeUs: Long) {
        (takeIf { flag }?.value as SessionEventDispatcher?)?.onFrameAt(frame, timeUs)
    }

    override fun onFrame(frame: Frame) {
        (takeIf { flag }?.value as SessionEventDispatcher?)?.onFrame(frame)
    }

    @Synchronized
    override fun onStopped() {
        (takeIf { flag }?.value as SessionEventDispatcher?)?.onStopped()
    }

    /**
     * value must be an ActionBarMenuCallback. The method always reports the submenu as handled.
     */
    override fun onOpenSubMenu(menu: ActionMenu): Boolean {
        (value as ActionBarMenuCallback).windowCallback.onMenuOpened(108, menu)
        return true
    }

    override fun onReset() {
        (takeIf { flag }?.value as SessionEventDispatcher?)?.onReset()
    }

    /**
     * flag picks TYPE_THICK or TYPE_THIN for the zzku builder. value, which must be the zzks from
     * the type-3 constructor, is passed through zzlm, and its zzc result is set with zzh. zzof.zzf
     * then produces the returned zznr.
     */
    override fun zza(): zznr {
        val decOptBuilder = zzku()
        decOptBuilder.zze(
            if (flag == true) {
                zzkr.TYPE_THICK
            } else {
                zzkr.TYPE_THIN
            }
        )
        val optionsBuilder: zzlm = zzlm()
        optionsBuilder.zzb(value as zzks)
        decOptBuilder.zzh(optionsBuilder.zzc())
        return zzof.zzf(decOptBuilder)
    }

    /**
     * value must be a BottomSheetBehavior. The view's padding and margins are adjusted from the
     * insets, and the insets are returned unchanged.
     */
    override fun onApplyWindowInsets(
        v: View,
        insets: H0_2,
        padding: RelativePadding
    ): H0_2 {
        // 7 selects the system bars, 32 the mandatory system gestures
        val typeInsets = insets.a.f(7)
        val collapsingTypeInsets = insets.a.f(32)

        val behavior = value as BottomSheetBehavior<*>
        behavior.w = typeInsets.top

        val isRtl = ViewUtils.isLayoutRtl(v)

        // These start from the current padding, so any side whose behavior switch is off keeps
        // what it had.
        var updateBottomPadding = v.paddingBottom
        var updateLeftPadding = v.paddingLeft
        var updateRightPadding = v.paddingRight

        if (behavior.o) {
            behavior.v = insets.a()
            updateBottomPadding = behavior.v + padding.bottom
        }
        if (behavior.p) {
            // In RTL the start and end paddings swap sides. For example, with start 16, end 8 and
            // a left inset of 24, RTL gives a left padding of 8 + 24 = 32, while LTR gives 16 + 24
            // = 40.
            updateLeftPadding = isRtl.run {
                if (this) padding.end else padding.start
            } + typeInsets.left
        }
        if (behavior.q) {
            updateRightPadding = isRtl.run {
                if (this) padding.start else padding.end
            } + typeInsets.right
        }

        val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
        var updateLayoutParams = false

        // A margin is written only when it differs from the inset. This lets setLayoutParams,
        // which requests a new layout, be skipped when nothing changed.
        if (behavior.s && layoutParams.leftMargin != typeInsets.left) {
            layoutParams.leftMargin = typeInsets.left
            updateLayoutParams = true
        }

        if (behavior.t && layoutParams.rightMargin != typeInsets.right) {
            layoutParams.rightMargin = typeInsets.right
            updateLayoutParams = true
        }

        if (behavior.u && layoutParams.topMargin != typeInsets.top) {
            layoutParams.topMargin = typeInsets.top
            updateLayoutParams = true
        }

        if (updateLayoutParams) {
            v.setLayoutParams(layoutParams)
        }

        // Top padding is left as it was; only the left, right and bottom sides can change.
        v.setPadding(
            updateLeftPadding,
            v.paddingTop,
            updateRightPadding,
            updateBottomPadding
        )

        // The bottom of the type-32 insets is stored only when flag is true. P then runs if either
        // o or flag is set.
        if (flag == true) {
            behavior.m = collapsingTypeInsets.bottom
        }

        if (behavior.o || flag == true) {
            behavior.P()
        }

        return insets
    }

    /**
     * value must be an EventScheduler. When flag is true the event is dropped with a log line. Any
     * Throwable from scheduling is caught and logged, so it never reaches the caller.
     */
    fun logBillingEvent(event: zzhe) {
        if (flag) {
            zzb.zzk("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        try {
            (value as EventScheduler).schedule(
                TransportEvent(
                    event,
                    EventPriority.DEFAULT,
                    null
                ),
                IndexedCallback(23)
            )
        } catch (e: Throwable) {
            zzb.zzk("BillingLogger", "logging failed.")
        }
    }

    fun onStart() {
    }

    fun onEnd() {
    }


    /**
     * Throws IllegalArgumentException for null text, a negative start, or a start beyond the text
     * length; start 3 with length 2 throws. With no algorithm, or a check result other than 0 or
     * 1, the answer falls back to flag.
     */
    fun replaceText(start: Int, text: CharSequence?): Boolean {
        if (text == null || start < 0 || text.length - start < 0) {
            throw IllegalArgumentException()
        }

        val f: DirectionAlgorithm? = value as DirectionAlgorithm?

        if (f == null) {
            return flag
        } else {
            return when (f.check(start, text)) {
                0 -> true
                1 -> false
                else -> flag
            }
        }
    }

    fun isFlagSet(): Boolean = flag

    fun resetFlag() {
        this.flag = false
    }

    fun setFlag() {
        this.flag = true
    }

    /**
     * For tag 11, flag yields "FALL_THROUGH"; otherwise value's string is used, which gives "null"
     * when value is null. Every other tag uses the default Object text.
     */
    override fun toString(): String = when (type) {
        11 -> if (flag) "FALL_THROUGH" else value.toString()
        else -> super.toString()
    }

    /**
     * Writes the decimal text, so -5 becomes the two characters "-5".
     */
    fun writeByte(b: Byte) {
        (value as JsonTextBuffer).write(b.toString())
    }

    /**
     * Reserves one slot and stores the character straight into the array, advancing charCount by
     * one.
     */
    fun writeChar(c: Char) {
        (value as JsonTextBuffer).run {
            ensureCapacity(charCount, 1)
            array[charCount++] = c
        }
    }

    fun writeInt(i: Int) {
        (value as JsonTextBuffer).write(i.toString())
    }

    fun writeLong(j: Long) {
        (value as JsonTextBuffer).write(j.toString())
    }

    /**
     * Writes the text raw, with no quotes or escaping; writeJsonString is the quoting form.
     */
    fun writeString(value: String) {
        (this.value as JsonTextBuffer).write(value)
    }

    fun writeShort(s: Short) {
        (value as JsonTextBuffer).write(s.toString())
    }

    /**
     * Writes [value] as a quoted JSON string. The text is copied in one go first; once a
     * character that needs escaping is found, the rest is rewritten character by character.
     */
    fun writeJsonString(value: String) {
        (this.value as JsonTextBuffer).run {
            // Reserves room for the content plus both quotes, which is enough for the fast path
            // with no escapes.
            val quotedLength = value.length + 2
            ensureCapacity(charCount, quotedLength)
            val chars: CharArray = array
            val start: Int = charCount
            val contentStart = start + 1
            chars[start] = '"'
            val length = value.length
            // The whole string is copied just after the opening quote before any character is
            // examined.
            value.toCharArray(chars, contentStart, 0, length)
            val contentEnd = length + contentStart
            var i = contentStart
            while (i < contentEnd) {
                val current = chars[i]
                // A character needs escaping only if its code lies inside the markers table and
                // its marker is nonzero. Codes past the table are copied unchanged.
                if (current.code < StringEscapes.markers.size && StringEscapes.markers[current.code].toInt() != 0) {
                    // j starts at the offending character's index in the string, and i is already
                    // its slot in the buffer, so characters copied earlier are kept. For "a\"b" at
                    // charCount 0, the quote sits at i = 2 and j = 1.
                    for (j in i - contentStart until value.length) {
                        // Two slots per character covers a backslash pair; the replacement path
                        // reserves its own length separately.
                        ensureCapacity(
                            i,
                            2
                        )
                        val ch = value[j]
                        if (ch.code < StringEscapes.markers.size) {
                            val marker = StringEscapes.markers[ch.code].toInt()
                            if (marker != 0) {
                                // A marker of 1 means a whole replacement string. Any other
                                // nonzero marker is written as a backslash followed by the marker
                                // as a character.
                                if (marker == 1) {
                                    // escaped as a whole replacement string
                                    val replacement = StringEscapes.replacements[ch.code]!!
                                    ensureCapacity(
                                        i,
                                        replacement.length
                                    )
                                    replacement.toCharArray(
                                        array,
                                        i,
                                        0,
                                        replacement.length
                                    )
                                    i += replacement.length
                                    charCount = i
                                    continue
                                }
                                // escaped as a backslash and a single character
                                val buffer = array
                                buffer[i] = '\\'
                                buffer[i + 1] = marker.toChar()
                                i += 2
                                charCount = i
                                continue
                            }
                        }
                        // Plain characters overwrite the earlier bulk copy in place. charCount
                        // catches up after the escapes and at the closing quote.
                        array[i] = ch
                        i++
                    }
                    // The slow path may have grown past the first reservation, so room for the
                    // closing quote is ensured again.
                    ensureCapacity(i, 1)
                    array[i] = '"'
                    charCount = i + 1
                    return
                }
                i++
            }
            // No escapes were found: the closing quote uses the slot reserved at the start.
            chars[contentEnd] = '"'
            charCount = contentEnd + 1
        }
    }

    companion object {
        private const val TAG = "DefaultDecoderFactory"

        /**
         * Wraps the message in an IllegalArgumentException with code 3003 and the track type
         * derived from n. Both decoder paths use this for every rejection.
         */
        @JvmStatic
        fun createDecoderException(
            a: a_2,
            message: String
        ): CodecCreationException =
            CodecCreationException.create(
                IllegalArgumentException(message),
                3003,
                MimeTypeUtil.getTrackType(a.n),
                true,
                a
            )

        /**
         * Requires n to be non-null. Returns the first decoder after FormatMatcher sorts the
         * candidates, or null if there are none. CodecQueryException is passed on to the caller.
         */
        @JvmStatic
        @Throws(CodecQueryException::class)
        fun getDecoderInfo(a: a_2): CodecInfo? {
            a.n!!
            return FormatMatcher.sortByFormatSupport(
                a,
                FormatMatcher.getDecoderInfos(CodecSelector.DEFAULT, a, false, false)
            ).getOrNull(0)
        }
    }
}
