/*
 * Hooks native minidump capture into App Center Crashes. init asks App Center for its minidump
 * directory asynchronously, and a BreakpadPathConsumer built from this handler and the token
 * receives the path; initBreakpad forwards a token and path to the native ibp. Pending crashes are
 * read from App Center's last-session flag. cleanup deletes the handler's own crash files in the
 * app files directory and App Center's pending minidumps.
 */
package com.fenvoro.crashReport;

import android.content.Context;
import android.support.annotation.NonNull;

import com.microsoft.appcenter.crashes.Crashes;
import com.microsoft.appcenter.utils.async.AppCenterFuture;

import java.io.File;

import unnamed.BreakpadPathConsumer;
import unnamed.CrashFileFilter2;
import unnamed.AnyFileFilter;
import unnamed.CrashHandler;

public class AppCenterNativeCrashHandlerImpl extends CrashHandler {

    public static final String LOGTAG = AppCenterNativeCrashHandlerImpl.class.getName();

    public static void initBreakpad(AppCenterNativeCrashHandlerImpl impl, String token, String dumpPath) {
        impl.ibp(token, dumpPath);
    }

    @Override
    public void init(Context context, final String token) {
        AppCenterFuture<String> future = Crashes.getMinidumpDirectory();
        future.thenAccept(new BreakpadPathConsumer(this, token));
    }

    @Override
    public boolean hasPendingCrashes(@NonNull Context context) {
        // synchronous
        return Crashes.hasCrashedInLastSession().get();
    }

    @Override
    public void sendCrashReport(Context context, String token, String feedback) {
        //do nothing
    }

    @Override
    public String getCrashCountKey() {
        return "native_crash_count";
    }

    @Override
    public void cleanup(Context context) {
        // remove internal crash file
        File[] files1 = context.getFilesDir().listFiles(new CrashFileFilter2(this));
        // listFiles returns null when the directory is missing or unreadable, hence the null check
        // before each loop.
        if (files1 != null) {
            for (int i=0;i<files1.length;i++) {
                files1[i].delete();
            }
        }

        // remove appcenter crash file
        File appCenterCrashesPendingDir = new File(context.getFilesDir(), "error/minidump/pending");
        File[] files2 = appCenterCrashesPendingDir.listFiles(new AnyFileFilter(this));
        if (files2 != null) {
            for (int i=0;i<files2.length;i++) {
                files2[i].delete();
            }
        }
    }

    private native void ibp(String token, String dumpPath);

}
