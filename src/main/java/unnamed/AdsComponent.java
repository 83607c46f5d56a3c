/*
 * Builds an ad component's object graph: initialize creates every provider field in dependency
 * order, and the getters at the end hand out values from those providers. Most steps follow one
 * pattern: a local value provider, usually built from adRequestFactory, is merged with listener
 * providers taken from parent into a set provider, and that set feeds one consumer, such as
 * clickSet feeding viewabilityProvider. The presenter closes a cycle with providers that need it,
 * so listenerSet starts empty and gets its delegate last. Apart from the final parent field, every
 * field is assigned only in the constructor or initialize.
 */
package unnamed;

import java.util.Set;

public final class AdsComponent extends AbstractComponent {
  /**
   * Source of the outer component's providers and listener sets; initialize reads it from its
   * first statement, and getAdListenerAdapter reads it on every call.
   */
  public final Parent parent;
  /**
   * A new instance per component, created in the constructor; within this class it is passed only
   * to ReportValueFactory when cacheProvider is built.
   */
  public ProviderModule gateRegistry;
  public Provider3<Set<ValueWithExecutor<PageLoadListener>>> contextAwareSet;
  public Provider3<PageLoader> pageLoader;
  public Provider3<AdRequestConfig> consentStore;
  public Provider3<AdRequest> adRequestValue;
  public Provider3<RequestBuilder> adRequestFactory;
  public Provider3<ValueWithExecutor<ClickListener>> clickProvider;
  public Provider3<Set<ValueWithExecutor<ClickListener>>> clickSet;
  public Provider3<ViewabilityTracker> viewabilityProvider;
  public Provider3<ValueWithExecutor<AdImpressionListener>> impressionProvider;
  public Provider3<Set<ValueWithExecutor<AdImpressionListener>>> impressionSet;
  public Provider3<StartOnceBroadcaster> trackerProvider;
  public Provider3<ValueWithExecutor<ConfigSource3>> rewardProvider;
  public Provider3<Set<ValueWithExecutor<ConfigSource3>>> rewardSet;
  public Provider3<ThreadSet> taskRunner;
  public Provider3<AdStateEmitter> adStateEmitterProvider;
  public Provider3<ValueWithExecutor<AdStateListener>> adStateProvider;
  public Provider3<Set<ValueWithExecutor<AdStateListener>>> adStateSet;
  public Provider3<AdStateMonitor> adStateMonitorProvider;
  public Provider3<ValueWithExecutor<AdLoadListener>> logProvider;
  public Provider3<Set<ValueWithExecutor<AdLoadListener>>> logSet;
  public Provider3<TypeIdHolder> sessionProvider;
  public Provider3<ViewabilityReport> reportProvider;
  public Provider3<ValueWithExecutor<Lifecycle2>> cacheProvider;
  public Provider3<Set<ValueWithExecutor<Lifecycle2>>> cacheSet;
  public Provider3<ClockSource> clockProvider;
  public Provider3<ConfigValues> configProvider;
  public Provider3<VideoListener> videoListenerProvider;
  public Provider3<ValueWithExecutor<Batch.Callback>> batchProvider;
  public Provider3<Set<ValueWithExecutor<Batch.Callback>>> batchSet;
  public Provider3<MetricsSink> metricsProvider;
  public Provider3<CookieValue> cookieProvider;
  public Provider3<HeaderValue> headerProvider;
  public Provider3<BodyValue> bodyProvider;
  public Provider3<ClientState> clientStateProvider;
  public Provider3<ClientSession> clientSessionProvider;
  public Provider3<AdConfigWrapper> clientProvider;
  public Provider3<RetryPolicy> retryProvider;
  public Provider3<AdLayoutComponent> dispatcherProvider;
  public Provider3<String> configStringProvider;
  public Provider3<AdPresenter> listenerSet;
  public Provider3<Collector> collectorProvider;
  public Provider3<DelegatingNativeAd> filterProvider;
  public Provider3<Parser> parserProvider;
  public Provider3<BootstrapLoader> formatterProvider;
  public Provider3<ResponseHandler> handlerProvider;
  public Provider3<AdWrapper> wrapperProvider;

