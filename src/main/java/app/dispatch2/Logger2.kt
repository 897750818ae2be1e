/*
 * Adapts one object to many callback and service interfaces, where the integer kind fixed at
 * construction decides what target holds and which members make sense. The primary constructor
 * accepts any target, while the secondary ones build a specific one: a latch, a Parcel, a
 * multi-value map, a ThreadLocal, a ContentInfo and others. Each interface method casts target to
 * the type it needs, so calling a member that does not match the object's kind fails with a
 * ClassCastException. A few methods switch on kind themselves, such as the HTTP callbacks and
 * toString. The companion forwards log calls to every logger in LoggerRegistry.
 */
package app.dispatch2

import activityresult.ResultCallback
import adcache.AdLoadTask
import adcache.AdStore
import adload.AdLoadListener
import adload.AdPlacement
import adunits.LoadedAd
import android.content.ClipData
import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.util.Base64
import android.util.Log
import android.view.ContentInfo
import android.view.KeyEvent
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.core.view.e_2
import androidx.media3.common.Metadata
import annotations.ArgumentVisitor
import annotations.ArrayArgumentVisitor
import audio.AudioPipeline
import billing.ProductQueryListener
import billing.QueryOutcome
import billing.QueryStatus
import bitmaps.BitmapSizes
import checks.Require
import clock.Clocks
import clock.TimeSource
import coil.memory.MemoryCache
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.q_2
import coroutine.JobCore
import coroutine.PendingValue
import coroutine.SuspendHandle
import crash.CrashCore
import crash.TaskAwait
import crash.UncaughtTask
import datasource.AssetReadException
import datasource.ContentReadException
import datasource.FileReadException
import datasource.HttpReadException
import datasource.RawResourceReadException
import datasource.UdpReadException
import emoji.EmojiEditHelper
import extract.EncryptionData
import extract.MediaInput
import extract.UnseekableMap
import factory.SourceFactory
import flows.StateStream
import holders.IndexedHolder
import http.ApiCall
import http.ApiCallback
import http.ApiException
import http.ApiResponse
import imagecache.CacheEntry
import imagecache.StrongCache
import imagecache.WeakCache
import java.io.EOFException
import java.io.InterruptedIOException
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeoutException
import java.util.concurrent.locks.ReentrantLock
import keyinput.KeyCodes
import keymap.KeyBindings
import keymap.KeyCommandMapping
import keyvalue.KeyValue
import kotlinheader.ArrayCollector
import kotlinheader.HeaderKind
import kotlinheader.HeaderReader
import literals.ClassLiteral
import logging.LoggerRegistry
import mediabase.ColorMapping
import mediabase.MalformedMediaException
import mediautil.Checks
import mediautil.LongList
import mkv.MkvReader
import mkv.MkvTrack
import names.ClassRef
import names.SimpleName
import nodes.TreeNode
import paging.HintHolder
import paging.PageLoadType
import pools.RecyclePool
import priority.SendPriority
import provide.Source
import results.ResultFactory
import runtime.LazyFactory
import runtime.LazyValue
import scatter.HashedMap
import scatter.HashedSet
import scheduling.PriorityConfig
import scheduling.ScheduleConfig
import scheduling.ScheduleFlag
import scheduling.SettingsSource
import tasks.TaskStep
import textunit.TextUnitPacker
import tracking.TrackingClient
import trackingsetup.StorageFactory
import trackingstore.EventStorage
import unitvalues.UnitType
import unitvalues.UnitValue
import vectors.GrowableList

/**
 * Multi-purpose adapter: [kind] selects which role [target] plays.
 */
