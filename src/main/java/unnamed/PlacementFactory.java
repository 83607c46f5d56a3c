/*
 * Builds a LogCallback on each get() call from five injected providers. The Context is wrapped in
 * a ContextSource for the callback, and three fields of the zzbai config fill a LogOptions. A
 * LogSink built from the version, name, options and token is added to the callback before it is
 * returned. create and the constructor only store the providers, so nothing is read from them
 * until get() runs.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbai;

public final class PlacementFactory implements Provider2 {
   public final Provider3<Context> contextProvider;
   public final Provider3<String> nameProvider;
   public final Provider3<zzbai> configProvider;
   public final Provider3<Integer> versionProvider;
   public final Provider3<String> tokenProvider;

   @Override
   public final Object get() {
      Context context = this.contextProvider.get();
      String name = this.nameProvider.get();
      zzbai config = this.configProvider.get();
      // The Integer is unboxed here, so a provider that yields null throws NullPointerException.
      int version = this.versionProvider.get();
      String token = this.tokenProvider.get();
      ContextSource contextSource = new ContextSource(context);
      LogCallback callback = new LogCallback(contextSource);
      LogOptions options = new LogOptions();
      options.primaryId = config.gU;
      options.secondaryId = config.hU;
      // A true iU flag gives mode 0, and false gives mode 2.
      options.mode = config.iU ? 0 : 2;
      LogSink sink = new LogSink(version, name, options, token);
      callback.addSink(sink);
      Preconditions.checkNotNull(callback, "Cannot return null from a non-@Nullable @Provides method");
      return callback;
   }

   public static PlacementFactory create(Provider3<Context> contextProvider, Provider3<String> nameProvider, Provider3<zzbai> configProvider, Provider3<Integer> versionProvider, Provider3<String> tokenProvider) {
      return new PlacementFactory(contextProvider, nameProvider, configProvider, versionProvider, tokenProvider);
   }

   public PlacementFactory(Provider3<Context> contextProvider, Provider3<String> nameProvider, Provider3<zzbai> configProvider, Provider3<Integer> versionProvider, Provider3<String> tokenProvider) {
      this.contextProvider = contextProvider;
      this.nameProvider = nameProvider;
      this.configProvider = configProvider;
      this.versionProvider = versionProvider;
      this.tokenProvider = tokenProvider;
   }
}
