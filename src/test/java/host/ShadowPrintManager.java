package host;

import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintJobId;
import android.print.PrintJobInfo;
import android.print.PrintManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's print service, which Robolectric leaves out: print() queues a job under its label,
 * and getPrintJobs() and getPrintJobInfo() tell of the jobs. Nothing is laid out or printed.
 */
@Implements(PrintManager.class)
public class ShadowPrintManager {

    @RealObject PrintManager manager;
    final List<PrintJob> jobs = new ArrayList<>();

    @Implementation
    protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
        PrintJobInfo info = ReflectionHelpers.callConstructor(PrintJobInfo.class);
        info.setId(new PrintJobId());
        info.setLabel(printJobName);
        info.setState(PrintJobInfo.STATE_QUEUED);
        PrintJob job = ReflectionHelpers.callConstructor(PrintJob.class,
                ClassParameter.from(PrintJobInfo.class, info), ClassParameter.from(PrintManager.class, manager));
        jobs.add(job);
        return job;
    }

    @Implementation
    protected PrintJobInfo getPrintJobInfo(PrintJobId id) {
        for (PrintJob job : jobs) {
            if (job.getId().equals(id)) return ReflectionHelpers.getField(job, "mCachedInfo");
        }
        return null;
    }

    @Implementation
    protected List<PrintJob> getPrintJobs() {
        return new ArrayList<>(jobs);
    }
}
