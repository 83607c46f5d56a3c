/*
 * Report that extends the base report with an optional exception and an optional list of thread
 * frame sequences, and round-trips both through JSON. writeJson appends them after the base
 * fields. readJson rebuilds them: it leaves the exception field unchanged when that key is absent,
 * but always resets threads, to null when there is no array. equals and hashCode add these two
 * fields to the base comparison.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class ManagedErrorReport extends BaseReport {

  public List<FrameSequence> threads;
  public ExceptionReport exception;

  @Override
  public void writeJson(JSONStringer writer) throws JSONException {
    super.writeJson(writer);
    if (exception != null) {
      writer.key("exception").object();
      exception.writeJson(writer);
      writer.endObject();
    }
    // Written through the shared list helper, which decides how a null list is written.
    JsonUtils.writeList(writer, "threads", threads);
  }

  @Override
  public void readJson(JSONObject jsonObject) throws JSONException {
    super.readJson(jsonObject);
    if (jsonObject.has("exception")) {
      JSONObject exceptionObject = jsonObject.getJSONObject("exception");
      ExceptionReport report = new ExceptionReport();
      report.readJson(exceptionObject);
      exception = report;
    }
    // optJSONArray yields null for a missing or non-array key, so a report without a threads array
    // reads back with threads null rather than an empty list.
    JSONArray jsonThreads = jsonObject.optJSONArray("threads");
    List<FrameSequence> threads = null;
    if (jsonThreads != null) {
      threads = new ArrayList<>(jsonThreads.length());
      for (int i = 0; i < jsonThreads.length(); i++) {
        JSONObject threadObject = jsonThreads.getJSONObject(i);
        FrameSequence thread = new FrameSequence();
        thread.readJson(threadObject);
        threads.add(thread);
      }
    }
    this.threads = threads;
  }

  @Override
  public String getType() {
    return "managedError";
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;

    // Requires an exact class match, so an instance of a subclass never equals a
    // ManagedErrorReport.
    if (o == null || ManagedErrorReport.class != o.getClass()) return false;

    if (!super.equals(o)) return false;

    ManagedErrorReport that = (ManagedErrorReport) o;

    if (exception != null ? !exception.equals(that.exception) : that.exception != null)
      return false;
    return threads != null ? threads.equals(that.threads) : that.threads == null;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (exception != null ? exception.hashCode() : 0);
    result = 31 * result + (threads != null ? threads.hashCode() : 0);
    return result;
  }
}
