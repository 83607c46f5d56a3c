/*
 * Adapts an ApiCallClient to ApiCall. execute runs the client against the request's api, and both
 * failure paths shown end in apiCall.setResult with a Status.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ApiMethodImpl<A extends ApiCallClient<? extends ApiResult, GoogleApi.ApiCallbacks>> extends ApiCall {
    public final A apiCall;

    public ApiMethodImpl(int i, A apiCall) {
        super(i);
        this.apiCall = apiCall;
    }

    @Override
    public final void execute(ApiRequest.Request<?> request) {
        // Only RuntimeExceptions become a failed Status here; other throwables propagate to the
        // caller.
        try {
            this.apiCall.doExecute(request.api);
        } catch (RuntimeException e) {
            setException(e);
        }
    }

    @Override
    public final void setResultTracking(@NonNull ResultStore resultStore, boolean z) {
        // The client itself is used as the BasePendingResult: it is recorded in the store with
        // flag z, then given a ResultListener bound to that store.
        BasePendingResult result = this.apiCall;
        resultStore.trackedResults.put(result, z);
        result.a(new ResultListener(resultStore, result));
    }

    @Override
    public final void setException(@NonNull RuntimeException runtimeException) {
        String simpleName = runtimeException.getClass().getSimpleName();
        String localizedMessage = runtimeException.getLocalizedMessage();
        // The message reads "SimpleName: message". truncate is given the name length plus 2 for
        // the ": " separator, so IllegalStateException (21 characters) gives 23.
        String concat = LogUtil2.concat(LogUtil2.truncate(localizedMessage, simpleName.length() + 2), simpleName, ": ", localizedMessage);
        Status status = new Status(10, concat);
        this.apiCall.setResult(status);
    }

    @Override
    public final void setFailedResult(@NonNull Status status) {
        this.apiCall.setResult(status);
    }
}
