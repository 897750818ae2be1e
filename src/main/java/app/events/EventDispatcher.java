/*
 * Wraps one target object so it can be reached from player, codec, display, window-inset and
 * deep-link callbacks through several single-method interfaces. Each interface method casts the
 * target to the one type it expects, so an instance only works through the method that matches
 * what it was built with; any other call ends in a ClassCastException. invoke() differs: it reads
 * kind to choose which listener callback or state update to perform with the stored target.
 */
package app.events;

import media.MediaMetadata;
import media.PlayerListener;
import media.PlayerState;
import media.TrackSelectionParameters;
import media.TracksInfo;

import android.view.Display;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.Format;
import androidx.media3.common.Metadata;

import text.CueGroup;

import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;

import util.Logger;
import util.MathUtil;
import util.TrackMatcher;

import listeners.FrameListener;

import playback.ExecutorTask;
import playback.PlaybackListener;
import playback.SessionHolder;

import session.PlaybackSession;

import decoder.FrameCounters;
import decoder.ProgressState;

import analytics.EventContext;
import analytics.PlayerStateHolder;

import java.io.IOException;

import codec.CodecUtil;
import codec.FormatMatcher;
import codec.WindowInsetsHandler;

import source.LoadError;
import source.LoadEvent;

import org.cyridex.aiart.analytics.providers.impl.AppsflyerImpl;
import org.cyridex.aiart.html.banner.ui.HtmlBannerWebViewFragment;

import video.VideoFrameReleaseHelper;

import extractor.DeepLinkHandler;
import extractor.TimelineInfo;

public final class EventDispatcher implements FrameListener, PlaybackListener, TrackMatcher, WindowInsetsHandler, DeepLinkListener, OnApplyWindowInsetsListener, DeepLinkHandler {
    // Selects which callback invoke() performs with the target.
    public final int kind;
    /**
     * Held as Object so one class can carry any payload; its real type must match kind or the
     * method the caller uses.
     */
    public final Object target;

    /**
     * Keeps only the target and kind; the event context is not stored.
     */
    public EventDispatcher(EventContext eventContext, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only loadError is kept, and kind 9 has no case of its own in invoke(), so it takes the
     * default branch there.
     */
    public EventDispatcher(EventContext eventContext, LoadEvent loadEvent, LoadError loadError, IOException error, boolean wasCanceled) {
        this.kind = 9;
        this.target = loadError;
    }

    public EventDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void postToExecutor(TracksInfo tracksInfo) {
        // The target must be a SessionHolder whose session is a PlaybackSession; the tracks go to
        // that session's executor as task type 1 instead of being handled on the calling thread.
        PlaybackSession session = (PlaybackSession) ((SessionHolder) this.target).session;
        session.executor.execute(new ExecutorTask(1, session, tracksInfo));
    }

    @Override
    public long timeUsToFrameIndex(long timeUs) {
        TimelineInfo timelineInfo = (TimelineInfo) this.target;
        // Scales the time by frameCount per second and clamps into 0..totalFrames-1; e.g.
        // frameCount 30 and 2,500,000 us give 75, which becomes 59 when totalFrames is 60.
        return MathUtil.clamp((timelineInfo.frameCount * timeUs) / 1000000L, 0L, timelineInfo.totalFrames - 1L);
    }

    @Override
    public int matchesTrack(Object obj) {
        FormatMatcher formatMatcher = (FormatMatcher) obj;
        Format format = (Format) this.target;
        String mimeType = formatMatcher.mimeType;
        // Either the format's own MIME type or CodecUtil's alternative counts; because of &&,
        // supportsFormat is only asked once one of them matches, and the result is 1 for a match,
        // otherwise 0.
        boolean mimeTypeMatches = mimeType.equals(format.n) || mimeType.equals(CodecUtil.alternativeMimeType(format));
        return mimeTypeMatches && formatMatcher.supportsFormat(format, false) ? 1 : 0;
    }

    public void onDisplayChanged(Display display) {
        VideoFrameReleaseHelper helper = (VideoFrameReleaseHelper) this.target;
        // getClass() throws NullPointerException on a null target before any field is written.
        helper.getClass();
        if (display != null) {
            // The period is one second in nanoseconds divided by the rate: 60 Hz gives 16,666,666
            // ns, and 80% of that is 13,333,332 ns.
            long refreshRate = (long) (1.0E9d / display.getRefreshRate());
            helper.refreshPeriodNs = refreshRate;
            helper.targetPeriodNs = (refreshRate * 80) / 100;
        } else {
            Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Both periods get the same value, Long.MIN_VALUE + 1, when there is no display.
            helper.refreshPeriodNs = -9223372036854775807L;
            helper.targetPeriodNs = -9223372036854775807L;
        }
    }

    @Override
    public void invoke(Object invoke) {
        switch (this.kind) {
            case 2:
                ((PlayerListener) invoke).onMediaMetadataChanged((MediaMetadata) this.target);
                break;
            case 3:
                ((PlayerListener) invoke).onTrackSelectionParametersChanged((TrackSelectionParameters) this.target);
                break;
            case 4:
                ((PlayerListener) invoke).onCues((CueGroup) this.target);
                break;
            case 5:
                ((PlayerListener) invoke).onMediaMetadataChanged(((ProgressState) this.target).info.mediaMetadata);
                break;
            case 6:
                ((PlayerListener) invoke).onMetadata((Metadata) this.target);
                break;
            case 7:
                ((PlayerStateHolder) invoke).state = (PlayerState) this.target;
                break;
            case 8:
                PlayerStateHolder playerStateholder = (PlayerStateHolder) invoke;
                FrameCounters counters = (FrameCounters) this.target;
                // Adds this batch's dropped and rendered buffer counts to the running totals
                // instead of replacing them.
                playerStateholder.droppedFrames = counters.droppedBuffers + playerStateholder.droppedFrames;
                playerStateholder.playedFrames = counters.renderedBuffers + playerStateholder.playedFrames;
                break;
            default:
                // Every kind not listed above, including 9 from the load-error constructor, lands
                // here and needs a LoadError target.
                PlayerStateHolder playerStateholder2 = (PlayerStateHolder) invoke;
                playerStateholder2.getClass();
                playerStateholder2.loadError = ((LoadError) this.target).type;
                break;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return HtmlBannerWebViewFragment.applyWindowInsets((HtmlBannerWebViewFragment) this.target, view, insets);
    }

    @Override
    public void onDeepLinking(DeepLinkResult deepLinkResult) {
        AppsflyerImpl.handleDeepLink((AppsflyerImpl) this.target, deepLinkResult);
    }
}
