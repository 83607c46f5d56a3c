/*
 * Reports a blocked ad impression. It builds a BlockedImpressionInfo holding the ad network class
 * name and a background-blocked reason, then wraps it in a BLOCKED_IMPRESSION event tagged with
 * this app's package name. The finished event goes to a new ImpressionLogClient, created per call
 * from the stored context and looper, which is then told to connect.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.NonNull;

public final class BlockedImpressionReporter {
    public final Context context;
    public final Looper looper;

    public BlockedImpressionReporter(@NonNull Context context, @NonNull Looper looper) {
        this.context = context;
        this.looper = looper;
    }

    public final void reportBlockedImpression(@NonNull String adNetworkClassName) {
        // The default instance's dynamicMethod result is cast to the info builder. A new builder
        // is made for every report.
        BlockedImpressionInfo.Builder infoBuilder = (BlockedImpressionInfo.Builder) BlockedImpressionInfo.defaultInstance.dynamicMethod(5, null, null);
        // copyOnWrite precedes every setter on builder.instance, so each write lands on the
        // builder's own message.
        infoBuilder.copyOnWrite();
        BlockedImpressionInfo.setClassName((BlockedImpressionInfo) infoBuilder.instance, adNetworkClassName);
        BlockedImpressionInfo.Reason reason = BlockedImpressionInfo.Reason.BLOCKED_REASON_BACKGROUND;
        infoBuilder.copyOnWrite();
        BlockedImpressionInfo.setReason((BlockedImpressionInfo) infoBuilder.instance, reason);
        CacheRegistry.Builder eventBuilder = (CacheRegistry.Builder) CacheRegistry.defaultInstance.dynamicMethod(5, null, null);
        String packageName = this.context.getPackageName();
        eventBuilder.copyOnWrite();
        CacheRegistry.setPackageName((CacheRegistry) eventBuilder.instance, packageName);
        CacheRegistry.EventType eventType = CacheRegistry.EventType.BLOCKED_IMPRESSION;
        eventBuilder.copyOnWrite();
        CacheRegistry.setEventType((CacheRegistry) eventBuilder.instance, eventType);
        eventBuilder.copyOnWrite();
        // The info builder itself is passed, not a built message.
        CacheRegistry.setBlockedImpressionInfo((CacheRegistry) eventBuilder.instance, infoBuilder);
        // The event is built before connect, so later builder changes cannot reach the client.
        new ImpressionLogClient(this.context, this.looper, (CacheRegistry) eventBuilder.build()).connect();
    }
}
