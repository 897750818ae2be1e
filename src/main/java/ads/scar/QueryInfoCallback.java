/*
 * Receives the asynchronous outcome of an ads query-info request and hands it to a shared
 * LoadedState. On success, the query string and the QueryInfo object go to
 * loadedState.handleQueryInfo together with the stored queryId. On failure, the error text is
 * written into the SignalResult held by loadedState and its SignalCallback is completed. Every
 * kind takes the same path in both methods. queryId and loadedState must be assigned after
 * construction and before either callback fires, as ScarSignalGenerator.load does.
 */
package ads.scar;

import callbacks.SignalCallback;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import common.LoadedState;

import signals.SignalResult;

public final class QueryInfoCallback extends QueryInfoGenerationCallback {
    public final /* synthetic */ int kind;
    /**
     * Must be set before the request starts. Its signalResult and callback fields are cast to
     * SignalResult and SignalCallback, so other types there raise ClassCastException.
     */
    public LoadedState loadedState;
    public String queryId;

    public /* synthetic */ QueryInfoCallback(int i) {
        this.kind = i;
    }

    @Override
    public final void onFailure(String str) {
        switch (this.kind) {
            case 0:
                // The error is stored before complete() runs, so the callback already sees it when
                // it is told the work is done.
                SignalResult signalResult = (SignalResult) this.loadedState.signalResult;
                signalResult.error = str;
                SignalCallback signalCallback = (SignalCallback) this.loadedState.callback;
                signalCallback.complete();
                return;
            case 1:
                SignalResult signalResult2 = (SignalResult) this.loadedState.signalResult;
                signalResult2.error = str;
                SignalCallback signalCallback2 = (SignalCallback) this.loadedState.callback;
                signalCallback2.complete();
                return;
            default:
                SignalResult signalResult3 = (SignalResult) this.loadedState.signalResult;
                signalResult3.error = str;
                SignalCallback signalCallback3 = (SignalCallback) this.loadedState.callback;
                signalCallback3.complete();
                return;
        }
    }

    @Override
    public final void onSuccess(QueryInfo queryInfo) {
        switch (this.kind) {
            case 0:
                String query = queryInfo.getQuery();
                this.loadedState.handleQueryInfo(this.queryId, query, queryInfo);
                return;
            case 1:
                String query2 = queryInfo.getQuery();
                this.loadedState.handleQueryInfo(this.queryId, query2, queryInfo);
                return;
            default:
                String query3 = queryInfo.getQuery();
                this.loadedState.handleQueryInfo(this.queryId, query3, queryInfo);
                return;
        }
    }
}