  public AdsComponent(
      Parent parentArg,
      MediationAdapterConfig mediationArg,
      ConfigWrapper configModule,
      ConfigBundle configBundle,
      ComponentModule requestDeserializerModule) {
    this.gateRegistry = new ProviderModule();
    // Both fields must be set before initialize runs, because it reads parent at once and hands
    // gateRegistry to ReportValueFactory.
    this.parent = parentArg;

    // Every getter below depends on the fields this call assigns, so it must finish before any of
    // them is used.
    initialize(mediationArg, configModule, configBundle);

  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final MediationAdapterConfig mediationArg,
      ConfigWrapper configModule,
      final ConfigBundle configBundle) {

    // In every builder here, the first argument equals the number of entries added to sources and
    // the second the number added to collectionSources; keep them in step when adding entries.
    SourceListBuilder collector = SourceLists.create(0, 2);
    collector.collectionSources.add(Parent.pageLoadListenerSet(parent));
    collector.collectionSources.add(Parent.extraPageLoadListenerSet(parent));
    // Unlike the later sets, this one has no local provider and merges only the parent's two
    // page-load listener sets.
    this.contextAwareSet = collector.build();

    // Read by getPageLoader and also passed to the presenter factory at the end.
    this.pageLoader = ProviderUtil.memoize(new PageLoaderFactory(contextAwareSet));
    this.consentStore = new ConsentStoreFactory(mediationArg);
    this.adRequestValue = new AdRequestProviderFactory(mediationArg);
    // Combines consentStore, adRequestValue and the parent's request options; it has to exist
    // before the click, impression, reward and ad-load value factories that take it.
    this.adRequestFactory = ProviderUtil.memoize(new RequestBuilderFactory(consentStore, adRequestValue, parent.requestOptionsProvider));

    // ProvidedInstanceFactory.INSTANCE is cast to the raw Provider3 type to fit the factory's
    // generic parameter; the same cast recurs for each value factory below.
    this.clickProvider = new ClickValueFactory(adRequestFactory, (Provider3) ProvidedInstanceFactory.INSTANCE);

    // Sources go in as: the parent's single listener, the parent's two sets, then the local
    // clickProvider.
    SourceListBuilder combiner = SourceLists.create(2, 2);
    combiner.sources.add(Parent.clickListener(parent));
    combiner.collectionSources.add(Parent.clickListenerSet(parent));
    combiner.collectionSources.add(Parent.extraClickListenerSet(parent));
    combiner.sources.add(clickProvider);
    this.clickSet = combiner.build();

    // viewabilityProvider is also the input of reportProvider further down, which is why it is
    // built this early.
    this.viewabilityProvider = ProviderUtil.memoize(new ViewabilityFactory(clickSet));

    this.impressionProvider = new ImpressionValueFactory(adRequestFactory, (Provider3) ProvidedInstanceFactory.INSTANCE);

    SourceListBuilder wrapper = SourceLists.create(3, 2);
    wrapper.sources.add(Parent.impressionListener(parent));
    wrapper.sources.add(Parent.extraImpressionListener(parent));
    wrapper.collectionSources.add(Parent.impressionListenerSet(parent));
    wrapper.collectionSources.add(Parent.extraImpressionListenerSet(parent));
    wrapper.sources.add(impressionProvider);
    this.impressionSet = wrapper.build();

    // Besides getStartOnce and getAdListenerAdapter, trackerProvider is an input of
    // clientStateProvider.
    this.trackerProvider = ProviderUtil.memoize(new StartOnceFactory(impressionSet));

    this.rewardProvider = new RewardValueFactory(adRequestFactory, (Provider3) ProvidedInstanceFactory.INSTANCE);

    SourceListBuilder getter = SourceLists.create(3, 2);
    getter.sources.add(Parent.configSource(parent));
    getter.sources.add(Parent.extraConfigSource(parent));
    getter.collectionSources.add(Parent.configSourceSet(parent));
    getter.collectionSources.add(Parent.extraConfigSourceSet(parent));
    getter.sources.add(rewardProvider);
    this.rewardSet = getter.build();

    // taskRunner is also an input of clientStateProvider and of every AdListenerAdapter.
    this.taskRunner = ProviderUtil.memoize(new ThreadSetFactory(rewardSet));

    // Takes adRequestValue and the request options but not consentStore; its value, not
    // adRequestFactory, feeds adStateProvider.
    this.adStateEmitterProvider = ProviderUtil.memoize(new AdStateEmitterFactory(adRequestValue, parent.requestOptionsProvider));

    this.adStateProvider = new AdStateValueFactory(adStateEmitterProvider, (Provider3) ProvidedInstanceFactory.INSTANCE);

    SourceListBuilder adStateBuilder = SourceLists.create(1, 1);
    adStateBuilder.collectionSources.add(Parent.adStateListenerSet(parent));
    adStateBuilder.sources.add(adStateProvider);
    this.adStateSet = adStateBuilder.build();

    this.adStateMonitorProvider = ProviderUtil.memoize(new AdStateMonitorFactory(adStateSet));

    this.logProvider = new AdLoadValueFactory(adRequestFactory, (Provider3) ProvidedInstanceFactory.INSTANCE);

    // Five single sources (three parent listeners, then fourthAdLoadListener after the sets, then
    // logProvider) and three parent listener sets.
    SourceListBuilder mediationConfig = SourceLists.create(5, 3);
    mediationConfig.sources.add(Parent.adLoadListener(parent));
    mediationConfig.sources.add(Parent.secondAdLoadListener(parent));
    mediationConfig.sources.add(Parent.thirdAdLoadListener(parent));
    mediationConfig.collectionSources.add(Parent.adLoadListenerSet(parent));
    mediationConfig.collectionSources.add(Parent.secondAdLoadListenerSet(parent));
    mediationConfig.collectionSources.add(Parent.thirdAdLoadListenerSet(parent));
    mediationConfig.sources.add(Parent.fourthAdLoadListener(parent));
    mediationConfig.sources.add(logProvider);
    this.logSet = mediationConfig.build();

    // sessionProvider is consumed by getAdListenerAdapter and by the presenter factory.
    this.sessionProvider = ProviderUtil.memoize(new SingleDependencyFactory(logSet));

    this.reportProvider = ProviderUtil.memoize(new ScopedFactory(viewabilityProvider));

    // Binds the gateRegistry created in the constructor to the report built from
    // viewabilityProvider.
    this.cacheProvider = new ReportValueFactory(gateRegistry, reportProvider);

    SourceListBuilder parser = SourceLists.create(1, 1);
    parser.collectionSources.add(Parent.lifecycleListenerSet(parent));
    parser.sources.add(cacheProvider);
    this.cacheSet = parser.build();

    this.clockProvider = ProviderUtil.memoize(new ClockSetFactory(cacheSet));

    // configProvider is shared by the video listener, the layout factory and the five
    // presenter-side factories below.
    this.configProvider = ConfigValuesFactory.create(configModule);

    this.videoListenerProvider = new VideoListenerFactory(configProvider);

    // Pairs the video listener with configBundle and the parent's executor provider.
    this.batchProvider = new ExecutorBoundFactory(configBundle, videoListenerProvider, parent.core.executorProvider);

    SourceListBuilder requestPreprocessor = SourceLists.create(1, 1);
    requestPreprocessor.collectionSources.add(Parent.batchCallbackSet(parent));
    requestPreprocessor.sources.add(batchProvider);
    this.batchSet = requestPreprocessor.build();

    this.metricsProvider = ProviderUtil.memoize(new MetricsSinkFactory(batchSet));

    this.cookieProvider = new CookieValueFactory(configBundle);

    this.headerProvider = new HeaderValueFactory(configBundle);

    this.bodyProvider = new BodyValueFactory(configBundle);

    // Needs taskRunner and trackerProvider, so it must come after the reward and impression
    // chains.
    this.clientStateProvider = ProviderUtil.memoize(new ClientStateFactory(cookieProvider, headerProvider, bodyProvider, taskRunner, trackerProvider, parent.contextProvider, adRequestValue, parent.core.zzbaiProvider, parent.adRequestConfig2Provider));

    this.clientSessionProvider = new ClientSessionFactory(configBundle, clientStateProvider);

    this.clientProvider = ProviderUtil.memoize(new AdConfigWrapperFactory(adRequestValue));

    this.retryProvider = new RetryPolicyFactory(configBundle);

    // dispatcherProvider feeds both the response handler and the presenter.
    this.dispatcherProvider = AdLayoutFactory.create(parent.contextProvider, Parent.layoutSource(parent), parent.adRequestConfig2Provider, clientProvider, configProvider, retryProvider, parent.core.executorProvider, (Provider3) ProvidedInstanceFactory.INSTANCE);

    this.configStringProvider = new ConfigStringFactory(mediationArg);

    // Breaks the cycle between the presenter and the providers that depend on it.
    this.listenerSet = new DelegatingProvider<>();
    // These five providers receive listenerSet before it has a delegate; the delegate is attached
    // only after all five exist, because the presenter factory takes them as inputs.
    this.collectorProvider = ProviderUtil.memoize(CollectorFactory.create(configStringProvider, listenerSet, configProvider));
    this.filterProvider = ProviderUtil.memoize(DelegatingNativeAdFactory.create(configStringProvider, listenerSet, configProvider));
    this.parserProvider = ProviderUtil.memoize(ParserFactory.create(configStringProvider, listenerSet, configProvider));
    this.formatterProvider = ProviderUtil.memoize(FormatterFactory.create(listenerSet, configProvider));
    this.handlerProvider = ProviderUtil.memoize(ResponseHandlerFactory.create(parent.dispatchProvider, configProvider, dispatcherProvider, listenerSet));
    // Does not take listenerSet; it is built here only so the presenter factory can take it as an
    // input.
    this.wrapperProvider = AdWrapperFactory.create(configModule, parent.dispatchProvider, parent.adRequestConfig2Provider);
    // The presenter factory takes twenty providers, covering the five above,
    // clientSessionProvider, clientProvider, consentStore, pageLoader and sessionProvider among
    // them.
    DelegatingProvider.setDelegate(listenerSet, ProviderUtil.memoize(HubPresenterFactory.create(parent.core.executorProvider, configProvider, clientSessionProvider, dispatcherProvider, clientProvider, parent.threadProvider, collectorProvider, filterProvider, parserProvider, formatterProvider, handlerProvider, wrapperProvider, parent.gateProvider, parent.core.zzbaiProvider, parent.dispatchProvider, consentStore, adRequestValue, pageLoader, sessionProvider, configStringProvider)));
  }

  @Override
  public final AdPresenter getAdPresenter() {
    // Resolves through listenerSet to the delegate attached at the end of initialize.
    return listenerSet.get();
  }

  @Override
  public final PageLoader getPageLoader() {
    return pageLoader.get();
  }

  @Override
  public final ViewabilityTracker getViewability() {
    return viewabilityProvider.get();
  }

  @Override
  public final StartOnceBroadcaster getStartOnce() {
    return trackerProvider.get();
  }

  @Override
  public final ThreadSet getTaskRunner() {
    return taskRunner.get();
  }

  @Override
  public final AdStateMonitor getAdStateMonitor() {
    return adStateMonitorProvider.get();
  }

  @Override
  public final AdListenerAdapter getAdListenerAdapter() {
    // A new adapter is built on each call from seven provider values, one of them taken from
    // parent.adListenerProvider.
    return new AdListenerAdapter(trackerProvider.get(), taskRunner.get(), viewabilityProvider.get(), sessionProvider.get(), parent.adListenerProvider.get(), clockProvider.get(), metricsProvider.get());
  }
}
