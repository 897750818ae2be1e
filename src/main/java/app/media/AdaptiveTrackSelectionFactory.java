/*
 * Bundles unrelated media roles in one final class. It holds a parser for a small JSON payload and
 * a codec adapter factory that chooses a synchronous or asynchronous MediaCodec adapter by API
 * level. It also acts as a SampleStream and ExtractorOutput whose methods do nothing or return
 * fixed values, and it builds adaptive track selections. The selection builder sorts each
 * definition's bitrates and interleaves step-ups across definitions by their normalized
 * log-bitrate midpoints. It feeds each intermediate bitrate vector to
 * AdaptiveTrackSelection.updateDurations with per-definition checkpoint builders. The class keeps
 * no instance state.
 */
package app.media;

import collections.ImmutableList;
import collections.ImmutableListBuilder;
import collections.ImmutableListOfLists;
import collections.NaturalOrdering;
import collections.SortedMapBuilder;
import collections.WeightTable;

import mediacommon.MimeTypes;

import app.support.AsyncCodecFactory;

import android.text.TextUtils;

import mediautil.DebugLog;
import mediautil.MathUtil;

import onedt.OneDtResult;

import decoder.DecoderInputBuffer;

import errors.ErrorCode;
import errors.ErrorReporter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import logging.TagLogger;

import mediacodec.CodecAdapterFactory;
import mediacodec.CodecConfig;
import mediacodec.CodecAdapter;

import source.SampleStream;

import org.json.JSONObject;

import trackselection.AdaptiveTrackSelection;
import trackselection.TimeInterval;
import trackselection.TrackDefinition;
import trackselection.TrackSelection;

import extractor.DummyTrackOutput;
import extractor.ExtractorOutput;
import extractor.SeekMap;
import extractor.TrackOutput;

public final class AdaptiveTrackSelectionFactory implements CodecAdapterFactory, SampleStream, ExtractorOutput {
    /**
     * Null or empty input, a missing data object, a propertyName other than onedtid in any case,
     * and any parse exception all yield an empty string with -1. Only the exception path reports
     * an error. Example: {"data":{"propertyName":"OneDtId","propertyValue":"v","refreshTime":60}}
     * gives ("v", 60).
     */
    public static OneDtResult parseOneDt(String oneDtJson) {
        String optString;
        long optLong;
        if (TextUtils.isEmpty(oneDtJson)) {
            TagLogger.log("%s : empty one dt", "OneDTParser");
            return new OneDtResult("", -1L);
        }
        try {
            JSONObject optJSONObject = new JSONObject(oneDtJson).optJSONObject("data");
            if (optJSONObject == null) {
                optLong = -1;
                optString = "";
            } else if ("onedtid".equalsIgnoreCase(optJSONObject.optString("propertyName", ""))) {
                optString = optJSONObject.optString("propertyValue", "");
                // refreshTime falls back to -1 when absent, so a matched property can still come
                // back with -1.
                optLong = optJSONObject.optLong("refreshTime", -1L);
            } else {
                optLong = -1;
                optString = "";
            }
        } catch (Exception e) {
            ErrorReporter.report(ErrorCode.ONE_DT_PARSE_ERROR, e);
            TagLogger.log("%s : failed parse one dt", "OneDTParser");
            optString = "";
            optLong = -1;
        }
        return new OneDtResult(optString, optLong);
    }

    /**
     * Starts null, and nothing in this class assigns it.
     */
    public static AdaptiveTrackSelectionFactory instance = null;

    @Override // source.SampleStream
    public int readData(AsyncCodecFactory asyncCodecFactory, DecoderInputBuffer decoderInputBuffer, int i) {
        // Every call sets flag 4 on the buffer and returns -4 without reading anything or using
        // the factory or int arguments.
        decoderInputBuffer.flags = 4;
        return -4;
    }

    @Override // extractor.ExtractorOutput
    public void seekMap(SeekMap seekMap) {
    }

