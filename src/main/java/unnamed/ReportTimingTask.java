/*
 * Defers recording one timing entry: run passes the stored name, start time and duration to the
 * reporter's recorder.
 */
package unnamed;

public final class ReportTimingTask
  implements Runnable
{
  public final TimingReporter timingReporter;
  public final String name;
  public final long startTime;
  public final long duration;
  
  public ReportTimingTask(TimingReporter reporter, String timingName, long start, long length)
  {
    timingReporter = reporter;
    name = timingName;
    startTime = start;
    duration = length;
  }
  
  @Override
  public final void run()
  {
    timingReporter.recorder.record(name, startTime, duration);
  }
}
