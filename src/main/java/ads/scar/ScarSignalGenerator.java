/*
 * Requests an ads query-info signal for a placement and routes the asynchronous result through a
 * QueryInfoCallback into a LoadedState. That LoadedState is built from the caller's callback, this
 * generator and the result object. A request without a placement is refused at once with an error.
 */
package ads.scar;

import adformat.ExpiredState;

import android.content.Context;

import base.SessionRegistrar;

import callbacks.SignalCallback;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import common.LoadedState;

import signals.SignalGenerator;
import signals.SignalResult;

public final class ScarSignalGenerator extends SessionRegistrar {
    public SignalGenerator generator;

    @Override
    public final void load(Context context, String str, ExpiredState expiredState, SignalCallback signalCallback, SignalResult signalResult) {
        AdRequest build = new AdRequest.Builder().build();
        LoadedState loadedState = new LoadedState(signalCallback, this.generator, signalResult, 1);
        final QueryInfoCallback queryInfoCallback = new QueryInfoCallback(0);
        queryInfoCallback.queryId = str;
        queryInfoCallback.loadedState = loadedState;
        // Maps the state's ordinal to an ad format: 0 gives INTERSTITIAL, 1 gives REWARDED, and 2
        // or any higher ordinal gives BANNER. For example, ordinal 1 requests a REWARDED query.
        int ordinal = expiredState.ordinal();
        QueryInfo.generate(context, ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? AdFormat.BANNER : AdFormat.BANNER : AdFormat.REWARDED : AdFormat.INTERSTITIAL, build, queryInfoCallback);
    }

    @Override
    public final void loadWithoutPlacement(Context context, ExpiredState expiredState, SignalCallback signalCallback, SignalResult signalResult) {
        // Fails synchronously: the error is stored and the callback completed without any ads
        // call.
        signalResult.error = "Operation Not supported: GMA v2000 - SCAR signal retrieval without a placementId not relevant.";
        signalCallback.complete();
    }
}