class Logger2(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) : OnSuccessListener<Any?>,
    OnFailureListener,
    OnCanceledListener,
    Source,
    AdLoadListener,
    KeyCommandMapping,
    ApiCallback,
    SourceFactory,
    ProductQueryListener,
    ResultCallback,
    AudioPipeline,
    ArgumentVisitor,
    e_2,
    StrongCache {
    /**
     * Stores the Context as target with kind 0; no method shown reads target back as a Context.
     */
    constructor(context: Context) : this(context, 0)

    /**
     * Kind 13: the field goes through Require.notNull, and then an EmojiEditHelper built around it
     * becomes the target.
     */
    constructor(text: EditText) : this(null, 13) {
        Require.notNull(text, "editText cannot be null")
        target = EmojiEditHelper(text)
    }

    /**
     * Builds a fresh target chosen by kind. Any kind not listed, including 0, gets a
     * CountDownLatch with count 1, the object the three Task listeners below count down.
     */
    constructor(unused: Byte, kind: Int) : this(null, kind) {
        when (kind) {
            // Kind 4 shares Clocks.DEFAULT rather than creating a clock.
            4 -> target = Clocks.DEFAULT
            // Kind 6 starts a GrowableList over an array of 16 null TreeNode slots.
            6 -> target = GrowableList(arrayOfNulls<TreeNode>(16))
            // Kind 10 stores the lazy wrapper from LazyFactory.create; getStorage later reads its
            // value as the EventStorage.
            10 -> target = LazyFactory.create(StorageFactory.INSTANCE)
            // Kind 12 holds an IndexedHolder built with 12.
            12 -> target = IndexedHolder(12)
            // Kind 17 holds a ThreadLocal; setTag writes into such thread locals for every
            // registered logger, so each tag is visible only to the thread that set it.
            17 -> target = ThreadLocal<Any?>()
            // Kind 19 holds the HashedMap used by add, removeValue and removeScope, where each key
            // maps either to one value or to a HashedSet of values.
            19 -> target = HashedMap()
            // Kind 21 leaves target null.
            21 -> {
            }
            28 -> {
                // Kind 28 builds the state that hintsFor reads: b and c each get their own
                // HintHolder and f gets a ReentrantLock, all filled before the state is stored in
                // target.
                val state = q_2()
                state.b = HintHolder()
                state.c = HintHolder()
                state.f = ReentrantLock()
                target = state
            }
            else -> target = CountDownLatch(1)
        }
    }

    /**
     * Kind 1 decodes the Base64 text into bytes and loads them into a Parcel from Parcel.obtain,
     * which decodeTextUnit reads afterwards.
     */
    constructor(encoded: String) : this(Parcel.obtain(), 1) {
        val parcel = target as Parcel
        // Flag 0 is Base64.DEFAULT.
        val bytes = Base64.decode(encoded, 0)
        parcel.unmarshall(bytes, 0, bytes.size)
        // unmarshall leaves the data position after the copied bytes, so it is moved back to 0
        // before the first readByte in decodeTextUnit.
        parcel.setDataPosition(0)
    }

    /**
     * Kind 8 holds a RecyclePool capped at maxSize; no method shown reads it back.
     */
    constructor(maxSize: Int) : this(RecyclePool(maxSize), 8)

    /**
     * Kind 26 wraps a ContentInfo; c, k, l, u and toString read from it.
     */
    constructor(info: ContentInfo) : this(info, 26)

    /**
     * HTTP failure path: kind 14 completes a CompletableFuture exceptionally, and every other kind
     * resumes a SuspendHandle with a failure result built from the same throwable.
     */
    override fun onFailure(
        call: ApiCall,
        t: Throwable,
    ) {
        when (kind) {
            14 -> (target as CompletableFuture<Any?>).completeExceptionally(t)
            else -> (target as SuspendHandle).resumeWith(ResultFactory.failure(t))
        }
    }

    /**
     * Task failure, cancellation and success all count the latch down, so a thread waiting on it
     * wakes after whichever outcome arrives first. With a starting count of 1, as the Byte
     * constructor builds it, later countDown calls have no further effect.
     */
    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()
    }

    /**
     * HTTP response path: a successful raw response delivers the body, and any other response
     * becomes an ApiException carrying the response, so non-success codes reach the waiting side
     * as errors rather than as a body.
     */
    override fun onResponse(
        call: ApiCall,
        response: ApiResponse,
    ) {
        // Kind 14 reports through a CompletableFuture; every other kind resumes a SuspendHandle,
        // passing the body in directly on success and wrapping the error with
        // ResultFactory.failure.
        when (kind) {
            14 ->
                if (response.raw.succeeded()) {
                    (target as CompletableFuture<Any?>).complete(response.body)
                } else {
                    (target as CompletableFuture<Any?>).completeExceptionally(ApiException(response))
                }
            else ->
                if (response.raw.succeeded()) {
                    (target as SuspendHandle).resumeWith(response.body)
                } else {
                    (target as SuspendHandle).resumeWith(ResultFactory.failure(ApiException(response)))
                }
        }
    }

    /**
     * The AudioPipeline methods here and below pass straight through to the wrapped pipeline with
     * their arguments unchanged.
     */
    override fun queueInput(
        trackIndex: Int,
        buffer: ByteBuffer,
        timeUs: Long,
        flags: Int,
    ) {
        (target as AudioPipeline).queueInput(trackIndex, buffer, timeUs, flags)
    }

    /**
     * This cache layer holds nothing, so there is nothing to release at any level.
     */
    override fun trimMemory(level: Int) {
    }

    /**
     * c, k, l and u expose the wrapped ContentInfo: its source, the object itself, its clip and
     * its flags. They need the ContentInfo target that kind 26 builds.
     */
    override fun c(): Int = (target as ContentInfo).source

    /**
     * Nothing is buffered while visiting, because visit writes each field into the HeaderReader as
     * soon as the field arrives.
     */
    override fun visitEnd() {
    }

    /**
     * Always a miss: entries given to set go to the WeakCache target, so this layer returns null
     * for every key.
     */
    override fun get(key: MemoryCache.Key): CacheEntry? = null

    /**
     * Hands the bitmap and its extras to the WeakCache together with the size computed by
     * BitmapSizes.allocationSize.
     */
    override fun set(
        key: MemoryCache.Key,
        bitmap: Bitmap,
        extras: Map<*, *>,
    ) {
        (target as WeakCache).set(key, bitmap, extras, BitmapSizes.allocationSize(bitmap))
    }

    override fun onMetadata(metadata: Metadata) {
        (target as AudioPipeline).onMetadata(metadata)
    }

    /**
     * Builds the scheduler configuration from the clock supplied by the target Source, plus three
     * fixed per-priority settings. The clock is fetched before the map is built, but both checks
     * run afterwards, so a null clock still throws a NullPointerException naming the missing
     * property.
     */
    override fun get(): Any {
        val clock = (target as Source).get() as TimeSource?
        val map = HashMap<SendPriority, PriorityConfig>()
        // HIGHEST gets the smallest first value, 1_000, DEFAULT gets 30_000 and VERY_LOW gets
        // 86_400_000. All three share 86_400_000 as the second value, and only VERY_LOW carries a
        // flag set, an unmodifiable set holding DEVICE_IDLE.
        map[SendPriority.DEFAULT] = PriorityConfig(30_000L, 86_400_000L, emptySet())
        map[SendPriority.HIGHEST] = PriorityConfig(1_000L, 86_400_000L, emptySet())
        map[SendPriority.VERY_LOW] =
            PriorityConfig(86_400_000L, 86_400_000L, Collections.unmodifiableSet(HashSet(listOf(ScheduleFlag.DEVICE_IDLE))))
        if (clock == null) {
            throw NullPointerException("missing required property: clock")
        }
        // Only three entries are put above, so this throws whenever SendPriority declares more
        // than three constants.
        if (map.keys.size < SendPriority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        return ScheduleConfig(clock, map)
    }

    /**
     * Closes the billing proxy activity after an external offer dialog. The response code is
     * derived from the result data and sent, with the data's extras, to the activity's receiver f
     * when one is set. A message is logged unless resultCode is -1 (Activity.RESULT_OK) and
     * responseCode is 0, and the activity finishes in every case.
     */
    override fun onResult(value: Any?) {
        val result = value as ActivityResult
        val activity = target as ProxyBillingActivityV2
        val data = result.c
        val responseCode = zzb.zze(data, "ProxyBillingActivityV2").a
        // With no receiver set, f is null and the code is not sent; null result data gives null
        // extras.
        activity.f?.send(responseCode, data?.extras)
        val resultCode = result.b
        if (resultCode != -1 || responseCode != 0) {
            zzb.zzk(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: $resultCode and billing's responseCode: $responseCode",
            )
        }
        activity.finish()
    }

    /**
     * Completes the pending value once with both the status and the list, so the waiting side
     * receives them together in one QueryOutcome.
     */
    override fun onQueryResult(
        status: QueryStatus,
        list: List<*>,
    ) {
        val deferred = target as PendingValue
        (deferred as JobCore).complete(QueryOutcome(status, list))
    }

    /**
     * Enum and class-literal arguments are ignored here, and nested annotations are skipped
     * because visitAnnotation returns null.
     */
    override fun visitEnum(
        name: SimpleName,
        enumClass: ClassRef,
        entryName: SimpleName,
    ) {
    }

    override fun k(): ContentInfo = target as ContentInfo

    override fun l(): ClipData? = (target as ContentInfo).clip

    /**
     * Maps a key event to a command number, testing modifier combinations in a fixed order:
     * Shift+Ctrl, then Ctrl, then Shift, then Alt. Only the first matching combination is tried,
     * so Ctrl+Shift+H matches nothing in the first branch, gives 0 rather than 20, and falls
     * through to the target mapping.
     */
    override fun map(event: KeyEvent): Int {
        var result = 0
        if (event.isShiftPressed && event.isCtrlPressed) {
            val key =
                KeyCodes.keyOf(
                    event.keyCode,
                )
            if (KeyValue.same(key, KeyBindings.LEFT)) {
                result = 35
            } else if (KeyValue.same(key, KeyBindings.RIGHT)) {
                result = 36
            } else if (KeyValue.same(key, KeyBindings.UP)) {
                result = 38
            } else if (KeyValue.same(key, KeyBindings.DOWN)) {
                result = 37
            }
        } else if (event.isCtrlPressed) {
            // This branch is reached with Ctrl but without Shift. Alt may also be down, so
            // Ctrl+Alt+Backspace yields 22 here and never the Alt value 24.
            val key =
                KeyCodes.keyOf(
                    event.keyCode,
                )
            if (KeyValue.same(key, KeyBindings.LEFT)) {
                result = 4
            } else if (KeyValue.same(key, KeyBindings.RIGHT)) {
                result = 3
            } else if (KeyValue.same(key, KeyBindings.UP)) {
                result = 6
            } else if (KeyValue.same(key, KeyBindings.DOWN)) {
                result = 5
            } else if (KeyValue.same(key, KeyBindings.H)) {
                result = 20
            } else if (KeyValue.same(key, KeyBindings.DELETE)) {
                result = 23
            } else if (KeyValue.same(key, KeyBindings.BACKSPACE)) {
                result = 22
            } else if (KeyValue.same(key, KeyBindings.BACKSLASH)) {
                result = 43
            }
        } else if (event.isShiftPressed) {
            // Shift alone maps only Home and End.
            val key = KeyCodes.keyOf(event.keyCode)
            if (KeyValue.same(key, KeyBindings.HOME)) {
                result = 41
            } else if (KeyValue.same(key, KeyBindings.END)) {
                result = 42
            }
        } else if (event.isAltPressed) {
            // This branch is reached only when neither Ctrl nor Shift is pressed.
            val key = KeyCodes.keyOf(event.keyCode)
            if (KeyValue.same(key, KeyBindings.BACKSPACE)) {
                result = 24
            } else if (KeyValue.same(key, KeyBindings.DELETE)) {
                result = 25
            }
        }
        // 0 is the no-match value: only unmatched events reach the wrapped KeyCommandMapping, and
        // a match here takes precedence over it.
        return if (result == 0) (target as KeyCommandMapping).map(event) else result
    }

    override fun setEnabled(enabled: Boolean) {
        (target as AudioPipeline).setEnabled(enabled)
    }

    override fun visitClassLiteral(
        name: SimpleName,
        value: ClassLiteral,
    ) {
    }

    /**
     * Records the finished load in the store's loaded map under the placement key, replacing any
     * ad already stored for that key.
     */
    override fun onAdLoaded() {
        val task = target as AdLoadTask
        (task.store as AdStore).loaded[(task.placement as AdPlacement).key] = task.loadedAd as LoadedAd
    }

    /**
     * Reads one header annotation argument, chosen by its name, into the HeaderReader held as
     * target. Values of an unexpected type are ignored, so the reader's field keeps whatever it
     * held before.
     */
    override fun visit(
        name: SimpleName,
        value: Any?,
    ) {
        val key = name.asString()
        val reader = target as HeaderReader
        if ("k" == key) {
            if (value is Int) {
                // Ids with no HeaderKind entry fall back to HeaderKind.UNKNOWN rather than null.
                reader.kind = HeaderKind.byId[value] as HeaderKind? ?: HeaderKind.UNKNOWN
            }
        } else if ("mv" == key) {
            if (value is IntArray) {
                reader.metadataVersion = value
            }
        } else if ("xs" == key) {
            if (value is String) {
                // An empty string is skipped, so extraString keeps its earlier value.
                if (value.isNotEmpty()) {
                    reader.extraString = value
                }
            }
        } else if ("xi" == key) {
            if (value is Int) {
                reader.extraInt = value
            }
        } else if ("pn" == key) {
            if (value is String) {
                if (value.isNotEmpty()) {
                    // the package name is not recorded
                }
            }
        }
    }

    override fun positionUs(): Long = (target as AudioPipeline).positionUs()

    override fun visitAnnotation(
        classRef: ClassRef,
        name: SimpleName,
    ): ArgumentVisitor? = null

    override fun formatSupport(format: androidx.media3.common.a_2): Int = (target as AudioPipeline).formatSupport(format)

    /**
     * Collects only the d1 and d2 arrays, each through an ArrayCollector given this object and
     * tagged 0 or 1; it returns null for every other name.
     */
    override fun visitArray(name: SimpleName): ArrayArgumentVisitor? {
        val key = name.asString()
        return if ("d1" == key) {
            ArrayCollector(this, 0)
        } else if ("d2" == key) {
            ArrayCollector(this, 1)
        } else {
            null
        }
    }

    /**
     * Only kind 26 gets the ContentInfoCompat text; every other kind uses the default Object text.
     */
    override fun toString(): String =
        when (kind) {
            26 -> "ContentInfoCompat{${target as ContentInfo}}"
            else -> super.toString()
        }

    override fun u(): Int = (target as ContentInfo).flags

    /**
     * Resolves the lazy value built for kind 10 and returns it as the EventStorage.
     */
    fun getStorage(client: TrackingClient): EventStorage = (target as LazyValue<*>).value as EventStorage

    /**
     * Returns the hint flow for a load type by its ordinal: 1 reads holder b, 2 reads holder c,
     * and any other ordinal, including 0, throws IllegalArgumentException. This needs the state
     * built for kind 28.
     */
    fun hintsFor(loadType: PageLoadType): StateStream {
        val state = target as q_2
        return when (loadType.ordinal) {
            1 -> (state.b as HintHolder).flow
            2 -> (state.c as HintHolder).flow
            else -> throw IllegalArgumentException("invalid load type for hints")
        }
    }

    /**
     * Applies one integer element of a Matroska (EBML) stream to the MkvReader held in target,
     * selected by element id. Track fields go to currentTrack, the track created when startElement
     * saw id 174, so requireTrackEntry is called first for those ids. Some ids only validate a
     * value and throw MalformedMediaException for anything unsupported; unknown ids are ignored.
     */
    @Throws(MalformedMediaException::class)
    fun integerElement(
        id: Int,
        value: Long,
    ) {
        val reader = target as MkvReader
        when (id) {
            131 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.type = value.toInt()
            }
            136 -> {
                reader.requireTrackEntry(id)
                // Only exactly 1 sets the flag; any other value clears it.
                reader.currentTrack.flagDefault = (value == 1L)
            }
            155 -> reader.blockDurationUs = reader.scaleTimecodeToUs(value)
            159 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.channelCount = value.toInt()
            }
            176 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.width = value.toInt()
            }
            179 -> {
                reader.requireCuePoint(id)
                // Each cue time appends one entry to cueTimesUs, the list that startElement id
                // 475249515 replaces.
                reader.cueTimesUs.add(reader.scaleTimecodeToUs(value))
            }
            186 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.height = value.toInt()
            }
            215 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.number = value.toInt()
            }
            231 -> reader.clusterTimecodeUs = reader.scaleTimecodeToUs(value)
            238 -> reader.blockAdditionalId = value.toInt()
            241 -> {
                // Only the first cluster position per cue point is kept. startElement id 187
                // clears the marker, so each cue point adds at most one position.
                if (!reader.seenCueClusterPosition) {
                    reader.requireCuePoint(id)
                    reader.cueClusterPositions.add(value)
                    reader.seenCueClusterPosition = true
                }
            }
            // Any value marks the block as having a reference block; startElement id 160 clears
            // the mark.
            251 -> reader.blockHasReferenceBlock = true
            16871 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.blockAddIdType = value.toInt()
            }
            // From here the version and algorithm checks accept a single value, or only 1 or 2 for
            // id 17029. Anything else aborts parsing with MalformedMediaException.
            16980 ->
                if (value != 3L) {
                    throw MalformedMediaException.malformed(
                        null,
                        "ContentCompAlgo $value not supported",
                    )
                }
            17029 ->
                if (value < 1 || value > 2) {
                    throw MalformedMediaException.malformed(
                        null,
                        "DocTypeReadVersion $value not supported",
                    )
                }
            17143 ->
                if (value != 1L) {
                    throw MalformedMediaException.malformed(null, "EBMLReadVersion $value not supported")
                }
            18401 ->
                if (value != 5L) {
                    throw MalformedMediaException.malformed(null, "ContentEncAlgo $value not supported")
                }
            18408 ->
                if (value != 1L) {
                    throw MalformedMediaException.malformed(
                        null,
                        "AESSettingsCipherMode $value not supported",
                    )
                }
            // The stored offset is relative to the segment content, so adding
            // segmentContentPosition makes it absolute; for example, 4_000 within a segment
            // starting at 59 gives 4_059.
            21420 -> reader.seekEntryPosition = value + reader.segmentContentPosition
            21432 -> {
                val mode = value.toInt()
                reader.requireTrackEntry(id)
                val track = reader.currentTrack
                // Input modes 0, 1, 3 and 15 map to 0, 2, 1 and 3. Any other mode leaves
                // stereoMode at the -1 set when the track was started.
                when (mode) {
                    0 -> track.stereoMode = 0
                    1 -> track.stereoMode = 2
                    3 -> track.stereoMode = 1
                    15 -> track.stereoMode = 3
                }
            }
            21680 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.displayWidth = value.toInt()
            }
            21682 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.displayUnit = value.toInt()
            }
            21690 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.displayHeight = value.toInt()
            }
            21930 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.flagForced = (value == 1L)
            }
            21938 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.hasColorInfo = true
                // Bits per channel also marks the track as having color info, which ids 21945,
                // 21946, 21948 and 21949 do not do themselves.
                reader.currentTrack.bitsPerChannel = value.toInt()
            }
            21998 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.maxBlockAdditionId = value.toInt()
            }
            22186 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.codecDelayNs = value
            }
            22203 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.seekPreRollNs = value
            }
            25188 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.audioBitDepth = value.toInt()
            }
            30114 -> reader.blockGroupDiscardPaddingNs = value
            2352003 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.defaultSampleDurationNs = value.toInt()
            }
            2807729 -> reader.timecodeScale = value
            21945 -> {
                reader.requireTrackEntry(id)
                // 1 maps to 2 and 2 maps to 1; any other value leaves the -1 default.
                val range = value.toInt()
                if (range == 1) {
                    reader.currentTrack.colorRange = 2
                } else if (range == 2) {
                    reader.currentTrack.colorRange = 1
                }
            }
            21946 -> {
                reader.requireTrackEntry(id)
                val transfer = ColorMapping.transferOf(value.toInt())
                // A result of -1 from ColorMapping means the value is not mapped, and
                // colorTransfer then keeps its earlier value.
                if (transfer != -1) {
                    reader.currentTrack.colorTransfer = transfer
                }
            }
            21947 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.hasColorInfo = true
                val colorSpace = ColorMapping.colorSpaceOf(value.toInt())
                if (colorSpace != -1) {
                    reader.currentTrack.colorSpace = colorSpace
                }
            }
            21948 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.maxContentLuminance = value.toInt()
            }
            21949 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.maxFrameAverageLuminance = value.toInt()
            }
            30321 -> {
                reader.requireTrackEntry(id)
                val projection = value.toInt()
                // Projection types 0 to 3 are kept as they are; any other value leaves the -1
                // default.
                when (projection) {
                    0 -> reader.currentTrack.projectionType = 0
                    1 -> reader.currentTrack.projectionType = 1
                    2 -> reader.currentTrack.projectionType = 2
                    3 -> reader.currentTrack.projectionType = 3
                }
            }
            else ->
                when (id) {
                    // 20529 accepts only 0 and 20530 accepts only 1; every other id reaching this
                    // inner when has no effect.
                    20529 ->
                        if (value != 0L) {
                            throw MalformedMediaException.malformed(
                                null,
                                "ContentEncodingOrder $value not supported",
                            )
                        }
                    20530 ->
                        if (value != 1L) {
                            throw MalformedMediaException.malformed(
                                null,
                                "ContentEncodingScope $value not supported",
                            )
                        }
                }
        }
    }

    /**
     * Handles an uncaught exception by queuing an UncaughtTask on the common worker and blocking
     * until that task completes. The CrashCore monitor is held for the whole call, so an exception
     * from a second thread waits until the first has been handled. Failures while waiting are
     * logged rather than rethrown.
     */
    fun onUncaughtException(
        settings: SettingsSource,
        thread: Thread,
        throwable: Throwable,
    ) {
        val core = target as CrashCore
        synchronized(core) {
            val message = "Handling uncaught exception \"$throwable\" from thread ${thread.name}"
            // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled
            // for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            val currentTimeMillis = System.currentTimeMillis()
            val worker = core.workers.common
            // The timestamp is taken before queuing, so it records when handling began, not when
            // the task later runs.
            val handler = UncaughtTask(core, currentTimeMillis, throwable, thread, settings)
            val task =
                synchronized(worker.lock) {
                    // Appending to tail under worker.lock chains this step after every task
                    // already queued, so the steps run in submission order on the worker's
                    // executor. The task returned is the new tail, read inside the same lock.
                    worker.tail = worker.tail.continueWithTask(worker.executor, TaskStep(handler, 17))
                    worker.tail
                }
            try {
                // Blocks this thread until the chained task finishes; a TimeoutException is logged
                // with its own message, and any other exception is logged with its stack.
                TaskAwait.await(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    /**
     * Removes one value under a key in the multi-value map. A key whose set becomes empty is
     * removed entirely, while a single stored value is removed only if it equals value by ==. For
     * example, with k mapped to {a, b}, removing a leaves {b} and returns true; removing b next
     * empties the set and deletes k.
     */
    fun removeValue(
        key: Any?,
        value: Any?,
    ): Boolean {
        val map = target as HashedMap
        // An absent key, or a key mapped to null, returns false.
        val current = map.get(key) ?: return false
        if (current is HashedSet) {
            val removed = current.remove(value)
            if (removed && current.isEmpty()) {
                map.remove(key)
            }
            return removed
        } else if (current == value) {
            map.remove(key)
            return true
        }
        return false
    }

    /**
     * Removes scope from every entry of the multi-value map by scanning the control bytes of the
     * map, and of each HashedSet value, group by group with 8 slots per Long. A set loses every
     * element identical to scope, and its key goes once the set is empty; a single value goes only
     * when it is scope itself by identity.
     */
    fun removeScope(scope: Any?) {
        val map = target as HashedMap
        val metadata = map.metadata
        // The last metadata Long is not scanned as a group, so an array with fewer than 2 Longs
        // has no group to visit.
        val lastGroup = metadata.size - 2
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                // skip groups whose slots are all empty or deleted
                if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                    // count is 8 for every group before the last and 7 for the last. With group 0
                    // and lastGroup 2, (0 - 2).inv() is 1 and ushr 31 gives 0; with group 2,
                    // 0.inv() is -1 and ushr 31 gives 1.
                    val count = 8 - ((group - lastGroup).inv() ushr 31)
                    for (slot in 0 until count) {
                        // A slot is visited only when its low control byte has the top bit clear.
                        // The Long is shifted by 8 after each slot, so the next slot's byte comes
                        // to the bottom.
                        if ((slots and 255L) < 128) {
                            // The slot index is group * 8 + slot; for example, group 2 slot 3
                            // gives 19.
                            val index = (group shl 3) + slot
                            val stored = map.values[index]
                            val matches: Boolean
                            if (stored is HashedSet) {
                                val elements = stored.elements
                                val setMetadata = stored.metadata
                                val setLastGroup = setMetadata.size - 2
                                if (setLastGroup >= 0) {
                                    var setGroup = 0
                                    while (true) {
                                        var setSlots = setMetadata[setGroup]
                                        if (((setSlots.inv() shl 7) and setSlots and -9187201950435737472L) != -9187201950435737472L) {
                                            val setCount = 8 - ((setGroup - setLastGroup).inv() ushr 31)
                                            for (setSlot in 0 until setCount) {
                                                if ((setSlots and 255L) < 128) {
                                                    val setIndex = (setGroup shl 3) + setSlot
                                                    if (elements[setIndex] === scope) {
                                                        // setSlots was read before any removal, so the loop
                                                        // keeps stepping through the group's bytes as they
                                                        // stood at the start of the group.
                                                        stored.removeElementAt(setIndex)
                                                    }
                                                }
                                                setSlots = setSlots shr 8
                                            }
                                            // A group with fewer than 8 slots is the last one, so
                                            // the scan stops after it.
                                            if (setCount != 8) {
                                                break
                                            }
                                        }
                                        if (setGroup == setLastGroup) {
                                            break
                                        }
                                        setGroup++
                                    }
                                }
                                // A set counts as a match only once all its elements are gone, so
                                // sets that still hold other values stay in the map.
                                matches = stored.isEmpty
                            } else {
                                matches = stored === scope
                            }
                            if (matches) {
                                map.removeValueAt(index)
                            }
                        }
                        slots = slots shr 8
                    }
                    if (count != 8) {
                        return
                    }
                }
                if (group == lastGroup) {
                    return
                }
                group++
            }
        }
    }

    /**
     * Handles the start of a Matroska element by resetting per-element state on the reader or
     * creating the object that later elements fill in. The reader's output must already be set;
     * Checks.stateNotNull enforces that before any id is examined, and unknown ids do nothing.
     */
    @Throws(MalformedMediaException::class)
    fun startElement(
        id: Int,
        contentPosition: Long,
        contentSize: Long,
    ) {
        val reader = target as MkvReader
        Checks.stateNotNull(reader.output)
        when (id) {
            160 -> {
                // A new block group starts without a reference block and with zero discard
                // padding, so values set by integerElement ids 251 and 30114 in an earlier group
                // do not carry over.
                reader.blockHasReferenceBlock = false
                reader.blockGroupDiscardPaddingNs = 0L
            }
            174 -> {
                // A new track entry gets its defaults here, and -1 marks fields the stream has not
                // supplied, which integerElement leaves in place when a value is not mapped. The
                // other defaults are concrete: one channel, sample rate 8000, language eng,
                // flagDefault true, and luminance values 1000 and 200.
                val track = MkvTrack()
                track.width = -1
                track.height = -1
                track.bitsPerChannel = -1
                track.displayWidth = -1
                track.displayHeight = -1
                track.displayUnit = 0
                track.projectionType = -1
                track.projectionPoseYaw = 0.0f
                track.projectionPosePitch = 0.0f
                track.projectionPoseRoll = 0.0f
                track.projectionData = null
                track.stereoMode = -1
                track.hasColorInfo = false
                track.colorSpace = -1
                track.colorTransfer = -1
                track.colorRange = -1
                track.maxContentLuminance = 1000
                track.maxFrameAverageLuminance = 200
                track.primaryRChromaticityX = -1.0f
                track.primaryRChromaticityY = -1.0f
                track.primaryGChromaticityX = -1.0f
                track.primaryGChromaticityY = -1.0f
                track.primaryBChromaticityX = -1.0f
                track.primaryBChromaticityY = -1.0f
                track.whitePointChromaticityX = -1.0f
                track.whitePointChromaticityY = -1.0f
                track.maxMasteringLuminance = -1.0f
                track.minMasteringLuminance = -1.0f
                track.channelCount = 1
                track.audioBitDepth = -1
                track.sampleRate = 8000
                track.codecDelayNs = 0L
                track.seekPreRollNs = 0L
                track.flagDefault = true
                track.language = "eng"
                reader.currentTrack = track
            }
            // Each cue point starts unmarked, so integerElement id 241 records only its first
            // cluster position.
            187 -> reader.seenCueClusterPosition = false
            19899 -> {
                // A new seek entry starts with both id and position at -1, so an entry missing
                // either element keeps that marker.
                reader.seekEntryId = -1
                reader.seekEntryPosition = -1L
            }
            20533 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.hasContentEncryption = true
            }
            21968 -> {
                reader.requireTrackEntry(id)
                reader.currentTrack.hasColorInfo = true
            }
            408125543 -> {
                val segmentStart = reader.segmentContentPosition
                // A second Segment is accepted only when it starts at the same content position as
                // the first; -1 means no Segment has been seen yet.
                if (segmentStart != -1L && segmentStart != contentPosition) {
                    throw MalformedMediaException.malformed(
                        null,
                        "Multiple Segment elements not supported",
                    )
                }
                reader.segmentContentPosition = contentPosition
                reader.segmentContentSize = contentSize
            }
            475249515 -> {
                // A new Cues element starts with fresh lists, so the cue times from id 179 and the
                // cluster positions from id 241 begin empty.
                reader.cueTimesUs = LongList()
                reader.cueClusterPositions = LongList()
            }
            // At a Cluster, when no seek map has been sent yet, the reader is either flagged to
            // seek for the Cues (if that is enabled and their position is known) or publishes an
            // unseekable map with its duration. In the latter case it marks the map as sent, so
            // that happens at most once.
            524531317 ->
                if (!reader.sentSeekMap) {
                    if (reader.seekForCuesEnabled && reader.cuesContentPosition != -1L) {
                        reader.seekForCues = true
                    } else {
                        reader.output.publishSeekMap(UnseekableMap(reader.durationUs))
                        reader.sentSeekMap = true
                    }
                }
        }
    }

    /**
     * Sets the tag on the calling thread only, through the ThreadLocal each registered logger
     * holds as target; other threads keep their own tags.
     */
    fun setTag(tag: String) {
        for (logger in LoggerRegistry.loggers) {
            (logger.target as ThreadLocal<String>).set(tag)
        }
    }

    /**
     * Adds value under key, keeping a single value as it is and switching to a HashedSet once a
     * second distinct value arrives. For example, add(k, a) stores a, a second add(k, a) keeps a
     * because it is the same object, and add(k, b) replaces it with the set {a, b}.
     */
    fun add(
        key: Any?,
        value: Any?,
    ) {
        val map = target as HashedMap
        // findInsertIndex returns the slot of an existing key, or the bitwise inverse of a free
        // slot when the key is absent; for example, -6 means free slot 5.
        val index = map.findInsertIndex(key)
        val absent = index < 0
        var stored = if (absent) null else map.values[index]
        // A present key mapped to null counts as empty and simply takes value.
        if (stored == null) {
            stored = value
        } else if (stored is HashedSet) {
            stored.add(value)
        } else if (stored !== value) {
            val set = HashedSet()
            set.add(stored)
            set.add(value)
            stored = set
        }
        // A new key writes both key and value into the free slot; an existing key only has its
        // value replaced.
        if (absent) {
            val slot = index.inv()
            map.keys[slot] = key
            map.values[slot] = stored
            return
        }
        map.values[index] = stored
    }

    /**
     * Handles a binary Matroska element. Ids 161 and 163 carry a block of samples and run a state
     * machine kept on the reader: blockState 0 reads the track number, 1 reads the block header
     * and works out per-sample sizes from the lacing, and 2 writes the samples. Other ids copy raw
     * bytes into track or seek fields or skip them, and an unknown id throws.
     */
    @Throws(
        MalformedMediaException::class,
        HttpReadException::class,
        UdpReadException::class,
        AssetReadException::class,
        ContentReadException::class,
        FileReadException::class,
        RawResourceReadException::class,
        EOFException::class,
        InterruptedIOException::class,
    )
    fun binaryElement(
        id: Int,
        contentSize: Int,
        input: MediaInput,
    ) {
        val reader = target as MkvReader
        val tracks = reader.tracks
        // bytes of the block header read so far (track number, timecode and flags)
        var headerLength = 4
        when (id) {
            161, 163 -> {
                val scratch = reader.scratch
                // The state lives on the reader across calls, so a later call for the same block
                // skips the steps already done.
                if (reader.blockState == 0) {
                    val varintReader = reader.varintReader
                    reader.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                    reader.blockTrackNumberLength = varintReader.lastLength
                    // blockDurationUs is reset for every block, so a duration set by an earlier
                    // block group does not carry over.
                    reader.blockDurationUs = -9223372036854775807L
                    reader.blockState = 1
                    scratch.reset(0)
                }
                val track = tracks.get(reader.blockTrackNumber) as MkvTrack?
                if (track == null) {
                    input.skipFully(contentSize - reader.blockTrackNumberLength)
                    reader.blockState = 0
                    return
                }
                track.output!!
                if (reader.blockState == 1) {
                    // Reads the 3 header bytes after the track number: two timecode bytes and the
                    // flags byte.
                    reader.readScratch(input, 3)
                    // The lacing type is bits 1 and 2 of the flags byte, giving 0 to 3; for
                    // example, flags 6 gives 3, which takes the EBML lacing branch.
                    val lacing = (scratch.data[2].toInt() and 6) shr 1
                    if (lacing == 0) {
                        reader.blockSampleCount = 1
                        var sizes = reader.blockSampleSizes
                        if (sizes == null) {
                            sizes = IntArray(1)
                        } else if (sizes.size < 1) {
                            // A growing array at least doubles; for example, size 4 needing 5
                            // grows to 8.
                            sizes = IntArray(Math.max(sizes.size * 2, 1))
                        }
                        reader.blockSampleSizes = sizes
                        // Without lacing, the single sample is the rest of the content:
                        // contentSize 500 with a 1-byte track number leaves 500 - 1 - 3 = 496.
                        sizes[0] = contentSize - reader.blockTrackNumberLength - 3
                    } else {
                        reader.readScratch(input, 4)
                        // The fourth header byte holds the sample count minus one, so counts run
                        // from 1 to 256.
                        val sampleCount = (scratch.data[3].toInt() and 255) + 1
                        reader.blockSampleCount = sampleCount
                        var sizes = reader.blockSampleSizes
                        if (sizes == null) {
                            sizes = IntArray(sampleCount)
                        } else if (sizes.size < sampleCount) {
                            sizes = IntArray(Math.max(sizes.size * 2, sampleCount))
                        }
                        reader.blockSampleSizes = sizes
                        if (lacing != 2) {
                            if (lacing == 1) {
                                // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte
                                var index = 0
                                var total = 0
                                var last: Int
                                // Sizes are read for every sample but the last, and each byte read
                                // extends the scratch header by one.
                                while (true) {
                                    last = reader.blockSampleCount - 1
                                    if (index >= last) {
                                        break
                                    }
                                    reader.blockSampleSizes[index] = 0
                                    while (true) {
                                        val next = headerLength + 1
                                        reader.readScratch(input, next)
                                        // Trace: bytes 255 and then 10 give 265 for this sample,
                                        // and headerLength moves from 4 to 6.
                                        val part = scratch.data[headerLength].toInt() and 255
                                        reader.blockSampleSizes[index] += part
                                        val size = reader.blockSampleSizes[index]
                                        if (part != 255) {
                                            total += size
                                            index++
                                            headerLength = next
                                            break
                                        }
                                        headerLength = next
                                    }
                                }
                                // The last sample takes what remains after the header and the
                                // other samples; for example, contentSize 600, track number length
                                // 1, headerLength 6 and total 265 give 328.
                                reader.blockSampleSizes[last] = contentSize - reader.blockTrackNumberLength - headerLength - total
                            } else {
                                if (lacing != 3) {
                                    throw MalformedMediaException.malformed(
                                        null,
                                        "Unexpected lacing value: $lacing",
                                    )
                                }
                                // EBML lacing: first size as varint, the rest as signed differences
                                var index = 0
                                var total = 0
                                var last: Int
                                while (true) {
                                    last = reader.blockSampleCount - 1
                                    if (index >= last) {
                                        break
                                    }
                                    reader.blockSampleSizes[index] = 0
                                    var next = headerLength + 1
                                    reader.readScratch(input, next)
                                    // A zero first byte has no length-marker bit, so no varint
                                    // length can be read from it.
                                    if (scratch.data[headerLength].toInt() == 0) {
                                        throw MalformedMediaException.malformed(
                                            null,
                                            "No valid varint length mask found",
                                        )
                                    }
                                    var bit = 0
                                    var value: Long
                                    while (true) {
                                        if (bit >= 8) {
                                            value = 0L
                                            headerLength = next
                                            break
                                        }
                                        // The first set bit from the top gives the varint length:
                                        // bit 0 means one byte, bit 1 means two bytes, and so on.
                                        val mask = 1 shl (7 - bit)
                                        if ((scratch.data[headerLength].toInt() and mask) == 0) {
                                            bit++
                                            continue
                                        }
                                        val end = next + bit
                                        reader.readScratch(input, end)
                                        // The marker bit is cleared and any following bytes are
                                        // appended big-endian; for example, the one-byte value 129
                                        // gives 1.
                                        value = (scratch.data[headerLength].toInt() and 255 and mask.inv()).toLong()
                                        while (next < end) {
                                            value = (value shl 8) or (scratch.data[next].toInt() and 255).toLong()
                                            next++
                                        }
                                        if (index > 0) {
                                            // After the first sample, each value is a signed
                                            // difference: subtracting (1 shl (7 * bit + 6)) - 1
                                            // centres the range. The one-byte value 129 thus
                                            // becomes 1 - 63 = -62, making this sample 62 bytes
                                            // smaller than the one before.
                                            value -= (1L shl (bit * 7 + 6)) - 1L
                                        }
                                        headerLength = end
                                        break
                                    }
                                    // Differences outside the Int range are rejected before the
                                    // conversion to Int.
                                    if (value < -2147483648L || value > 2147483647L) {
                                        throw MalformedMediaException.malformed(
                                            null,
                                            "EBML lacing sample size out of range.",
                                        )
                                    }
                                    var size = value.toInt()
                                    val sampleSizes = reader.blockSampleSizes
                                    if (index != 0) {
                                        // Each later size is the previous size plus the
                                        // difference.
                                        size += sampleSizes[index - 1]
                                    }
                                    sampleSizes[index] = size
                                    total += size
                                    index++
                                }
                                reader.blockSampleSizes[last] = contentSize - reader.blockTrackNumberLength - headerLength - total
                            }
                        } else {
                            // fixed-size lacing
                            val payload = contentSize - reader.blockTrackNumberLength - 4
                            val count = reader.blockSampleCount
                            // Fixed lacing splits the payload evenly: contentSize 101 with a
                            // 1-byte track number and 4 samples leaves 96 bytes, 24 per sample.
                            // Any remainder from the integer division is not assigned to a sample.
                            Arrays.fill(sizes, 0, count, payload / count)
                        }
                    }
                    val data = scratch.data
                    // The first timecode byte is sign-extended by toInt, so the relative timecode
                    // is a signed 16-bit value; for example, bytes -1 and -24 give -24.
                    val relativeTimecode = (data[0].toInt() shl 8) or (data[1].toInt() and 255)
                    val clusterTimecodeUs = reader.clusterTimecodeUs
                    reader.blockTimeUs = reader.scaleTimecodeToUs(relativeTimecode.toLong()) + clusterTimecodeUs
                    // Flag 1 is set for every sample of a track whose type is 2, and for id 163
                    // when the top bit of the flags byte is set; otherwise it is 0.
                    reader.blockFlags = if (track.type == 2 || (id == 163 && (scratch.data[2].toInt() and 128) == 128)) 1 else 0
                    reader.blockState = 2
                    reader.blockSampleIndex = 0
                }
                // Id 163 writes and commits each sample in one pass and then returns to state 0.
                // Each sample's time adds index * defaultSampleDurationNs / 1000 to the block
                // time; for example, 1_000_000 plus 2 * 20_000_000 / 1000 gives 1_040_000 for the
                // third sample.
                if (id == 163) {
                    while (reader.blockSampleIndex < reader.blockSampleCount) {
                        val written = reader.writeSampleData(input, track, reader.blockSampleSizes[reader.blockSampleIndex], false)
                        reader.commitSampleToOutput(
                            track,
                            reader.blockTimeUs + reader.blockSampleIndex * track.defaultSampleDurationNs / 1000,
                            reader.blockFlags,
                            written,
                            0,
                        )
                        reader.blockSampleIndex++
                    }
                    reader.blockState = 0
                    return
                }
                // Id 161 only writes the sample data, storing the written byte counts back into
                // blockSampleSizes and leaving blockState at 2, the state in which id 165 accepts
                // additional data.
                while (reader.blockSampleIndex < reader.blockSampleCount) {
                    val sizes = reader.blockSampleSizes
                    val index = reader.blockSampleIndex
                    sizes[index] = reader.writeSampleData(input, track, sizes[index], true)
                    reader.blockSampleIndex++
                }
            }
            165 -> {
                if (reader.blockState != 2) return
                val track = tracks.get(reader.blockTrackNumber) as MkvTrack
                // Additional data is kept only for VP9 tracks with block additional id 4;
                // everything else is skipped so that the input moves past the element.
                if (reader.blockAdditionalId == 4 && "V_VP9" == track.codecId) {
                    val additional = reader.blockAdditionalData
                    additional.reset(contentSize)
                    input.readFully(additional.data, 0, contentSize, false)
                } else {
                    input.skipFully(contentSize)
                }
            }
            16877 -> {
                reader.requireTrackEntry(id)
                val track = reader.currentTrack
                val addIdType = track.blockAddIdType
                // Config bytes are kept only for the two blockAddIdType values, set by
                // integerElement id 16871, that are tested here; other types are skipped.
                if (addIdType != 1685485123 && addIdType != 1685480259) {
                    input.skipFully(contentSize)
                } else {
                    val bytes = ByteArray(contentSize)
                    track.dolbyVisionConfigBytes = bytes
                    input.readFully(bytes, 0, contentSize, false)
                }
            }
            16981 -> {
                reader.requireTrackEntry(id)
                val bytes = ByteArray(contentSize)
                reader.currentTrack.sampleStrippedBytes = bytes
                input.readFully(bytes, 0, contentSize, false)
            }
            18402 -> {
                val bytes = ByteArray(contentSize)
                // Unlike the other track fields, these bytes are read before requireTrackEntry is
                // called.
                input.readFully(bytes, 0, contentSize, false)
                reader.requireTrackEntry(id)
                reader.currentTrack.cryptoData = EncryptionData(1, bytes, 0, 0)
            }
            21419 -> {
                val idBytes = reader.seekEntryIdBytes
                // The id is right-aligned in a zeroed 4-byte buffer: contentSize 2 fills offsets 2
                // and 3 and leaves the leading bytes at 0, so the unsigned read yields the id's
                // value.
                Arrays.fill(idBytes.data, 0.toByte())
                input.readFully(idBytes.data, 4 - contentSize, contentSize, false)
                idBytes.setPosition(0)
                reader.seekEntryId = idBytes.readUnsignedInt().toInt()
            }
            25506 -> {
                reader.requireTrackEntry(id)
                val bytes = ByteArray(contentSize)
                reader.currentTrack.codecPrivate = bytes
                input.readFully(bytes, 0, contentSize, false)
            }
            30322 -> {
                reader.requireTrackEntry(id)
                val bytes = ByteArray(contentSize)
                reader.currentTrack.projectionData = bytes
                input.readFully(bytes, 0, contentSize, false)
            }
            else -> throw MalformedMediaException.malformed(
                null,
                "Unexpected id: $id",
            )
        }
    }

    /**
     * Reads one text unit from the Parcel: a type byte, followed by a float only when the type is
     * known. Byte 1 maps to 4_294_967_296 and byte 2 maps to 8_589_934_592; any other byte maps to
     * 0, which returns UnitValue.UNSPECIFIED without reading the float.
     */
    fun decodeTextUnit(): Long {
        val parcel = target as Parcel
        val type =
            parcel.readByte().let {
                when (it.toInt()) {
                    1 -> 4_294_967_296L
                    2 -> 8_589_934_592L
                    else -> 0L
                }
            }
        if (UnitType.same(type, 0L)) {
            return UnitValue.UNSPECIFIED
        }
        // Packs the type and the float value into a single Long.
        return TextUnitPacker.pack(type, parcel.readFloat())
    }

    /**
     * Each companion method forwards to every logger in LoggerRegistry, in the registry's
     * iteration order.
     */
    companion object {
        @JvmStatic
        fun logInfo(vararg args: Any?) {
            for (logger in LoggerRegistry.loggers) {
                // Each logger receives its own copy of the argument array, so changes one logger
                // makes to the array cannot reach the next.
                val copy = args.copyOf()
                logger.logInfo(*copy)
            }
        }

        @JvmStatic
        fun logWarning(vararg args: Any?) {
            for (logger in LoggerRegistry.loggers) {
                val copy = args.copyOf()
                logger.logWarning(*copy)
            }
        }

        @JvmStatic
        fun logError(vararg args: Any?) {
            for (logger in LoggerRegistry.loggers) {
                val copy = args.copyOf()
                logger.logError(*copy)
            }
        }

        @JvmStatic
        fun logVerbose(vararg args: Any?) {
            for (logger in LoggerRegistry.loggers) {
                val copy = args.copyOf()
                logger.logVerbose(*copy)
            }
        }

        @JvmStatic
        fun logMessage(vararg args: Any?) {
            for (logger in LoggerRegistry.loggers) {
                val copy = args.copyOf()
                logger.logMessage(*copy)
            }
        }

        @JvmStatic
        fun logDebug(vararg args: Any?) {
            for (logger in LoggerRegistry.loggers) {
                val copy = args.copyOf()
                logger.logDebug(*copy)
            }
        }

        @JvmStatic
        fun clearAll() {
            for (logger in LoggerRegistry.loggers) {
                logger.clearAll()
            }
        }
    }
}
