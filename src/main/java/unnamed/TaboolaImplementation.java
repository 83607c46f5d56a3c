/*
 * Central implementation of the SDK interface, which owns the shared services and hands them out
 * through getters. internalGlobalInit must run before most other calls, since it creates every
 * service; until then those fields and getters are null. init only stores the publisher info used
 * by the shorter event-report overload. setExtraProperties and isKillSwitchEnabled let
 * config-manager values take precedence over passed values. getComponent maps an integration type
 * to a new widget or a shared instance.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.taboola.android.INTEGRATION_TYPE;
import com.taboola.android.ITaboolaImpl;
import com.taboola.android.PublisherInfo;
import com.taboola.android.TaboolaInterfaceComponent;
import com.taboola.android.TaboolaWidget;
import com.taboola.android.api.TaboolaApi;
import com.taboola.android.global_components.advertisingid.AdvertisingIdInfo;
import com.taboola.android.global_components.eventsmanager.SessionInfo;
import com.taboola.android.global_components.eventsmanager.events.TaboolaEvent;
import com.taboola.android.global_components.eventsmanager.events.TaboolaMobileEvent;
import com.taboola.android.global_components.gueh.GlobalUncaughtExceptionHandler;
import com.taboola.android.global_components.gueh.TaboolaExceptionHandler;
import com.taboola.android.global_components.network.NetworkManager;
import com.taboola.android.integration_verifier.IntegrationVerifier;
import com.taboola.android.js.TaboolaJs;

import java.util.ArrayList;
import java.util.Map;

public class TaboolaImplementation implements ITaboolaImpl {

    public static final String TAG = "vUa";

    public Context mContext;
    public PublisherInfo mPublisherInfo;
    public NetworkManager mNetworkManager;
    public ConfigManager mConfigManager;
    public GlobalUncaughtExceptionHandler globalExceptionHandler;
    public EventReporter eventsManager;
    public AdvertisingIdInfo advertisingIdInfo;
    public IntegrationVerifier integrationVerifier;
    public FsdManager fsdManager;

    public TaboolaImplementation() {
        SdkLogger.debug(TAG, "TaboolaImpl constructed.");
    }

    @Override
    public int getImplementationId() {
        return 0;
    }

    @Override
    public GlobalUncaughtExceptionHandler getGlobalExceptionHandler() {
        return this.globalExceptionHandler;
    }

    @Override
    public AdvertisingIdInfo getAdvertisingIdInfo() {
        return this.advertisingIdInfo;
    }

    @Override
    public EventReporter getEventsManager() {
        return this.eventsManager;
    }

    @Override
    public FsdManager getFsdManager() {
        return this.fsdManager;
    }

    @Override
    public IntegrationVerifier getIntegrationVerifier() {
        return this.integrationVerifier;
    }

    @Override
    public GlobalUncaughtExceptionHandler getGuehImpl(NetworkManager networkManager, Context context) {
        // Builds a new starter on each call and returns whatever its start produces;
        // internalGlobalInit stores that as the global handler.
        GuehStarter guehStarter = new GuehStarter(networkManager, context);
        return guehStarter.start();
    }

    @Override
    public void init(PublisherInfo publisherInfo) {
        mPublisherInfo = publisherInfo;
    }

    @Override
    public void internalGlobalInit(Context context) {
        SdkLogger.debug(TAG, "TaboolaImpl | init called..");
        mContext = context;

        // Order matters: the network manager must exist before the event reporter, verifier,
        // exception handler and config manager, which all receive it. The config manager also
        // receives the handler and the reporter, so it is created last.
        this.advertisingIdInfo = new AdvertisingIdInfo(mContext);
        this.mNetworkManager = new NetworkManager(mContext);
        this.eventsManager = new EventReporter(mContext, this.mNetworkManager);
        this.integrationVerifier = new IntegrationVerifier(this.mNetworkManager);
        this.globalExceptionHandler = this.getGuehImpl(this.mNetworkManager, mContext);
        this.mConfigManager = new ConfigManager(this.mNetworkManager, this.globalExceptionHandler, this.eventsManager);

        // fsdManager stays null unless tryEnableFsd returns true, so callers of getFsdManager must
        // accept null.
        if (FsdManager.tryEnableFsd(mContext, mConfigManager)) {
            fsdManager = new FsdManager(mNetworkManager);
            fsdManager.init();
        }
    }

    @Override
    public ConfigManager loadAndGetConfigManager() {
        // Needs internalGlobalInit to have run, because mConfigManager is null before it.
        this.mConfigManager.loadCachedConfig();
        return this.mConfigManager;
    }

    @Override
    public NetworkManager getNetworkManager() {
        return this.mNetworkManager;
    }

    @Override
    public void reportTaboolaEvent(SessionInfo sessionInfo, TaboolaEvent ... events) {
        // Uses the publisher info stored by init, which is null if init was never called.
        PublisherInfo publisherInfo = this.mPublisherInfo;
        // Only TaboolaMobileEvent instances are forwarded; other events are logged and dropped,
        // and nothing is sent when none remain. For example, two mobile events and one other event
        // produce a batch of two.
        if (events != null) {
            ArrayList<TaboolaMobileEvent> allMobileEvents = new ArrayList<>();
            for (TaboolaEvent event : events) {
                if (event instanceof TaboolaMobileEvent) {
                    allMobileEvents.add((TaboolaMobileEvent) event);
                    continue;
                }
                SdkLogger.error(TAG, "Taboola event type is unrecognizable.");
            }
            if (!allMobileEvents.isEmpty()) {
                this.eventsManager.reportEvents(publisherInfo, sessionInfo, allMobileEvents.toArray(new TaboolaMobileEvent[0]));
            }
        }
    }

    @Override
    public void reportTaboolaEvent(PublisherInfo publisherInfo, SessionInfo sessionInfo, TaboolaEvent ... events) {
        // Same filtering as the overload above, but with publisher info supplied by the caller.
        if (events != null) {
            ArrayList<TaboolaMobileEvent> allMobileEvents = new ArrayList<>();
            for (TaboolaEvent event : events) {
                if (event instanceof TaboolaMobileEvent) {
                    allMobileEvents.add((TaboolaMobileEvent) event);
                    continue;
                }
                SdkLogger.error(TAG, "Taboola event type is unrecognizable.");
            }
            if (!allMobileEvents.isEmpty()) {
                this.eventsManager.reportEvents(publisherInfo, sessionInfo, allMobileEvents.toArray(new TaboolaMobileEvent[0]));
            }
        }
    }

    @Override
    public void registerTaboolaExceptionHandler(TaboolaExceptionHandler handler) {
        // A handler registered before internalGlobalInit is not kept; the attempt is only logged.
        if (this.globalExceptionHandler != null) {
            this.globalExceptionHandler.a(handler);
        } else {
            SdkLogger.debug(TAG, "registerTaboolaExceptionHandler | not registering handler, mGlobalExceptionHandler is null.");
        }
    }

    @Override
    public boolean isKillSwitchEnabled(String component) {
        // Reads the component's killSwitch value with a default of false, and also answers false
        // before the config manager exists.
        if (this.mConfigManager != null) {
            return this.mConfigManager.getBooleanValue(component, "killSwitch", false);
        }
        return false;
    }

    @Override
    public void setExtraProperties(@NonNull Map<String, String> extraProperties) {
        // All properties go to the integration verifier first, then each key is mapped to a known
        // config key and dispatched.
        JsonUtils.applyProperties(this.integrationVerifier, 0, extraProperties);
        for (String key : extraProperties.keySet()) {
            String value = extraProperties.get(key);
            // Dispatch on the ordinal of the parsed property key.
            switch (ConfigKey.fromKey(key).ordinal()) {
                // The setGUEH value from the config manager wins over the passed string, which
                // only serves as the default. Boolean.parseBoolean treats anything other than
                // true, in any letter case, as false.
                case 11: {
                    if (this.globalExceptionHandler == null) {
                        SdkLogger.error(TAG, "Trying to enable/disable GUEH before initialization. mGlobalExceptionHandler = null.");
                        continue;
                    }
                    this.globalExceptionHandler.Lb(this.mConfigManager.getBooleanValue(null, "setGUEH", Boolean.parseBoolean(value)));
                    continue;
                }
                // Same pattern for the event reporter's enabled flag; the key is skipped silently
                // when no reporter exists.
                case 17: {
                    if (this.eventsManager != null) {
                        this.eventsManager.setEnabled(this.mConfigManager.getBooleanValue(null, "eventsManagerEnable", Boolean.parseBoolean(value)));
                    }
                    continue;
                }
                // The value must parse as an integer, or a NumberFormatException escapes the loop;
                // eventsManagerMaxQueue from the config wins over it.
                case 18: {
                    if (this.eventsManager == null) continue;
                    int defaultMaxQueueSize = Integer.parseInt(value);
                    this.eventsManager.setMaxQueueSize(this.mConfigManager.getIntValue("eventsManagerMaxQueue", defaultMaxQueueSize));
                }
            }
        }
    }

    @Override
    public TaboolaInterfaceComponent getComponent(@INTEGRATION_TYPE int integrationType) {
        // Type 1 creates a new widget on each call, types 2 and 3 return shared instances, and any
        // other value throws a RuntimeException.
        switch (integrationType) {
            case 1: {
                return new TaboolaWidget(mContext);
            }
            case 2: {
                return TaboolaJs.ourInstance;
            }
            case 3: {
                return TaboolaApi.getInstance();
            }
        }
        throw new RuntimeException("Must be of type extending TaboolaInterfaceComponent.");
    }

    @Override
    public void verifyIntegration(boolean isVerifyIntegrationEnabled) {
        // Needs internalGlobalInit first, since both the verifier and mContext are set there.
        this.integrationVerifier.verifyIntegration(mContext, isVerifyIntegrationEnabled);
    }
}
