package unnamed;

import com.fenvoro.crashReport.AppCenterNativeCrashHandlerImpl;
import com.microsoft.appcenter.utils.async.AppCenterConsumer;

public class BreakpadPathConsumer implements AppCenterConsumer<String> {
    public final AppCenterNativeCrashHandlerImpl handler;
    public final String origDir;

    public BreakpadPathConsumer(AppCenterNativeCrashHandlerImpl handlerDemux, String str) {
        this.handler = handlerDemux;
        this.origDir = str;
    }

    /**
     * Receives the resolved path and initializes Breakpad with it and the directory given at
     * construction. A null path skips initialization.
     */
    public void accept(String str) {
        String logTag = AppCenterNativeCrashHandlerImpl.LOGTAG;
        StringBuilder sendCrashReportJob = LogUtil2.concatToBuilder("init breakpad with path=", str, ", origDir=");
        sendCrashReportJob.append(this.origDir);
        sendCrashReportJob.toString();
        if (str != null) {
            AppCenterNativeCrashHandlerImpl.initBreakpad(this.handler, str, this.origDir);
        }
    }
}
