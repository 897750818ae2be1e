/*
 * Defers one of many callback invocations until run() is called. A constructor captures a target,
 * two arguments and an integer kind, and run() switches on kind to cast the three values and make
 * the matching call. The same three fields take different roles in different branches, so whoever
 * builds a task must pair each kind with objects of exactly the types its branch casts to, or
 * run() throws ClassCastException. A few branches carry their own logic: work-completion
 * bookkeeping, emoji font loading, HTTP result delivery, media session updates and intent handling
 * with a completion source. Most of the rest hand the three values to a single static method.
 */
package app.tasks;

import session.SessionHandle;
import session.SessionSnapshot;

import work.BoundaryUtils;
import work.ExecutionCallback;
import work.WorkProcessor;
import work.WorkRunner;

import emoji.EmojiFontLoader;
import emoji.ExecutorLoadCallback;
import emoji.FontMetadataLoader;
import emoji.FontProviderConfig;
import emoji.MetadataLoader;

import http.HttpCall;
import http.HttpCallback;
import http.HttpResponse;

import ads.AdResponse;

import media.SessionConfig;
import media.MeasurePolicy;
import media.BitmapCallback;
import media.SessionController;
import media.ControllerLink;

import common.ValueTriple;

import futures.PendingResult;

import callbacks.LoadCallback;

import fonts.FontProviderFinder;

import events.EventQueue;

import app.support.PendingCall;
import app.support.WorkId;
import app.worker.adapter.AdapterTask;
import app.worker.adapter.MultiplexAdapter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinPostbackListener;
import com.appsflyer.internal.AFa1tSDK;
import com.appsflyer.internal.AFd1uSDK;
import com.appsflyer.internal.AFi1aSDK;
import com.appsflyer.internal.AFj1sSDK;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ironsource.ck;
import com.ironsource.j4_2;
import com.ironsource.j4_2$c;
import com.ironsource.jf;
import com.ironsource.lk;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mi;
import com.ironsource.nk;
import com.ironsource.pi;
import com.ironsource.q5;
import com.ironsource.w4_2;
import com.ironsource.w6_2;
import com.ironsource.wl;
import com.qonversion.android.sdk.internal.FacebookAttribution;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.ironsourceads.InitRequest;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.unity3d.services.core.properties.SdkProperties;
import com.unity3d.services.core.webview.WebView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

public final class DispatchTask implements Runnable {
    /**
     * Field roles depend on kind. In branches 16, 18, 19 and 26, target is not the object acted on
     * but just another argument to the static method.
     */
    public final Object first;
    public final Object second;
    public final Object target;
    /**
     * Selects the branch in run(). Values 0 to 28 have their own cases, and any other value falls
     * to the default branch.
     */
    public final int kind;

