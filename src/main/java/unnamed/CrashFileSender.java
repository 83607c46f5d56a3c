/*
 * A named thread that sends every pending crash file held by the native crash handler. Each send
 * carries the app identifier taken from the context plus the given identifier and message. After
 * all files are sent, the pending list is emptied.
 */
package unnamed;

import android.content.Context;

import com.fenvoro.crashReport.HockeyAppNativeCrashHandlerImpl;

import java.io.File;
import java.util.LinkedList;

import net.hockeyapp.android.utils.Util;

public class CrashFileSender extends Thread {
    public final HockeyAppNativeCrashHandlerImpl handler;
    public final Context context;
    public final String identifier;
    public final String message;
    public CrashFileSender(HockeyAppNativeCrashHandlerImpl hockeyAppNativeCrashHandlerImpl, String name,Context context,String identifier,String message)  {
        super(name);
        this.handler=hockeyAppNativeCrashHandlerImpl;
        this.context = context;
        this.identifier = identifier;
        this.message=message;
    }

    @Override
    public void run() {
        for (File file : (LinkedList<File>) HockeyAppNativeCrashHandlerImpl.getPendingCrashes(this.handler)) {
            HockeyAppNativeCrashHandlerImpl.sendCrashFile(this.handler,this.context, Util.getAppIdentifier(this.context), file, this.identifier, this.message);
        }
        // Clearing happens only after the loop, so the LinkedList is never changed while it is
        // being iterated, which would throw ConcurrentModificationException.
        HockeyAppNativeCrashHandlerImpl.getPendingCrashes(this.handler).clear();
    }
}
