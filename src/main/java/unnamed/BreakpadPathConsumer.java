package unnamed;

import com.fenvoro.crashReport.AppCenterNativeCrashHandlerImpl;

public class BreakpadPathConsumer implements ValueConsumer<String> {
    public final AppCenterNativeCrashHandlerImpl handler;
    public final String origDir;

    public BreakpadPathConsumer(AppCenterNativeCrashHandlerImpl handlerDemux, String str) {
        this.handler = handlerDemux;
        this.origDir = str;
    }

    public void accept(Object obj) {
        String str = (String) obj;
        String logTag = AppCenterNativeCrashHandlerImpl.LOGTAG;
        StringBuilder sendCrashReportJob = LogUtil2.concatToBuilder("init breakpad with path=", str, ", origDir=");
        sendCrashReportJob.append(this.origDir);
        sendCrashReportJob.toString();
        if (str != null) {
            AppCenterNativeCrashHandlerImpl.callNativeIbp(this.handler, str, this.origDir);
        }
    }
}
