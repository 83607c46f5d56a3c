/*
 * Runs a set of API clients as a state machine: the current ConnectionState object receives every
 * connect, disconnect, call and client callback. onConnected, onConnectionSuspended,
 * onConnectionFailed and setFailure all run under the shared lock. setFailure is the shown path
 * back to a disconnected state: it records the failure and wakes threads parked in blockingConnect
 * on stateCondition. The constructor points each callback holder at this manager and creates a
 * StateHandler on the given looper.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

public final class ConnectionManager implements ConnectionHandler, ConnectionFailureListener {
    public int pendingCallCount;
    public final Context mContext;
    public final Lock lock;
    public final AvailabilityChecker clientSettings;
    public final Map<ClientApi.ClientKeyBase<?>, ClientApi.ApiClientInterface> clients;
    public final ApiClientSettings listeners;
    public final Map<ClientApi<?>, Boolean> optionalApis;
    public final ClientApi.ApiClientBuilder<? extends SignInApiClient, SignInConfig> clientBuilder;
    public final ApiClientImpl delegate;
    public final ApiCallbackListener clientApiCallbacks;
    public final StateHandler handler;
    public final Condition stateCondition;
    /**
     * Volatile so isConnected and the blockingConnect loop see a state swapped by another thread.
     * The state objects decide how each operation behaves.
     */
    public volatile ConnectionState state;
    /**
     * Connection results keyed by client. disconnect clears the map only when the current state
     * accepts the disconnect.
     */
    public final Map<ClientApi.ClientKeyBase<?>, ConnectionResult> failedConnections = new HashMap();
    /**
     * Last failure handed to setFailure. blockingConnect returns it when the machine stops
     * connecting without reaching ConnectedState.
     */
    public ConnectionResult connectionFailure = null;

    public ConnectionManager(Context paramContext, ApiClientImpl paramgoogleapiclient, Lock paramLock, Looper paramLooper, AvailabilityChecker paramClientSettings, Map<ClientApi.ClientKeyBase<?>, ClientApi.ApiClientInterface> paramMap, ApiClientSettings paramSettings, Map<ClientApi<?>, Boolean> paramMap2, ClientApi.ApiClientBuilder<? extends SignInApiClient, SignInConfig> paramAbstractClientBuilder, ArrayList<ClientCallbacks> paramArrayList, ApiCallbackListener paramClientApiCallbacks) {
        this.mContext = paramContext;
        this.lock = paramLock;
        this.clientSettings = paramClientSettings;
        this.clients = paramMap;
        this.listeners = paramSettings;
        this.optionalApis = paramMap2;
        this.clientBuilder = paramAbstractClientBuilder;
        this.delegate = paramgoogleapiclient;
        this.clientApiCallbacks = paramClientApiCallbacks;
        int size = paramArrayList.size();
        for (int i = 0; i < size; i++) {
            // Each callback holder gets a back-reference to this manager before any state exists,
            // so callbacks routed through it reach this instance.
            paramArrayList.get(i).connectionManager = this;
        }
        this.handler = new StateHandler(this, paramLooper);
        this.stateCondition = paramLock.newCondition();
        // Starts disconnected. Unlike setFailure, the constructor does not call begin on this
        // first state.
        this.state = new DisconnectedState(this);
    }

    @Override // unnamed.ConnectionHandler
    public final ConnectionResult blockingConnect() {
        // The caller must already hold lock: stateCondition was created from it, and await
        // releases and reacquires that lock.
        this.state.connect();
        // A loop rather than a single wait, because await can wake spuriously or after a signal
        // that left the state still connecting.
        while (this.state instanceof ConnectingState) {
            try {
                this.stateCondition.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and reports ConnectionResult code 15 (INTERRUPTED)
                // without waiting further.
                Thread.currentThread().interrupt();
                return new ConnectionResult(15, null, null);
            }
        }
        if (this.state instanceof ConnectedState) {
            return ConnectionResult.RESULT_SUCCESS;
        }
        // Not connected: the recorded failure is preferred. With none recorded, the result falls
        // back to code 13 (CANCELED).
        ConnectionResult connectionresult = this.connectionFailure;
        if (connectionresult != null) {
            return connectionresult;
        }
        return new ConnectionResult(13, null, null);
    }

    @Override // unnamed.ConnectionHandler
    public final <A extends ClientApi.ApiCallbacks, T extends ApiCallClient<? extends ApiResult, A>> T execute(@NonNull T t) {
        // prepareForExecution runs on every call before the current state decides what to do with
        // it.
        t.prepareForExecution();
        return state.execute(t);
    }

    @Override // unnamed.ConnectionFailureListener
    public final void onConnectionFailed(@NonNull ConnectionResult result, @NonNull ClientApi<?> api, boolean isOptional) {
        // Taking lock keeps a failure callback from racing with setFailure replacing the state.
        lock.lock();
        try {
            state.onConnectionFailed(result, api, isOptional);
        } finally {
            lock.unlock();
        }
    }

    @Override // unnamed.ConnectionHandler
    public final boolean isPendingFor(SignInListener api) {
        return false;
    }

    @Override // unnamed.ConnectionHandler
    public final void onPause() {
    }

    @Override // unnamed.ConnectionHandler
    public final void connect() {
        state.connect();
    }

    @Override // unnamed.ConnectionHandler
    public final void disconnect() {
        // The state's disconnect returns whether it accepted; only then are recorded client
        // results dropped.
        if (state.disconnect()) {
            failedConnections.clear();
        }
    }

    @Override // unnamed.ConnectionHandler
    public final void dump(String str, FileDescriptor descriptor, PrintWriter writer, String[] args) {
        // Each API's client dump is indented two spaces deeper than the state line, for example "
        // " under an empty prefix.
        String innerPrefix = str + "  ";
        writer.append((CharSequence) str).append("mState=").println(state);
        for (ClientApi<?> api : optionalApis.keySet()) {
            writer.append((CharSequence) str).append((CharSequence) api.mName).println(":");
            ((DumpableClient) clients.get(api.getClientKey())).dump(innerPrefix, descriptor, writer, args);
        }
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        lock.lock();
        try {
            state.onConnected(bundle);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Records the failure, installs a fresh disconnected state and runs its begin, then wakes
     * every blockingConnect waiter. All of this happens under lock, so waiters see the new state
     * and the failure together.
     */
    public final void setFailure(ConnectionResult connectionResult) {
        lock.lock();
        try {
            this.connectionFailure = connectionResult;
            this.state = new DisconnectedState(this);
            this.state.begin();
            this.stateCondition.signalAll();
        } finally {
            lock.unlock();
        }
    }

    @Override // unnamed.ConnectionHandler
    public final boolean isConnected() {
        // Reads the volatile state without locking, so the answer can be stale by the time the
        // caller acts on it.
        return this.state instanceof ConnectedState;
    }

    @Override
    public final void onConnectionSuspended(int i) {
        lock.lock();
        try {
            state.onConnectionSuspended(i);
        } finally {
            lock.unlock();
        }
    }
}
