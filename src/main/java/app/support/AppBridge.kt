/*
 * Bundles several unrelated callback and helper roles into one class that holds just two untyped
 * slots, first and second. Each constructor fills the slots for one role, and each interface or
 * public method casts them to the types that role needs. A method therefore works only on an
 * instance built by the matching constructor; otherwise the cast fails. The roles cover MPEG
 * program-stream timestamp search, emoji span collection, stack trace trimming, a concurrent
 * compute cache, backend class lookup from service metadata, a Room tag query, property-operation
 * grouping, inset padding, report sending and instance provision.
 */
package app.support

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.room.RoomDatabase

import annotations.AnnotationVisitor
import annotations.ArgumentVisitor

import cache.CacheEntry
import cache.CoroutineBuilders
import cache.ParametrizedCache

import callbacks.IndexedCallback

import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import crash.CommonUtils
import crash.CrashController
import crash.SendState

import database.QueryUtils

import emoji.EmojiCallback
import emoji.EmojiGlyph
import emoji.EmojiSpan
import emoji.ResultSpannable

import extractor.InputReader
import extractor.TimestampSearchResult
import extractor.TimestampSeeker

import format.PercentFormatter

import insets.InsetsHandler

import loader.AnnotationLoader

import logging.LogcatLogger

import mapping.JvmMapping

import media.ByteArrays
import media.ParsableBytes
import media.TimestampAdjuster

import mpeg.ScrReader
import mpeg.StartCodes

import names.ClassId

import nullability.NullabilityStates

import padding.RelativePadding

import platform.AppContext

import provision.InstanceProvider

import results.Outcome

import settings.AppSettings

import shared.SharedFunctions

import sources.SourceElement

import storage.StorageManager

import strategies.MiddleOutStrategy

import transport.ContextFactory
import transport.ContextFactoryInput
import transport.ContextModuleProvider

import trimming.StackTraceTrimmer

import types.ClassKey
import types.TypeKey

import java.io.IOException
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap

import kotlin.math.min

