/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.job;

import java.util.ArrayList;
import java.util.List;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A piece of work run on its own thread: submit runs doRun, and the job ends in success, failed
 * or canceled. progress runs from 0 to 100; log() keeps its messages.
 */
public abstract class BJob extends BComponent
{
  public static final String RUNNING = "running";
  public static final String SUCCESS = "success";
  public static final String FAILED = "failed";
  public static final String CANCELED = "canceled";

  public static final Property jobState = newProperty(1, "idle", null);
  public static final Property progress = newProperty(1, 0, null);
  public static final Type TYPE = Sys.loadType(BJob.class);

  private static final java.util.Map<String, BJob> submitted = new java.util.concurrent.ConcurrentHashMap<>();

  private final JobLog log = new JobLog();
  private Thread thread;
  private volatile Throwable failure;

  public String getJobState() { return getString(jobState); }
  public int getProgress() { return getInt(progress); }
  public void setProgress(int p) { setInt(progress, p, null); }
  public JobLog log() { return log; }
  public Throwable getFailure() { return failure; }

  public abstract void doRun(Context cx) throws Exception;

  public void doCancel(Context cx) throws Exception {}

  /** Starts the job component and runs it on its own thread. */
  public synchronized BOrd submit(Context cx)
  {
    lifecycleStart();
    setString(jobState, RUNNING, null);
    thread = new Thread(() -> {
      try
      {
        doRun(cx);
        if (RUNNING.equals(getJobState())) success();
      }
      catch (Throwable t)
      {
        if (RUNNING.equals(getJobState())) failed(t);
      }
    }, "job:" + getType().getTypeName());
    thread.setDaemon(true);
    String ord = "job:" + System.identityHashCode(this);
    submitted.put(ord, this);
    thread.start();
    return BOrd.make(ord);
  }

  /** The submitted job an ord names, or null. */
  public static BJob lookup(String ord) { return submitted.get(ord); }

  /** Waits for the job to end; true when it has. */
  public boolean join(long millis) throws InterruptedException
  {
    Thread t;
    synchronized (this) { t = thread; }
    if (t != null) t.join(millis);
    return !RUNNING.equals(getJobState());
  }

  public void cancel()
  {
    try { doCancel(null); }
    catch (Exception e) { log.message("cancel failed: " + e); }
    setString(jobState, CANCELED, null);
  }

  public void success() { setString(jobState, SUCCESS, null); }

  public void failed(Throwable t)
  {
    failure = t;
    log.message("failed: " + t);
    setString(jobState, FAILED, null);
  }

  @Override
  public Type getType() { return TYPE; }

  /** The messages a job wrote. */
  public static class JobLog
  {
    private final List<String> messages = new ArrayList<>();

    public synchronized void message(String msg) { messages.add(msg); }

    public synchronized List<String> getMessages() { return new ArrayList<>(messages); }
  }
}
