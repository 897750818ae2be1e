/*
 * Creates synchronous MediaCodec adapters by creating the codec by name, configuring it, starting
 * it and wrapping it, and it releases the codec if any step throws. It also gives fixed answers
 * for several callback roles and logs profile-installer results and diagnostics. It hands out a
 * single-thread executor on each get call and builds GradientShader instances from stop pairs or
 * color lists. The class holds no fields.
 */
package app.media;

import android.media.MediaCodec;
import android.util.Log;

import codecadapter.SynchronousCodecAdapter;

import mediautil.DebugLog;

import diagnostics.DiagnosticSink;

import result.ResultHolder;

import mediacodec.CodecAdapter;
import mediacodec.CodecAdapterFactory;
import mediacodec.CodecConfig;

import menu.MenuBuilder;
import menu.MenuPresenterCallback;

import profile.ProfileInstallerCallback;

import executor.ExecutorHolder;

import extractor.DeepLinkHandler;

import install.InstallResultListener;

import vector.IconKt;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import kotlin.Pair;

public final class DefaultCodecFactory implements CodecAdapterFactory, ProfileInstallerCallback, MenuPresenterCallback, DeepLinkHandler, InstallResultListener, DiagnosticSink {
    @Override
    public final CodecAdapter createAdapter(CodecConfig codecConfig) throws IOException {
        // Declared outside the try so the catch can release a codec that was created but failed to
        // configure or start.
        MediaCodec mediaCodec = null;
        try {
            mediaCodec = createCodec(codecConfig);
            DebugLog.beginSection("configureCodec");
            mediaCodec.configure(codecConfig.mediaFormat, codecConfig.surface, codecConfig.crypto, 0);
            DebugLog.endSection();
            DebugLog.beginSection("startCodec");
            mediaCodec.start();
            DebugLog.endSection();
            return new SynchronousCodecAdapter(mediaCodec);
        } catch (IOException | RuntimeException e) {
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            // The same exception is rethrown after release, so callers see the failure unchanged.
            throw e;
        }
    }

    public static MediaCodec createCodec(CodecConfig codecConfig) throws IOException {
        // Throws NullPointerException early when the config has no codec info.
        codecConfig.info.getClass();
        String str = codecConfig.info.name;
        DebugLog.beginSection("createCodec:" + str);
        MediaCodec createByCodecName = MediaCodec.createByCodecName(str);
        DebugLog.endSection();
        return createByCodecName;
    }

    @Override
    public final boolean checkRange(float v) {
        // checkRange and fetchLatest throw IllegalStateException on any call. The other range
        // methods give fixed answers: no change, range 0 to 1, and empty.
        throw new IllegalStateException("not implemented");
    }

    @Override
    public final boolean hasChanged(float f) {
        return false;
    }

    @Override
    public final float getMinimum() {
        return 0.0f;
    }

    @Override
    public final float getMaximum() {
        return 1.0f;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final ResultHolder fetchLatest() {
        throw new IllegalStateException("not implemented");
    }

    public static GradientShader gradientFromStops(Pair[] pairArr) {
        // Each pair holds a stop position first and a color second. The array is copied first, and
        // the shader runs from (0, 0) to (0, +infinity).
        Pair[] pairArr2 = (Pair[]) Arrays.copyOf(pairArr, pairArr.length);
        long offset = IconKt.Offset(0.0f, 0.0f);
        long offset2 = IconKt.Offset(0.0f, Float.POSITIVE_INFINITY);
        ArrayList arrayList = new ArrayList(pairArr2.length);
        for (Pair pair : pairArr2) {
            long value = ((ColorFactory) pair.getSecond()).value;
            // Only the packed color value is kept, wrapped in a new ColorFactory.
            arrayList.add(new ColorFactory(value));
        }
        ArrayList arrayList2 = new ArrayList(pairArr2.length);
        for (Pair pair2 : pairArr2) {
            arrayList2.add(Float.valueOf(((Number) pair2.getFirst()).floatValue()));
        }
        return new GradientShader(arrayList, arrayList2, offset, offset2, 0);
    }

    @Override
    public final void onResult(int i, Serializable serializable) {
        // Codes 1 to 8, 10 and 11 have names; 9 and any other code log an empty message.
        String message = i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? i != 7 ? i != 8 ? i != 10 ? i != 11 ? "" : "RESULT_DELETE_SKIP_FILE_SUCCESS" : "RESULT_INSTALL_SKIP_FILE_SUCCESS" : "RESULT_PARSE_EXCEPTION" : "RESULT_IO_EXCEPTION" : "RESULT_BASELINE_PROFILE_NOT_FOUND" : "RESULT_DESIRED_FORMAT_UNSUPPORTED" : "RESULT_NOT_WRITABLE" : "RESULT_UNSUPPORTED_ART_VERSION" : "RESULT_ALREADY_INSTALLED" : "RESULT_INSTALL_SUCCESS";
        // Results 6, 7 and 8 are failures and carry the causing exception
        if (i != 6 && i != 7 && i != 8) {
            Log.d("ProfileInstaller", message);
        } else {
            // The payload must be a Throwable here, or the cast throws ClassCastException.
            Log.e("ProfileInstaller", message, (Throwable) serializable);
        }
    }

    @Override
    public final void onDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        return false;
    }

    @Override
    public final long adjustTime(long l) {
        return l;
    }

    @Override
    public Object get() {
        // Each call builds a new single-thread executor, wrapped with the value 2.
        return new ExecutorHolder(Executors.newSingleThreadExecutor(), 2);
    }

    public static GradientShader horizontalGradient(List list) {
        long offset = IconKt.Offset(0.0f, 0.0f);
        long offset2 = IconKt.Offset(Float.POSITIVE_INFINITY, 0.0f);
        // Passes null stops and puts the infinite end offset on x only.
        return new GradientShader(list, null, offset, offset2, 0);
    }

    public static GradientShader verticalGradient(List list) {
        long offset = IconKt.Offset(0.0f, 0.0f);
        long offset2 = IconKt.Offset(0.0f, Float.POSITIVE_INFINITY);
        // Same as horizontalGradient, but with the infinite end offset on y.
        return new GradientShader(list, null, offset, offset2, 0);
    }
}