class AppBridge : EmojiCallback, NullabilityStates, TimestampSeeker, SuccessContinuation<AppSettings?, Void?>,
    AnnotationVisitor, ParametrizedCache, OnApplyWindowInsetsListener, StackTraceTrimmer, InstanceProvider {

    @JvmField
    var first: Any? = null

    /**
     * getBackendFactory fills this slot lazily, so for that role a null here means the map has not
     * been built yet.
     */
    @JvmField
    var second: Any? = null

    /**
     * Stores the arguments in order: the first argument in first, the second in second.
     */
    constructor(other: Any?, instance: Any?) {
        this.first = other
        this.second = instance
    }

    /**
     * When the second argument is statically Serializable, Kotlin picks this more specific
     * overload over the one above, and the slots are filled in reverse: the first argument goes to
     * second.
     */
    constructor(context: Any?, serviceClass: Serializable?) {
        this.second = context
        this.first = serviceClass
    }

    /**
     * Mode 4 and any mode other than 20 end in the same state, with first holding the context and
     * second null, because second starts as null. Mode 20 instead keeps a private
     * shared-preferences file in first and a StorageDefaults object in second.
     */
    constructor(context: Context, mode: Int) {
        when (mode) {
            4 -> first = context
            20 -> {
                first = context.getSharedPreferences("odt_storage", Context.MODE_PRIVATE)
                second = StorageDefaults(13)
            }
            else -> {
                second = null
                first = context
            }
        }
    }

    /**
     * Mode 7 puts a map in first. Every other mode puts a LinkedHashSet there, which is the type
     * addProperty casts first to, so only non-7 instances can take addProperty calls.
     */
    constructor(mode: Int) {
        when (mode) {
            7 -> {
                this.first = LinkedHashMap<String, Any>()
                this.second = LinkedHashMap<String, Any?>()
            }
            else -> {
                this.first = LinkedHashSet<Any>()
                this.second = LinkedHashMap<String, Any?>()
            }
        }
    }

    /**
     * A non-zero string resource id wins: it stores a platform label plus the version text read
     * from that resource. Otherwise the presence of a bundled asset selects a second label with no
     * version. If neither is found, both slots stay null.
     */
    constructor(holder: AppContext) {
        val stringId = CommonUtils.getResourceId(holder.context, "com.google.firebase.crashlytics.unity_version", "string")
        val context2 = holder.context

        if (stringId != 0) {
            this.first = "Unity"
            val unityVersion = context2.resources.getString(stringId)
            this.second = unityVersion

            val message = "Unity Editor version is: " + unityVersion
            // The message is only written when verbose logging is enabled for this tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
        } else {
            var isFlutter = false
            if (context2.assets != null) {
                try {
                    // The stream is opened only to test that the asset exists and is closed at
                    // once; an IOException means the asset is absent.
                    context2.assets.open("flutter_assets/NOTICES.Z")?.close()
                    isFlutter = true
                } catch (e: IOException) {
                    isFlutter = false
                }
            }
            if (isFlutter) {
                this.first = "Flutter"
                this.second = null

                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null)
                }
            } else {
                this.first = null
                this.second = null
            }
        }
    }

    /**
     * Keeps the state map in first and, in second, a memoized function that the storage manager
     * builds around a callback bound to this instance.
     */
    constructor(states: Map<*, *>) {
        this.first = states
        val storageManager = StorageManager("Java nullability annotation states")
        this.second = storageManager.createMemoizedFunction(IndexedCallback(this, 29))
    }

    /**
     * Prepares the slots for resolveCached: the compute function goes in first, and an empty
     * concurrent map keyed by Java class goes in second.
     */
    constructor(compute: Function2<ClassKey, List<TypeKey>, Any?>) {
        this.first = compute
        this.second = ConcurrentHashMap<Any, Any>()
    }

    constructor()

    /**
     * Scans up to 20000 bytes ahead of the reader's position for pack headers and compares each
     * pack's adjusted clock value with seekPosition; first must be a TimestampAdjuster and second
     * a ParsableBytes. The bytes are only peeked, so the reader does not advance. Example with
     * seekPosition 500000: clock values 300000 then 450000 return kind 0 at the position after the
     * second one, because 450000 + 100000 exceeds 500000. Clock values 300000 then 700000 return
     * kind 0 at the position recorded after the first.
     */
    override fun seek(inputReader: InputReader, seekPosition: Long): TimestampSearchResult {
        val initialPosition = inputReader.position
        // Near the end of input fewer bytes remain; for example, a length of 15000 and a position
        // of 10000 give a window of only 5000.
        val availableBytes = min(20000L, inputReader.length - initialPosition).toInt()

        val packetBuffer = this.second as ParsableBytes
        packetBuffer.reset(availableBytes)

        inputReader.peekFully(packetBuffer.data, 0, availableBytes, false)

        var lastPackEnd = -1
        var lastScrPosition = -1
        // -9223372036854775807 marks an unset value: a scrValue equal to it is ignored, and
        // lastScrTimestamp keeps it until a pack with a clock value is seen.
        var lastScrTimestamp = -9223372036854775807L

        // Bytes that do not start a pack header are skipped one at a time, so the scan
        // resynchronises after unrelated data.
        while (packetBuffer.bytesLeft() >= 4) {
            // 442 is the pack start code
            if (StartCodes.peekInt(packetBuffer.position, packetBuffer.data) != 442) {
                packetBuffer.skipBytes(1)
                continue
            }
            packetBuffer.skipBytes(4)

            val scrValue = ScrReader.readScrValue(packetBuffer)
            if (scrValue != -9223372036854775807L) {
                val timestamp = (this.first as TimestampAdjuster).adjust(scrValue)
                if (timestamp > seekPosition) {
                    // If the very first clock found is already past the target, no earlier pack is
                    // known, so kind -1 is returned with that timestamp and the scan start.
                    return if (lastScrTimestamp == -9223372036854775807L) {
                        TimestampSearchResult(-1, timestamp, initialPosition)
                    } else {
                        TimestampSearchResult(0, -9223372036854775807L, initialPosition + lastScrPosition)
                    }
                }
                // A timestamp below the target but within 100000 of it is close enough, so the
                // current buffer position, just past the clock value, is returned.
                if (100000L + timestamp > seekPosition) {
                    val position = initialPosition + packetBuffer.position
                    return TimestampSearchResult(0, -9223372036854775807L, position)
                }
                // The remembered position is just after this pack's clock value; the overshoot
                // return above uses it when a later clock passes the target.
                lastScrPosition = packetBuffer.position
                lastScrTimestamp = timestamp
            }

            // Skip to the end of the current pack
            val limit = packetBuffer.limit
            // Any length that runs past the read window moves the position to the limit, which
            // ends the outer loop.
            run skipPack@{
                if (packetBuffer.bytesLeft() < 10) {
                    packetBuffer.setPosition(limit)
                    return@skipPack
                }
                packetBuffer.skipBytes(9)
                // The low three bits give the stuffing length, so 0 to 7 bytes are skipped.
                val stuffingLength = packetBuffer.readUnsignedByte() and 7
                if (packetBuffer.bytesLeft() < stuffingLength) {
                    packetBuffer.setPosition(limit)
                    return@skipPack
                }
                packetBuffer.skipBytes(stuffingLength)
                if (packetBuffer.bytesLeft() < 4) {
                    packetBuffer.setPosition(limit)
                    return@skipPack
                }
                // 443 is the system header start code
                if (StartCodes.peekInt(packetBuffer.position, packetBuffer.data) == 443) {
                    packetBuffer.skipBytes(4)
                    val headerLength = packetBuffer.readUnsignedShort()
                    if (packetBuffer.bytesLeft() < headerLength) {
                        packetBuffer.setPosition(limit)
                        return@skipPack
                    }
                    packetBuffer.skipBytes(headerLength)
                }
                // Skip PES packets until the next pack or end code
                while (packetBuffer.bytesLeft() >= 4) {
                    val startCode = StartCodes.peekInt(packetBuffer.position, packetBuffer.data)
                    // Stops at the next pack, at the end code 441, or at any word whose top three
                    // bytes are not the 00 00 01 start-code prefix, so only PES packets are
                    // skipped by their length.
                    if (startCode == 442 || startCode == 441 || startCode ushr 8 != 1) {
                        break
                    }
                    packetBuffer.skipBytes(4)
                    if (packetBuffer.bytesLeft() < 2) {
                        packetBuffer.setPosition(limit)
                        break
                    }
                    val pesLength = packetBuffer.readUnsignedShort()
                    // Clamped to the limit, so a length running past the window cannot move beyond
                    // the buffered data.
                    packetBuffer.setPosition(min(packetBuffer.limit, packetBuffer.position + pesLength))
                }
            }
            // Updated after every pack, so it ends at the close of the last pack scanned; the
            // final result uses it.
            lastPackEnd = packetBuffer.position
        }
        // Reached when every clock seen was below the target by at least 100000: kind -2 reports
        // the latest one together with the end of the last pack. With no clock at all, NONE is
        // returned.
        return if (lastScrTimestamp != -9223372036854775807L) {
            TimestampSearchResult(-2, lastScrTimestamp, initialPosition + lastPackEnd)
        } else {
            TimestampSearchResult.NONE
        }
    }

    /**
     * Collects each matched glyph as a span on one shared spannable kept in first; it returns true
     * in every case.
     */
    override fun addSpan(sequence: CharSequence, start: Int, end: Int, span: EmojiGlyph): Boolean {
        // When the bit with value 4 is set in the glyph flags, no span is added, yet true is still
        // returned.
        if ((span.flags and 4) > 0) {
            return true
        }
        if (this.first == null) {
            // Created lazily on the first span. An input that is already Spannable is wrapped
            // directly; any other sequence is copied into a SpannableString.
            this.first = ResultSpannable(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        // The span is attached with flags 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted
        // at either edge is not covered.
        val spanType = EmojiSpan(span)
        (this.first as ResultSpannable).setSpan(spanType, start, end, 33)
        return true
    }

    /**
     * Null when addSpan never added a span, for example for text with no glyphs.
     */
    override fun getSpannable(): Any? {
        return this.first as ResultSpannable?
    }

    override fun reset() {
    }

    /**
     * Replaces the buffer's backing array with the shared empty array, dropping the reference to
     * the previously scanned bytes.
     */
    override fun clearBuffer() {
        val emptyBytes = ByteArrays.EMPTY
        val buffer = this.second as ParsableBytes
        buffer.resetData(emptyBytes, emptyBytes.size)
    }

    /**
     * Traces of 1024 elements or fewer are returned unchanged. Otherwise the strategies in first
     * are tried in order until the result is at most 1024. If it is still longer after all of
     * them, the MiddleOutStrategy in second trims what remains.
     */
    override fun trimStackTrace(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        if (stackTrace.size <= 1024) {
            return stackTrace
        }

        var current = stackTrace
        for (stackTraceTrimmingStrategy in this.first as Array<StackTraceTrimmer>) {
            if (current.size <= 1024) {
                break
            } else {
                current = stackTraceTrimmingStrategy.trimStackTrace(stackTrace)
            }
        }

        if (current.size <= 1024) {
            return current
        }

        return (this.second as MiddleOutStrategy).trimStackTrace(current)
    }

    /**
     * Looks up a per-class entry, then a result for the exact list of type arguments. Concurrent
     * callers may both run compute, but putIfAbsent keeps whichever value was stored first, and
     * every caller returns that one.
     */
    override fun resolveCached(key: ClassKey, types: ArrayList<TypeKey>): Any? {
        val cache = this.second as ConcurrentHashMap<Any, Any>
        val javaClass = JvmMapping.toJavaClass(key)
        var entry: Any? = cache[javaClass]
        if (entry == null) {
            entry = CacheEntry()
            // putIfAbsent returns the entry another thread stored first, if there is one, so all
            // callers share one CacheEntry per Java class.
            entry = cache.putIfAbsent(javaClass, entry) ?: entry
        }
        val cacheEntry = entry as CacheEntry
        // The type list is wrapped element by element so that it can serve as the key into the
        // entry's serializers map.
        val typeKey = ArrayList<CoroutineBuilders>(types.size)
        for (type in types) {
            typeKey.add(CoroutineBuilders(type))
        }
        val serializers = cacheEntry.serializers
        var result = serializers[typeKey]
        if (result == null) {
            // A throw from compute is turned into a failure value and cached like a success, so a
            // failing key is not recomputed on the next call.
            val value: Any? = try {
                val compute = this.first as Function2<ClassKey, List<TypeKey>, Any?>
                compute.invoke(key, types)
            } catch (e: Throwable) {
                SharedFunctions.createFailure(e)
            }
            val outcome = Outcome(value)
            result = serializers.putIfAbsent(typeKey, outcome) ?: outcome
        }
        return (result as Outcome).value
    }

    /**
     * On its first call, builds a map from backend name to factory class name out of the
     * TransportBackendDiscovery service metadata; it then instantiates the named class through its
     * no-argument constructor. Unknown names return null, and so do the reflection failures caught
     * below, each of which is logged.
     */
    fun getBackendFactory(name: String): CctBackendFactory? {
        if (this.second == null) {
            val context = this.first as Context
            var bundle: android.os.Bundle? = null
            try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    bundle = null
                } else {
                    // Flag 128 is PackageManager.GET_META_DATA, which is needed for
                    // serviceInfo.metaData to be filled.
                    val serviceInfo = packageManager.getServiceInfo(ComponentName(context, TransportBackendDiscovery::class.java), 128)
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        bundle = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                bundle = null
            }

            val map: Map<String, String> = if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                Collections.emptyMap()
            } else {
                val hashMap = HashMap<String, String>()
                // Only String values under keys starting with "backend:" count. A key
                // "backend:a.B" with the value "x, y" maps both x and y to a.B. Blank entries are
                // dropped, and a later key naming the same backend overwrites the earlier class.
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    if (value is String && key.startsWith("backend:")) {
                        for (entry in value.split(",")) {
                            val trim = entry.trim()
                            if (!trim.isEmpty()) {
                                hashMap[trim] = key.substring("backend:".length)
                            }
                        }
                    }
                }
                hashMap
            }
            // The map is stored even when it is empty, so a failed metadata read is not retried on
            // later calls.
            this.second = map
        }

        val className = (this.second as Map<String, String>)[name] ?: return null
        try {
            return Class.forName(className).asSubclass(CctBackendFactory::class.java).getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        }
        return null
    }


    /**
     * Returns the distinct tags stored for one work spec id and keeps SQL nulls as null entries;
     * first must be the RoomDatabase.
     */
    fun getTagsForWorkSpec(id: String?): ArrayList<String?> {
        val acquire = SharedFunctions.acquireQuery(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (id == null) {
            // A null id is bound as SQL NULL, and since = never matches NULL, the result is then
            // empty.
            acquire.bindNull(1)
        } else {
            acquire.bindString(1, id)
        }
        val database = this.first as RoomDatabase
        // Fails fast if this blocking query is run inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val query = QueryUtils.query(database, acquire, false)
        try {
            val strings = ArrayList<String?>(query.count)
            while (query.moveToNext()) {
                strings.add(if (query.isNull(0)) null else query.getString(0))
            }
            return strings
        } finally {
            // The cursor is closed and the statement released even if reading a row throws.
            query.close()
            acquire.release()
        }
    }

    @Synchronized
    fun addProperty(operation: Int, value: Any?, property: String) {
        if (property.length == 0) {
            LogcatLogger.logger.warn("Attempting to perform operation " + PercentFormatter.nameOf(operation) + " with a null or empty string property, ignoring")
            return
        }
        if (value == null) {
            LogcatLogger.logger.warn("Attempting to perform operation " + PercentFormatter.nameOf(operation) + " with null value for property " + property + ", ignoring")
            return
        }
        if ((this.second as LinkedHashMap<String, Any?>).containsKey("\$clearAll")) {
            LogcatLogger.logger.warn("This Identify already contains a \$clearAll operation, ignoring operation %s")
            return
        }
        if ((this.first as LinkedHashSet<String>).contains(property)) {
            LogcatLogger.logger.warn("Already used property $property in previous operation, ignoring operation " + PercentFormatter.nameOf(operation))
            return
        }
        // An operation's group map is created with its first property, so operations keep their
        // first-use order in the LinkedHashMap.
        if (!(this.second as LinkedHashMap<String, Any?>).containsKey(PercentFormatter.nameOf(operation))) {
            (this.second as LinkedHashMap<String, Any?>)[PercentFormatter.nameOf(operation)] = LinkedHashMap<String, Any>()
        }

        val objectMap = (this.second as LinkedHashMap<String, Any?>)[PercentFormatter.nameOf(operation)] as MutableMap<String, Any>
        objectMap[property] = value
        (this.first as LinkedHashSet<String>).add(property)
    }

    /**
     * Passes the handler a fresh copy of the saved padding. Changes made to the copy never alter
     * the initial values kept in second, and each later inset pass starts from those values again.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val newState = RelativePadding()

        val state = this.second as RelativePadding
        newState.start = state.start
        newState.top = state.top
        newState.end = state.end
        newState.bottom = state.bottom

        return (this.first as InsetsHandler).onApplyWindowInsets(view, windowInsets, newState)
    }

    /**
     * Null settings give an already completed task, so callers go on without sending. Otherwise
     * the returned task completes when both the controller's pending task and the report send
     * finish. The string in first is passed to sendReports only when includeSession is set.
     */
    override fun then(settings: AppSettings?): Task<Void?> {
        val task: Task<Void?>
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            task = Tasks.forResult(null)
        } else {
            val state = this.second as SendState
            val pendingTask = CrashController.pendingTask(state.controller)
            val controller = state.controller
            val reportCoordinator = controller.reportCoordinator
            val executor = controller.workers.common
            task = Tasks.whenAll(
                pendingTask,
                reportCoordinator.sendReports(if (state.includeSession) this.first as String? else null, executor)
            )
        }
        return task
    }

    /**
     * Delegates to the loader in first and hands it the list in second together with the
     * annotation's class id and source.
     */
    override fun visitAnnotation(classId: ClassId, source: SourceElement): ArgumentVisitor? {
        return (this.first as AnnotationLoader).loadAnnotation(classId, source, this.second as ArrayList<*>)
    }

    /**
     * Builds a ContextFactory from the module's context and the instance that the provider in
     * second supplies. A null context is rejected with a NullPointerException before that provider
     * is called.
     */
    override fun provide(): Any {
        val context = (this.first as ContextModuleProvider).module.context
        if (context == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        val dependency = (this.second as InstanceProvider).provide()
        return ContextFactory(context, dependency as ContextFactoryInput)
    }

}