    public DispatchTask(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    /**
     * Variant for branches whose first argument is a String. Only the parameter order differs, and
     * the fields end up assigned the same way as in the other constructor.
     */
    public DispatchTask(Object target, String first, int kind, Object second) {
        this.kind = kind;
        this.target = target;
        this.second = second;
        this.first = first;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                ((BiConsumer) target).accept((String) first, (TaskInterface) second);
                return;
            case 1:
                WorkProcessor processor = (WorkProcessor) target;
                Future future = (PendingResult) first;
                WorkRunner runner = (WorkRunner) second;
                // getClass() serves only as a null check here: a null processor throws
                // NullPointerException before the future is read.
                processor.getClass();
                // Starts as true, so if reading the result is interrupted or the computation
                // failed, the work is still reported as needing a reschedule.
                boolean reschedule = true;
                try {
                    reschedule = ((Boolean) future.get()).booleanValue();
                } catch (InterruptedException ignored) {
                } catch (ExecutionException ignored) {
                }
                // Removing the runner and notifying listeners both happen under the processor
                // lock, so they stay consistent with other code that holds that lock.
                synchronized (processor.lock) {
                    WorkId workId = BoundaryUtils.toWorkId(runner.spec);
                    String id = workId.id;
                    // Removes the entry only if it still maps to this exact runner, so a newer
                    // runner registered under the same id is left in place.
                    if (processor.getRunner(id) == runner) {
                        processor.removeRunner(id);
                    }
                    androidx.work.w_2.d().a(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + " " + id + " executed; reschedule = " + reschedule);
                    // Listeners are called in iteration order while the lock is still held, and
                    // each receives the same work id and reschedule flag.
                    Iterator iterator = processor.listeners.iterator();
                    while (iterator.hasNext()) {
                        ((ExecutionCallback) iterator.next()).onExecuted(workId, reschedule);
                    }
                }
                return;
            case 2:
                EmojiFontLoader loader = (EmojiFontLoader) target;
                LoadCallback callback = (LoadCallback) first;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) second;
                loader.getClass();
                try {
                    FontProviderConfig providerConfig = FontProviderFinder.find(loader.context);
                    // A device without a font provider is treated as a failure: the exception
                    // thrown here lands in the catch below.
                    if (providerConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader metadataLoader = (FontMetadataLoader) providerConfig.loader;
                    // The executor is stored under the metadata loader's own lock before load() is
                    // called, so it is in place when loading begins.
                    synchronized (metadataLoader.lock) {
                        metadataLoader.executor = threadPoolExecutor;
                    }
                    ((MetadataLoader) providerConfig.loader).load(new ExecutorLoadCallback(callback, threadPoolExecutor));
                    return;
                } catch (Throwable error) {
                    callback.onFailed(error);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 3:
                HttpCall call = (HttpCall) ((PendingCall) target).call;
                // Cancellation is checked at delivery time. A call canceled after its response
                // arrived reports failure with an IOException whose message is "Canceled", and the
                // response is not delivered.
                if (call.canceler.isCanceled()) {
                    ((HttpCallback) first).onFailure(call, new IOException("Canceled"));
                    return;
                } else {
                    ((HttpCallback) first).onResponse(call, (HttpResponse) second);
                    return;
                }
            case 4:
                ((HttpCallback) first).onFailure(((HttpCall) ((PendingCall) target).call), (Throwable) second);
                return;
            case 5:
                ((BitmapCallback) ((MultiplexAdapter) target).target).onBitmap((Bitmap) first, (androidx.media3.common.a_2) second);
                return;
            case 6:
                ControllerLink link = (ControllerLink) target;
                link.getClass();
                // Takes a fresh snapshot from the session handle in first. It is copied, with the
                // two names from the left and right of link.info, into the MeasurePolicy held in
                // the middle of link.state.
                SessionSnapshot snapshot = ((SessionHandle) first).snapshot();
                ValueTriple info = link.info;
                String primaryName = (String) info.left;
                String secondaryName = (String) info.right;
                ValueTriple state = link.state;
                MeasurePolicy measurePolicy = (MeasurePolicy) state.middle;
                measurePolicy.snapshot = snapshot;
                measurePolicy.primaryName = primaryName;
                measurePolicy.secondaryName = secondaryName;
                SessionConfig sessionConfig = (SessionConfig) second;
                measurePolicy.config = sessionConfig;
                SessionController controller = (SessionController) state.right;
                // The controller's pending value is cleared before the follow-up task is queued.
                controller.pending = null;
                // The policy is fully updated before this task (kind 10, the state and the config)
                // is queued at index -1 and the queue is flushed.
                AdapterTask task = new AdapterTask(10, state, sessionConfig);
                EventQueue events = controller.events;
                events.queue(-1, task);
                events.flush();
                return;
            case 7:
                com.applovin.impl.adview.a_2.n((com.applovin.impl.adview.a_2) target, (String) first, (String) second);
                return;
            case 8:
                com.applovin.impl.sdk.network.b_2.f((com.applovin.impl.sdk.network.b_2) target, (com.applovin.impl.sdk.network.d_2) first, (AppLovinPostbackListener) second);
                return;
            case 9:
                AFa1tSDK.f((AFa1tSDK) target, (Context) first, (Intent) second);
                return;
            // In branches 10, 14, 25 and 26 the String in first is passed after second, matching
            // the callee's parameter order.
            case 10:
                AFd1uSDK.b((AFd1uSDK) target, (Throwable) second, (String) first);
                return;
            case 11:
                AFj1sSDK.c((AFj1sSDK) target, (AFi1aSDK) first, (Runnable) second);
                return;
            case 12:
                Intent intent = (Intent) first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) second;
                com.google.firebase.messaging.g_2 service = (com.google.firebase.messaging.g_2) target;
                service.getClass();
                // setResult(null) runs in the finally block, so the completion source is completed
                // even if handleIntent throws. The exception still propagates out of run().
                try {
                    service.handleIntent(intent);
                    return;
                } finally {
                    taskCompletionSource.setResult(null);
                }
            case 13:
                ck.r((ck) target, (LevelPlayAdError) first, (LevelPlayAdInfo) second);
                return;
            case 14:
                ck.b((ck) target, (Activity) second, (String) first);
                return;
            case 15:
                j4_2$c.c((j4_2) target, (String) first, (j4_2.d_2) second);
                return;
            case 16:
                // Here the error travels in target and the lk instance in first.
                lk.q((IronSourceError) target, (lk) first, (LevelPlayAdInfo) second);
                return;
            case 17:
                lk.i((lk) target, (String) first, (Activity) second);
                return;
            case 18:
                // The Context travels in target. The request and listener are passed unchanged.
                nk.d((Context) target, (LevelPlayInitRequest) first, (LevelPlayInitListener) second);
                return;
            case 19:
                pi.c((InitRequest) target, (Context) first, (InitListener) second);
                return;
            case 20:
                q5.G((q5) target, (View) first, (FrameLayout.LayoutParams) second);
                return;
            case 21:
                w4_2.b((w4_2) target, (ImpressionDataListener) first, (ImpressionData) second);
                return;
            case 22:
                w6_2.b((w6_2) target, (mi) first, (jf) second);
                return;
            case 23:
                wl.Q((wl) target, (AdapterNativeAdData) first, (AdapterNativeAdViewBinder) second);
                return;
            case 24:
                FacebookAttribution.a((FacebookAttribution) target, (ContentResolver) first, (WeakReference) second);
                return;
            case 25:
                LoadOperationState.b((LoadOperationState) target, (UnityAds.UnityAdsLoadError) second, (String) first);
                return;
            case 26:
                SdkProperties.a((IUnityAdsInitializationListener) target, (UnityAds.UnityAdsInitializationError) second, (String) first);
                return;
            case 27:
                WebView.a((WebView) target, (String) first, (ValueCallback) second);
                return;
            case 28:
                com.vungle.ads.internal.downloader.l_2.a((com.vungle.ads.internal.downloader.l_2) target, (com.vungle.ads.internal.downloader.n_2) first, (com.vungle.ads.internal.downloader.i_2) second);
                return;
            default:
                // Reached for kind 29 and for any value outside 0 to 28, including negative
                // values.
                com.vungle.ads.internal.load.k_2.a((com.vungle.ads.internal.load.l_2) target, (Throwable) first, (AdResponse) second);
                return;
        }
    }
}
