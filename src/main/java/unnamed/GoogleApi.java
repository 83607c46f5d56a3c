/*
 * Describes one API: its name, the builder that creates its client, and the key that identifies
 * that client. Clients come from ApiClientBuilder.create, which receives the context, looper,
 * settings, options and both connection callbacks. The ApiOptions sub-interfaces let options carry
 * a sign-in account, an Android account or nothing extra. The type parameter O ties the API's
 * options type to the options its builder accepts.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.List;

public final class GoogleApi<O extends GoogleApi.ApiOptions> {
    public final ClientKey<?> clientKey;
    public final String mName;
    /**
     * The wildcard client type lets this field hold a builder for any client type, while O keeps
     * the options type fixed for this API.
     */
    public final ApiClientBuilder<?, O> clientBuilder;

    public <T extends ApiClientInterface> GoogleApi(String name, ApiClientBuilder<T, O> clientBuilder,
                            ClientKey<T> clientKey) {
        Preconditions.checkNotNull(clientBuilder,
        "Cannot construct an Api with a null ClientBuilder");
        Preconditions.checkNotNull(clientKey,
        "Cannot construct an Api with a null ClientKey");
        this.mName = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    public final ClientKeyBase<?> getClientKey() {
        if (clientKey == null) {
            throw new IllegalStateException("This API was constructed with null client keys. " +
                                            "This should not be possible.");
        }
        return clientKey;
    }

    public interface ApiCallbacks {}

    public interface ApiClientInterface extends ApiCallbacks {
        boolean requiresSignIn();

        int getClientType();

        Intent getSignInIntent();

        boolean providesSignIn();
    }

    public interface ApiOptions {
        // Options that carry a Google sign-in account.
        interface SignInOptions extends ApiOptions.BaseOptions {
            GoogleSignInAccount getSignInAccount();
        }

        // Options that name an Android account.
        interface AccountOptions extends ApiOptions.BaseOptions, ApiOptions.CommonOptions {
            Account getAccount();
        }

        interface ScopedOptions extends ApiOptions.BaseOptions, ApiOptions.CommonOptions {}

        interface BaseOptions extends ApiOptions {}

        interface CommonOptions extends ApiOptions {}
    }

    public static class ClientKeyBase<C extends ApiCallbacks> {}

    /**
     * Supplies defaults that subclasses may override: getPriority returns Integer.MAX_VALUE, and
     * getScopes returns an immutable empty list whatever the options are.
     */
    public static class ApiClientBuilderBase<T extends ApiCallbacks, O> {
        // Returns the integer priority of the impl.
        public int getPriority() {
            return Integer.MAX_VALUE;
        }

        // Returns a non-null list of scopes to apply to the Api.
        public List<Scope> getScopes(O options) {
            return Collections.emptyList();
        }
    }

    // Base class for client builders.
    public abstract static class ApiClientBuilder<T extends ApiClientInterface, O> extends ApiClientBuilderBase<T, O> {
        /**
         * Receives the API's options and both connection callbacks. The returned client must
         * implement ApiClientInterface, which reports its sign-in needs, its sign-in intent and
         * its client type.
         */
        public abstract T create(Context context, Looper looper,
                                 ClientSettings clientSettings, O options,
                                 ApiClient.ConnectionCallbacks connectionCallbacks,
                                 ApiClient.ConnectionFailedListener connectionFailedListener);
    }

    /**
     * With no fields and no equals override here or in its base, two keys match only when they are
     * the same instance.
     */
    public static final class ClientKey<C extends ApiClientInterface> extends ClientKeyBase<C> {}
}
