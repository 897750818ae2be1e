/*
 * Bundles many unrelated callbacks into one class, where the constructor's mode picks the branch
 * each method takes, and any mode a method does not list falls into that method's else branch.
 * apply turns database rows, cursors, timestamps or stored work records into results, and
 * resolveSelection computes or adjusts a text selection's pair of bounds from a FlowContext and
 * its cached pair. The remaining methods create extractors, match frame ids, describe the app and
 * device, build components or finish a task. Apart from the mode, the only state touched across
 * calls is the ExpiredState singleton that createComponent creates once and then reuses.
 */
package app.worker.adapter

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import androidx.work.Data
import androidx.work.WorkInfo
import boundary.BoundaryUtils
import bounds.Alignment
import bounds.Bounds
import bounds.BoundsPair
import callbacks.ResultCallback
import charindex.StringIndexUtils
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.ResultMapper
import components.TypeKeys
import container.ComponentContainer
import events.EventBuilderFactory
import extractor.Extractable
import extractor.Extractor
import fileops.FileDeleteOption
import fileops.FileOperations
import gesture.FlowContext
import handlers.ResultHandler
import layout.SelectionLayout
import listeners.ProgressListener
import mp3.Mp3Extractor
import mp4.Mp4Extractor
import mp4.WrappedExtractor
import priority.PriorityConverter
import scheduling.RunTimeCalculator
import textresult.TextHolder
import timing.TimestampHolder
import app.support.WorkSpecRecord
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.ArrayList
import java.util.HashSet
import java.util.Objects
import java.util.UUID

