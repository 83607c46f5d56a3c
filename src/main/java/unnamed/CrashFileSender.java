package unnamed;

import android.content.Context;

import com.fenvoro.crashReport.HockeyAppNativeCrashHandlerImpl;

import java.io.File;
import java.util.LinkedList;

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
        for (File file : (LinkedList<File>) HockeyAppNativeCrashHandlerImpl.getPendingCrashFiles(this.handler)) {
            HockeyAppNativeCrashHandlerImpl.sendCrashFile(this.handler,this.context, FileNameUtils.getFileName(this.context), file, this.identifier, this.message);
        }
        HockeyAppNativeCrashHandlerImpl.getPendingCrashFiles(this.handler).clear();
    }
}
