/*
 * Wraps the Ignite service connection base class and, by a mode fixed at construction, either
 * passes each lifecycle, callback and query method through to the base class or turns it into a
 * stub. In mode 1 the binding, connection, messaging, credential and release methods do nothing,
 * and the status queries return null or false. Mode 0 passes everything to the base class except
 * the client id, token and registration queries, which are read from delegate.
 */
package ignite.connection;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

import callbacks.ServiceCallback;

public final class NoOpIgniteConnection extends IgniteConnection {
    // 1 turns the overrides into no-ops; 0 reads token, client id and registration from the delegate.
    public final int mode;

    /**
     * mode is assigned only after super() returns, so any override the base constructor calls sees
     * mode 0 and takes the mode 0 path.
     */
    public NoOpIgniteConnection(Cleanable cleanable, ServiceCallback serviceCallback, int mode) {
        super(cleanable, serviceCallback);
        this.mode = mode;
    }

    @Override
    public void attachService(ComponentName componentName, IBinder iBinder) {
        // Mode 1 drops the component and binder; every other mode lets the base class attach them.
        switch (this.mode) {
            case 1:
                break;
            default:
                super.attachService(componentName, iBinder);
                break;
        }
    }

    @Override
    public void disconnect() {
        switch (this.mode) {
            case 1:
                break;
            default:
                super.disconnect();
                break;
        }
    }

    @Override
    public Context getContext() {
        switch (this.mode) {
            case 1:
                // Callers must cope with a null context while in mode 1.
                return null;
            default:
                return super.getContext();
        }
    }

    @Override
    public String getClientId() {
        switch (this.mode) {
            case 0:
                // Only mode 0 reads from delegate; mode 1 and any other mode fall through to the
                // base class, so the client id is not stubbed in mode 1.
                return delegate.getClientId();
            default:
                return super.getClientId();
        }
    }

    @Override
    public IIgniteServiceAPI getServiceApi() {
        switch (this.mode) {
            case 1:
                return null;
            default:
                return super.getServiceApi();
        }
    }

    @Override
    public String getToken() {
        switch (this.mode) {
            case 0:
                // As with the client id, mode 1 still returns the base class token.
                return delegate.getToken();
            default:
                return super.getToken();
        }
    }

    @Override
    public boolean isBound() {
        switch (this.mode) {
            case 1:
                // Mode 1 reports never bound, never connecting, never ready and no service
                // available, which agrees with the null service API it returns.
                return false;
            default:
                return super.isBound();
        }
    }

    @Override
    public boolean isConnecting() {
        switch (this.mode) {
            case 1:
                return false;
            default:
                return super.isConnecting();
        }
    }

    @Override
    public boolean isReady() {
        switch (this.mode) {
            case 1:
                return false;
            default:
                return super.isReady();
        }
    }

    @Override
    public boolean isRegistered() {
        switch (this.mode) {
            case 0:
                // Registration follows the same split as token and client id: delegate in mode 0,
                // base class in all other modes, mode 1 included.
                return delegate.isRegistered();
            default:
                return super.isRegistered();
        }
    }

    @Override
    public boolean isServiceAvailable() {
        switch (this.mode) {
            case 1:
                return false;
            default:
                return super.isServiceAvailable();
        }
    }

    @Override
    public void onStatusChanged(String str) {
        switch (this.mode) {
            // Status, error and message strings are discarded in mode 1 instead of reaching the
            // base class handlers.
            case 1:
                break;
            default:
                super.onStatusChanged(str);
                break;
        }
    }

    @Override
    public void onError(String str) {
        switch (this.mode) {
            case 1:
                break;
            default:
                super.onError(str);
                break;
        }
    }

    @Override
    public void onMessage(String str) {
        switch (this.mode) {
            case 1:
                break;
            default:
                super.onMessage(str);
                break;
        }
    }

    @Override
    public void release() {
        switch (this.mode) {
            // Mode 1 skips the base class release entirely.
            case 1:
                break;
            default:
                super.release();
                break;
        }
    }

    @Override
    public void onCredentialsRequestFailed(String str) {
        switch (this.mode) {
            // Both credential outcomes are ignored in mode 1, so neither a failure nor a new token
            // and id pair reaches the base class.
            case 1:
                break;
            default:
                super.onCredentialsRequestFailed(str);
                break;
        }
    }

    @Override
    public void onCredentialsRequestSuccess(String str, String str2) {
        switch (this.mode) {
            case 1:
                break;
            default:
                super.onCredentialsRequestSuccess(str, str2);
                break;
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        switch (this.mode) {
            // Connect and disconnect events are swallowed in mode 1, so the base class never
            // learns the service came up or went away.
            case 1:
                break;
            default:
                super.onServiceConnected(componentName, iBinder);
                break;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        switch (this.mode) {
            case 1:
                break;
            default:
                super.onServiceDisconnected(componentName);
                break;
        }
    }

    private final void clearState() {
    }

    private final void handleRequest(String str) {
    }

    private final void logError(String str) {
    }

    private final void logStatus(String str) {
    }

    private final void onServiceBound(ComponentName componentName, IBinder iBinder) {
    }

    private final void onServiceLinked(ComponentName componentName, IBinder iBinder) {
    }

    private final void onServiceLost(ComponentName componentName) {
    }

    private final void resetCredentials() {
    }

    private final void showMessage(String str) {
    }

    private final void storeCredentials(String str, String str2) {
    }
}