class DispatchAdapter(val mode: Int) : ResultMapper, SuccessContinuation<Any?, Any?>, ResultHandler, ResultCallback,
    Extractable, ProgressListener {

    /**
     * Measures the path through FileOperations and treats it as missing when both counts in the
     * result are below one; an IOException from measuring is rethrown wrapped, with the file in
     * its message.
     */
    @Throws(IOException::class)
    fun verifyFileExists(reference: Any) {
        val file = reference as File
        Objects.requireNonNull(file, "file")
        val measured = try {
            FileOperations.measure(
                file.toPath(),
                FileOperations.linkOptions,
                FileDeleteOption.OVERRIDE_READ_ONLY
            )
        } catch (e: IOException) {
            throw IOException("Cannot delete file: $file", e)
        }
        // For example, counts of 0 and 0 throw, while 0 and 1 pass.
        if (measured.second.count < 1L && measured.first.count < 1L) {
            throw FileNotFoundException("File does not exist: $file")
        }
    }

    /**
     * Mode 4 reads transport contexts, 5 tests a cursor, 20 passes the input through, 28
     * normalizes a timestamp, and any other mode converts a list of work records to WorkInfo.
     */
    override fun apply(input: Any?): Any? {
        when (mode) {
            4 -> {
                // Only contexts with at least one event row are selected, and distinct drops the
                // repeats the join yields when a context has several events.
                val cursor = (input as SQLiteDatabase).rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String>()
                )
                // The finally closes the cursor whether the loop completes or a row fails to
                // convert.
                try {
                    val arrayList = ArrayList<Any?>()
                    while (cursor.moveToNext()) {
                        val builder = EventBuilderFactory.builder()
                        builder.setBackendName(cursor.getString(1))
                        // Columns are read by position: 1 is the backend name, 2 the priority as
                        // an int passed through PriorityConverter, and 3 the extras.
                        builder.priority = PriorityConverter.fromInt(cursor.getInt(2))
                        val extras = cursor.getString(3)
                        // Extras are stored as Base64 text; a null column stays null rather than
                        // becoming an empty array, and flag 0 is Base64.DEFAULT.
                        builder.extras = if (extras == null) null else Base64.decode(extras, 0)
                        arrayList.add(builder.build())
                    }
                    return arrayList
                } finally {
                    cursor.close()
                }
            }
            // A null cursor throws through !!; otherwise the result is true when the cursor has at
            // least one row.
            5 -> return (input as Cursor?)!!.count > 0
            // Returns the input as it is, null included; any other type throws ClassCastException.
            20 -> return input as WrappedExtractor?
            28 -> {
                // -9223372036854775807 is Long.MIN_VALUE + 1; every other value, negative ones
                // included, is returned unchanged.
                val timestamp = (input as TimestampHolder?)!!.printValue
                // An unset time is reported as 0
                return if (timestamp == -9223372036854775807L) 0L else timestamp
            }
            else -> {
                // The cast does not check the element type; a null list gives null and an empty
                // list gives an empty list.
                val workRecords = input as List<WorkSpecRecord>?
                return if (workRecords == null) {
                    null
                } else {
                    workRecords.map { record ->
                        val firstProgress = if (record.progressList.isNotEmpty()) {
                            record.progressList[0]
                        } else {
                            Data.EMPTY
                        }
                        // record.id must be UUID text, otherwise fromString throws
                        // IllegalArgumentException.
                        val recordId = UUID.fromString(record.id)
                        // Copying into a HashSet drops duplicate tags.
                        val tagSet = HashSet(record.tags)
                        val intervalDuration = record.intervalDuration
                        // A zero interval means one-time work with no PeriodicityInfo; for
                        // example, interval 900000 and flex 300000 give PeriodicityInfo(900000,
                        // 300000).
                        val periodicityInfo = if (intervalDuration != 0L) {
                            WorkInfo.PeriodicityInfo(intervalDuration, record.flexDuration)
                        } else null
                        val state = record.state
                        // Only enqueued work gets a computed next run time; every other state
                        // reports Long.MAX_VALUE.
                        val nextScheduleTimeMillis = if (state == WorkInfo.State.ENQUEUED) {
                            val runAttemptCount = record.runAttemptCount
                            // The first argument reduces to runAttemptCount > 0 because this
                            // branch runs only for ENQUEUED; for example, 2 attempts give true and
                            // 0 give false. The seventh argument is true for periodic work.
                            RunTimeCalculator.nextRunTime(
                                state == WorkInfo.State.ENQUEUED && runAttemptCount > 0,
                                runAttemptCount,
                                record.backoffPolicy,
                                record.backoffDelayMillis,
                                record.lastEnqueueTime,
                                record.periodCount,
                                intervalDuration != 0L,
                                record.initialDelay,
                                record.flexDuration,
                                intervalDuration,
                                record.windowEnd
                            )
                        } else {
                            Long.MAX_VALUE
                        }
                        WorkInfo(
                            recordId,
                            record.state,
                            tagSet,
                            record.outputData,
                            firstProgress,
                            record.runAttemptCount,
                            record.generation,
                            record.constraints,
                            record.initialDelay,
                            periodicityInfo,
                            nextScheduleTimeMillis,
                            record.stopReason
                        )
                    }
                }
            }
        }
    }

    /**
     * Mode 23 maps the layout's anchor and index, 24 and 25 build a pair with forward or backward
     * alignment, and other modes adjust the cached pair.
     */
    fun resolveSelection(startPoint: FlowContext): BoundsPair {
        return when (mode) {
            23 -> {
                val selection = startPoint.descriptor as SelectionLayout
                // The pair is marked reversed only when selection.kind() is 1.
                BoundsPair(
                    selection.translate(selection.anchor),
                    selection.translate(selection.index),
                    selection.kind() == 1
                )
            }

            24 -> BoundaryUtils.createPair(startPoint, Alignment.FORWARD)
            25 -> BoundaryUtils.createPair(startPoint, Alignment.BACKWARD)
            else -> {
                // With no cached pair there is nothing to adjust, so a fresh forward pair is
                // built.
                val oldPair = startPoint.cached as BoundsPair? ?: return BoundaryUtils.createPair(
                    startPoint,
                    Alignment.FORWARD
                )
                val selection = startPoint.descriptor as SelectionLayout
                val evaluateBounds = startPoint.flipped
                val oldStart = oldPair.start
                val validatedEnd = oldPair.end
                val start: Bounds
                val end: Bounds
                val invalidatedEnd: Bounds
                val replaced: Bounds
                // flipped decides which end is recomputed: true re-resolves the start and keeps
                // the end, false does the opposite; replaced holds the old value of the end that
                // moves.
                if (evaluateBounds) {
                    invalidatedEnd = BoundaryUtils.resolveBounds(
                        startPoint,
                        selection,
                        oldStart
                    )
                    start = invalidatedEnd
                    end = validatedEnd
                    replaced = oldStart
                } else {
                    invalidatedEnd = BoundaryUtils.resolveBounds(
                        startPoint,
                        selection,
                        validatedEnd
                    )
                    start = oldStart
                    end = invalidatedEnd
                    replaced = validatedEnd
                }
                // When resolving leaves the moving end unchanged, the same cached pair object is
                // returned.
                if (invalidatedEnd == replaced) {
                    return oldPair
                }
                // The pair is reversed when kind is 1, or when kind is 3 and the start offset
                // exceeds the end offset, for example start 8 and end 3.
                val newPair = BoundsPair(
                    start,
                    end,
                    selection.kind() == 1 || (selection.kind() == 3 && start.offset > end.offset)
                )
                // Only a collapsed selection, or one whose ends sit at the edges of the text, is moved further
                val newStart = newPair.start
                val newEnd = newPair.end
                // Within one selectable, a non-empty range such as offsets 2 and 5 is returned at
                // once; equal offsets go on to the boundary step.
                if (newStart.selectableId == newEnd.selectableId) {
                    if (newStart.offset != newEnd.offset) {
                        return newPair
                    }
                } else {
                    // Across selectables, the end picked by reversed must sit at offset 0 and the
                    // other end at the text length, otherwise newPair is returned.
                    val reversed = newPair.reversed
                    if ((if (reversed) newStart else newEnd).offset != 0) {
                        return newPair
                    }
                    val other = if (reversed) newEnd else newStart
                    if ((selection.textLayout as TextHolder).input.text.content.length != other.offset) {
                        return newPair
                    }
                }
                // Empty text also returns newPair, since there is no boundary to step to.
                val text = (selection.textLayout as TextHolder).input.text.content
                val oldSelection = startPoint.cached as BoundsPair?
                if (oldSelection == null || text.isEmpty()) {
                    return newPair
                }
                val boundaryFetcher = (selection.textLayout as TextHolder).input.text.content
                val textLength = boundaryFetcher.length
                val isFlipped = startPoint.flipped
                val desiredAnchor = selection.anchor
                // The anchor sets the direction: at 0 the moving end goes to the next boundary, at
                // the text length to the previous one, and in between the direction follows
                // flipped xor the cached pair's reversed flag.
                return if (desiredAnchor == 0) {
                    val leftAnchor = StringIndexUtils.nextBoundary(0, boundaryFetcher)
                    // flipped moves the start and marks the pair reversed; otherwise the end moves
                    // and the pair is marked not reversed.
                    if (isFlipped) {
                        newPair.copy(
                            start = BoundaryUtils.shiftBounds(
                                newPair.start,
                                selection,
                                leftAnchor
                            ), reversed = true
                        )
                    } else {
                        newPair.copy(
                            end = BoundaryUtils.shiftBounds(newPair.end, selection, leftAnchor),
                            reversed = false
                        )
                    }
                } else if (desiredAnchor == textLength) {
                    val rightAnchor = StringIndexUtils.previousBoundary(textLength, boundaryFetcher)
                    // At the text end the flags are the opposite of the anchor 0 case: a moved
                    // start gives reversed false, and a moved end gives reversed true.
                    if (isFlipped) {
                        newPair.copy(
                            start = BoundaryUtils.shiftBounds(
                                newPair.start,
                                selection,
                                rightAnchor
                            ), reversed = false
                        )
                    } else {
                        newPair.copy(
                            end = BoundaryUtils.shiftBounds(newPair.end, selection, rightAnchor),
                            reversed = true
                        )
                    }
                } else {
                    val boolean1 = oldSelection.reversed
                    // For example, flipped true with cached reversed false gives true and uses
                    // previousBoundary, while both true gives false and uses nextBoundary.
                    val shouldGoLeft = isFlipped xor boolean1
                    val cursorIndex = if (shouldGoLeft) {
                        StringIndexUtils.previousBoundary(desiredAnchor, boundaryFetcher)
                    } else {
                        StringIndexUtils.nextBoundary(desiredAnchor, boundaryFetcher)
                    }
                    // The cached reversed flag is kept unchanged; only the moving end is shifted.
                    if (isFlipped) {
                        newPair.copy(
                            start = BoundaryUtils.shiftBounds(
                                newPair.start,
                                selection,
                                cursorIndex
                            ), reversed = boolean1
                        )
                    } else {
                        newPair.copy(
                            end = BoundaryUtils.shiftBounds(newPair.end, selection, cursorIndex),
                            reversed = boolean1
                        )
                    }
                }
            }
        }
    }

    /**
     * Mode 21 gives one Mp4Extractor built with 0 and every other mode one Mp3Extractor, in a new
     * array on each call.
     */
    override fun createExtractors(): Array<Extractor> {
        return when (mode) {
            21 -> arrayOf<Extractor>(Mp4Extractor(0))
            else -> arrayOf<Extractor>(Mp3Extractor())
        }
    }

    // Matches the COMM and MLLT frame ids; when header is 2 the fourth letter is not checked
    fun isId3Header(header: Int, b0: Int, b1: Int, b2: Int, b3: Int): Boolean {
        // Mode 3 matches nothing. In other modes a header of 2 lets the first three bytes decide
        // alone, so 67, 79, 77 followed by any b3 is accepted.
        return when (mode) {
            3 -> false
            else -> (b0 == 67 && b1 == 79 && b2 == 77 && (b3 == 77 || header == 2)) ||
                    (b0 == 77 && b1 == 76 && b2 == 76 && (b3 == 84 || header == 2))
        }
    }

    /**
     * Each mode yields one string, and the empty string stands for an unavailable value or no
     * match.
     */
    fun describeDevice(context: Context): String {
        return when (mode) {
            12 -> {
                val info = context.applicationInfo
                // A null applicationInfo gives the empty string; otherwise the SDK level is
                // returned as decimal text, and mode 13 does the same with the minimum level.
                if (info != null) info.targetSdkVersion.toString() else ""
            }

            13 -> {
                val info = context.applicationInfo
                if (info != null) info.minSdkVersion.toString() else ""
            }

            14 -> {
                val packageManager = context.packageManager
                // Features are tested in this order and the first match wins, so a device
                // reporting both television and watch is described as tv.
                when {
                    packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION) -> "tv"
                    packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH) -> "watch"
                    packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE) -> "auto"
                    packageManager.hasSystemFeature(PackageManager.FEATURE_EMBEDDED) -> "embedded"
                    else -> ""
                }
            }
            else -> {
                // getInstallerPackageName gives null when no installer is recorded, which yields
                // the empty string; otherwise the name is passed to FirebaseCommonRegistrar.a.
                val installerPackageName =
                    context.packageManager.getInstallerPackageName(context.packageName)
                if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
            }
        }
    }

    /**
     * Mode 0 builds a SessionRegistrar over the container's set of Cleanable entries, modes 6 to
     * 11 call FirebaseSessionsRegistrar factories, and any other mode calls AbtRegistrar.a.
     */
    override fun createComponent(componentContainer: ComponentContainer): Any? {
        return when (mode) {
            0 -> {
                val set = componentContainer.getSet(TypeKeys.of(Cleanable::class.java))
                // The instance is read, then read again under the class lock, so a thread that
                // enters the lock after another has created it reuses that ExpiredState instead of
                // creating a second one.
                var expiredState = ExpiredState.instance
                if (expiredState == null) {
                    synchronized(ExpiredState::class.java) {
                        expiredState = ExpiredState.instance
                        if (expiredState == null) {
                            expiredState = ExpiredState()
                            ExpiredState.instance = expiredState
                        }
                    }
                }
                // Both paths above leave expiredState set, so the !! holds here.
                SessionRegistrar(set, expiredState!!)
            }

            6 -> FirebaseSessionsRegistrar.f(componentContainer)
            7 -> FirebaseSessionsRegistrar.e(componentContainer)
            8 -> FirebaseSessionsRegistrar.d(componentContainer)
            9 -> FirebaseSessionsRegistrar.c(componentContainer)
            10 -> FirebaseSessionsRegistrar.a(componentContainer)
            11 -> FirebaseSessionsRegistrar.b(componentContainer)
            else -> AbtRegistrar.a(componentContainer)
        }
    }

    /**
     * The result is ignored in every mode, and an already completed task holding null is returned.
     */
    override fun then(result: Any?): Task<Any?> {
        return Tasks.forResult(null)
    }
}
