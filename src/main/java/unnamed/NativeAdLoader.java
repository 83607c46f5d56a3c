/*
 * Turns a native ad response into presenter futures. loadAds runs the response JSON through a
 * JavaScript preprocessing call and gets back an array of ad objects. It then builds either one ad
 * or a fixed-size list of futures, one per requested slot. buildNativeAd parses each asset of an
 * ad as its own future and merges them into NativeAdAssets. It then combines those assets with the
 * JS engine to resolve the ad, attach its bindings and open its source. All of the chained steps
 * run on the given TaskExecutor or on the asset factory's executor.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NativeAdLoader implements NativeAdProcessor<AdPresenter> {
  public final NativeAdAssetFactory nativeAdFactory;
  public final TaskExecutor executor;
  public final ContentRequestFactory nativeAdContext;

  public NativeAdLoader(ContentRequestFactory nativeAdContext, TaskExecutor executor,
      NativeAdAssetFactory nativeAdFactory) {
    this.nativeAdContext = nativeAdContext;
    this.executor = executor;
    this.nativeAdFactory = nativeAdFactory;
  }

  @Override
  public final AsyncResult<List<AsyncResult<AdPresenter>>> loadAds(AdRequestConfig request,
      AdRequest requestConfig) {
    AsyncResult<NativeJsExecutor> loadResult =
        nativeAdContext.createSource().getJsEngine();
    // The engine future is read from the source and then set back on it before the first step is
    // chained.
    nativeAdContext.createSource().setJsEngine(loadResult);
    return Preconditions.transform(
        Preconditions.transform(
            loadResult,
            (GivenArg<NativeJsExecutor, Object>) jsExecutor -> {
              JSONObject sdkParams = new JSONObject();
              // The processor receives the raw response along with sdk_params, which has isNonagon
              // set to true.
              sdkParams.put("isNonagon", true);

              JSONObject jsonInput = new JSONObject();

              jsonInput.put("response", requestConfig.mediaConfig.responseJson);

              jsonInput.put("sdk_params", sdkParams);
              return Preconditions.transform(jsExecutor.callWithJson(
                  "google.afma.nativeAds.preProcessJson", jsonInput), NativeAdParsers.PARSER, executor);
            },
            executor),
        (GivenArg<JSONArray, Object>) callback -> {
          // An empty array fails the whole load with AdError code 3.
          if (callback.length() == 0) {
            AdError error = new AdError(3);
            return new FailedFuture<>(error);
          }
          // When maxAds is 1 or less, only the first ad object is built, and the result is mapped
          // through NativeAdMappers.SINGLE.
          if (request.slot.settings.maxAds <= 1) {
            return Preconditions.transform(
                buildNativeAd(request, requestConfig, callback.getJSONObject(0)),
                NativeAdMappers.SINGLE, executor);
          }
          int numAds = callback.length();
          // The list always has maxAds entries, and any slot beyond the ads returned is filled
          // with a failed future. For example, with maxAds 3 and 2 ads, setAdCount receives 2, two
          // ads are built, and the third entry fails with code 3.
          int totalToFetch = Math.min(numAds, request.slot.settings.maxAds);

          nativeAdContext.createSource().setAdCount(totalToFetch);
          ArrayList futures = new ArrayList(request.slot.settings.maxAds);
          for (int i = 0; i < request.slot.settings.maxAds; i++) {
            if (i < numAds) {
              futures.add(buildNativeAd(request, requestConfig, callback.getJSONObject(i)));
            } else {
              AdError error = new AdError(3);
              FailedFuture<AdPresenter> failed = new FailedFuture(error);
              futures.add(failed);
            }

          }
          AsyncResult<List<AsyncResult<AdPresenter>>> adResult = new ImmediateFuture<>(futures);
          return adResult;
        },
        executor);
  }

  @Override
  public final boolean canLoad(AdRequestConfig adRequest, AdRequest requestConfig) {
    // Loading requires both a media config and its response JSON to be non-null.
    if (requestConfig.mediaConfig != null) {
      MediaConfig mediaConfig = requestConfig.mediaConfig;
      if (mediaConfig.responseJson != null) {
        return true;
      }
    }
    return false;
  }

  public final AsyncResult<AdPresenter> buildNativeAd(
      AdRequestConfig adRequest, AdRequest requestConfig, JSONObject nativeAdJson) {
    AsyncResult<NativeJsExecutor> loadedResult = nativeAdContext.createSource().getJsEngine();
    NativeAdAssetFactory assetFactory = nativeAdFactory;
    TaskExecutor assetExecutor = assetFactory.executor;
    // The base task is submitted at once, and each asset parse starts right away. All of them are
    // then joined by Preconditions.combine.
    NativeAdBaseTask baseTask = new NativeAdBaseTask(assetFactory, adRequest, requestConfig, nativeAdJson);
    AsyncResult baseFuture = ((ListeningTaskExecutor) assetExecutor).submit(baseTask);
    AsyncResult<List<NativeImage>> images = assetFactory.assetParser.parseImages(nativeAdJson, "images");
    AsyncResult<NativeImage> secondaryImage =
        assetFactory.assetParser.parseImage(nativeAdJson, "secondary_image");
    AsyncResult<NativeImage> appIcon = assetFactory.assetParser.parseImage(nativeAdJson, "app_icon");
    AsyncResult<AdAttribution> attribution =
        assetFactory.assetParser.parseAttribution(nativeAdJson, "attribution");
    AsyncResult<MediaContent> mediaContent = assetFactory.assetParser.parseMediaContent(nativeAdJson);
    NativeAssetParser assetParser = assetFactory.assetParser;
    AsyncResult omidView;
    // An OMID view is built only when enable_omid is true, omid_settings is present and omid_html
    // is non-empty. In every other case this slot holds a future with null, so the combine step
    // still gets eight inputs.
    if (!nativeAdJson.optBoolean("enable_omid")) {
      omidView = new ImmediateFuture<>(null);
    } else {
      JSONObject omidSettings = nativeAdJson.optJSONObject("omid_settings");
      if (omidSettings == null) {
        omidView = new ImmediateFuture<>(null);
      } else {
        String omidHtml = omidSettings.optString("omid_html");
        if (TextUtils.isEmpty(omidHtml)) {
          omidView = new ImmediateFuture<>(null);
        } else {
          omidView = Preconditions.transform(new ImmediateFuture(null),
              (GivenArg<Object, Object>) input -> assetParser.createOmidView(omidHtml, input),
              ExecutorPool.DEFAULT);
        }
      }
    }
    AsyncResult<List<CustomAsset>> customAssets =
        assetFactory.customAssetParser.parseCustomAssets(nativeAdJson, "custom_assets");
    CombinedFutures allAssets = Preconditions.combine(baseFuture, images, secondaryImage, appIcon,
        attribution, mediaContent, omidView, customAssets);
    NativeAssetsBuilder assetsBuilder = new NativeAssetsBuilder(assetFactory, baseFuture, images,
        appIcon, secondaryImage, attribution, nativeAdJson, mediaContent, omidView, customAssets);
    TaskExecutor builderExecutor = assetFactory.executor;
    // NativeAssetsBuilder produces the assets from the same futures, and it runs on the asset
    // factory's executor once the combined future completes.
    AsyncResult adAssets =
        Preconditions.transform(allAssets.future, new ResultFunction(assetsBuilder), builderExecutor);


    // Joins the assets with the JS engine. The callable below reads both of them, because both are
    // inputs of this combined future.
    CombinedFutures assets = Preconditions.combine(new AsyncResult[] {loadedResult, adAssets});


    Callable buildCallable =
        () -> {
          NativeAdAssets nativeAssets = (NativeAdAssets) adAssets.get();
          NativeJsExecutor jsExecutor = (NativeJsExecutor) loadedResult.get();

          SourceProvider sourceProvider =
              nativeAdContext.createAdRequest(
                  new MediationAdapterConfig(adRequest, requestConfig, null),
                  new ConfigWrapper(nativeAssets),
                  new JsonViewConfig(nativeAdJson, jsExecutor));
          ResolvedAd resolvedAd = (ResolvedAd) sourceProvider;
          CustomClickListener customClickListener =
              new CustomClickListener(
                  ProvidesValueFactory.provideChecked(resolvedAd.bindings.provider),
                  ResourceValues.provide(resolvedAd.resources),
                  ProviderModuleFactory.provide(resolvedAd.moduleValues),
                  ProviderUtils.provide(resolvedAd.providers));


          // The "/nativeAdCustomClick" handler is registered only when the ad supplies a click
          // handler.
          if (customClickListener.clickHandler != null) {
            customClickListener.clickTracker.addHandler(
                "/nativeAdCustomClick", customClickListener);
          }
          JsBinder jsBinder = resolvedAd.jsBinder.get();
          jsBinder.attach(jsExecutor);
          ViewBinder viewBinder = resolvedAd.viewBinder.get();


          // The JS binder is attached to the engine before the view binder receives the content.
          // The opened source is what the caller receives.
          viewBinder.update(nativeAssets.getContent());
          return sourceProvider.openSource();
        };
    return Preconditions.transform(assets.future, new ResultFunction(buildCallable), executor);
  }
}