    @Override // mediacodec.CodecAdapterFactory
    public CodecAdapter createAdapter(CodecConfig codecConfig) throws IOException {
        // Devices below API 31 get the synchronous adapter from DefaultCodecFactory; only API 31
        // and above reach the asynchronous path.
        if (MathUtil.SDK_INT < 23 || MathUtil.SDK_INT < 31) {
            return new DefaultCodecFactory().createAdapter(codecConfig);
        }
        // The track type comes from the format's sample MIME type and is both logged and passed to
        // the asynchronous factory.
        int trackType = MimeTypes.getTrackType(codecConfig.format.sampleMimeType);
        DebugLog.info("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type " + MathUtil.getTrackTypeString(trackType));
        return new AsyncCodecFactory(trackType).createAdapter(codecConfig);
    }

    public TrackSelection[] createAdaptiveSelections(TrackDefinition[] trackDefinitionArr) {
        // Holds one slot per definition, in input order: a builder seeded with TimeInterval(0, 0)
        // for definitions with two or more tracks, and null otherwise. Indexes therefore line up
        // with the input array throughout.
        ArrayList checkpointBuilders = new ArrayList();
        for (int i = 0; i < trackDefinitionArr.length; i++) {
            TrackDefinition trackDefinition = trackDefinitionArr[i];
            if (trackDefinition != null && trackDefinition.tracks.length > 1) {
                ImmutableListBuilder builder = ImmutableList.builder();
                builder.add(new TimeInterval(0L, 0L));
                checkpointBuilders.add(builder);
            } else {
                checkpointBuilders.add(null);
            }
        }
        long[][] jArr = new long[trackDefinitionArr.length][];
        for (int i2 = 0; i2 < trackDefinitionArr.length; i2++) {
            TrackDefinition trackDefinition2 = trackDefinitionArr[i2];
            if (trackDefinition2 == null) {
                jArr[i2] = new long[0];
            } else {
                jArr[i2] = new long[trackDefinition2.tracks.length];
                for (int i3 = 0; i3 < trackDefinition2.tracks.length; i3++) {
                    long j = trackDefinition2.group.formats[trackDefinition2.tracks[i3]].bitrate;
                    long[] jArr2 = jArr[i2];
                    // An unknown bitrate of -1 becomes 0 before sorting, so it sorts first.
                    if (j == -1) {
                        j = 0;
                    }
                    jArr2[i3] = j;
                }
                Arrays.sort(jArr[i2]);
            }
        }
        // iArr is each definition's current step index into its sorted bitrates, and jArr3 is the
        // bitrate at that step. jArr3 starts at the lowest bitrate, or 0 for a null definition.
        int[] iArr = new int[trackDefinitionArr.length];
        long[] jArr3 = new long[trackDefinitionArr.length];
        for (int i4 = 0; i4 < trackDefinitionArr.length; i4++) {
            long[] jArr4 = jArr[i4];
            jArr3[i4] = jArr4.length == 0 ? 0L : jArr4[0];
        }
        AdaptiveTrackSelection.updateDurations(checkpointBuilders, jArr3);
        NaturalOrdering naturalOrdering = NaturalOrdering.INSTANCE;
        naturalOrdering.getClass();
        WeightTable build = new SortedMapBuilder(naturalOrdering).configure().build();
        for (int i5 = 0; i5 < trackDefinitionArr.length; i5++) {
            long[] jArr5 = jArr[i5];
            if (jArr5.length > 1) {
                double[] dArr = new double[jArr5.length];
                int i6 = 0;
                while (true) {
                    long[] jArr6 = jArr[i5];
                    if (i6 >= jArr6.length) {
                        break;
                    }
                    // A zero bitrate maps to log 0.0 rather than negative infinity.
                    dArr[i6] = jArr6[i6] != 0 ? Math.log(jArr6[i6]) : 0.0d;
                    i6++;
                }
                int length = jArr[i5].length - 1;
                double d = dArr[length] - dArr[0];
                for (int i7 = 0; i7 < length; i7++) {
                    // Each gap between adjacent sorted bitrates gets a key equal to its log-space
                    // midpoint, scaled by the full log range into 0..1. If all bitrates are equal
                    // the range is zero and every key is 1.0. Example: 1000, 2000 and 4000 have
                    // logs spaced by ln 2, giving keys 0.25 and 0.75.
                    double d2 = (dArr[i7] + dArr[i7 + 1]) * 0.5d;
                    if (d == 0.0d) {
                        d2 = 1.0d;
                    } else {
                        d2 = (d2 - dArr[0]) / d;
                    }
                    build.put(d2, Integer.valueOf(i5));
                }
            }
        }
        // Values come out in key order, so lower normalized gaps step up first, interleaving
        // definitions. A definition with n bitrates adds n-1 entries, so its step index never
        // passes its last bitrate.
        ImmutableList copyOf = ImmutableList.copyOf(build.build());
        for (int i8 = 0; i8 < copyOf.size(); i8++) {
            int intValue = ((Integer) copyOf.get(i8)).intValue();
            int i9 = iArr[intValue] + 1;
            iArr[intValue] = i9;
            jArr3[intValue] = jArr[intValue][i9];
            // Called after every single step-up, so it sees each intermediate bitrate vector in
            // turn.
            AdaptiveTrackSelection.updateDurations(checkpointBuilders, jArr3);
        }
        for (int i10 = 0; i10 < trackDefinitionArr.length; i10++) {
            if (checkpointBuilders.get(i10) != null) {
                // After all step-ups, each multi-track definition's top bitrate is doubled for one
                // final updateDurations call.
                jArr3[i10] = jArr3[i10] * 2;
            }
        }
        AdaptiveTrackSelection.updateDurations(checkpointBuilders, jArr3);
        ImmutableListBuilder outerBuilder = ImmutableList.builder();
        for (int i11 = 0; i11 < checkpointBuilders.size(); i11++) {
            ImmutableListBuilder checkpointBuilder = (ImmutableListBuilder) checkpointBuilders.get(i11);
            // Definitions without a builder get an empty list, keeping one entry per input.
            outerBuilder.add(checkpointBuilder == null ? ImmutableList.of() : checkpointBuilder.build());
        }
        ImmutableListOfLists of = outerBuilder.build();
        TrackSelection[] trackSelectionArr = new TrackSelection[trackDefinitionArr.length];
        for (int i12 = 0; i12 < trackDefinitionArr.length; i12++) {
            TrackDefinition trackDefinition3 = trackDefinitionArr[i12];
            if (trackDefinition3 != null) {
                int[] tracks = trackDefinition3.tracks;
                // Null definitions and definitions with no tracks leave a null element in the
                // result.
                if (tracks.length != 0) {
                    AdaptiveTrackSelection adaptiveTrackSelection;
                    // A single track uses the constructor taking that track with the definition's
                    // reason and group; two or more tracks use the group-and-tracks constructor.
                    if (tracks.length == 1) {
                        adaptiveTrackSelection = new AdaptiveTrackSelection(tracks[0], trackDefinition3.reason, trackDefinition3.group);
                    } else {
                        ImmutableList immutableList = (ImmutableList) of.get(i12);
                        adaptiveTrackSelection = new AdaptiveTrackSelection(trackDefinition3.group, tracks);
                        if ((long) 25000 < 10000) {
                            DebugLog.warn("AdaptiveTrackSelection", "Adjusting minDurationToRetainAfterDiscardMs to be at least minDurationForQualityIncreaseMs");
                        }
                        ImmutableList.copyOf(immutableList);
                    }
                    trackSelectionArr[i12] = adaptiveTrackSelection;
                }
            }
        }
        return trackSelectionArr;
    }

    @Override
    public void endTracks() {
    }

    public int mapStreamType(int i) {
        // Type 7 maps to 6; every other value maps to 3.
        return i == 7 ? 6 : 3;
    }

    @Override // source.SampleStream
    public boolean isReady() {
        // Always reports ready; maybeThrowError and skipData below are likewise inert, and
        // skipData skips nothing.
        return true;
    }

    @Override // source.SampleStream
    public void maybeThrowError() {
    }

    @Override // source.SampleStream
    public int skipData(long j) {
        return 0;
    }

    @Override // extractor.ExtractorOutput
    public TrackOutput track(int i, int i2) {
        // Returns a fresh DummyTrackOutput on every call, whatever id and type are given.
        return new DummyTrackOutput();
    }
}
