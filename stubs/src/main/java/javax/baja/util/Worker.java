/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.util;

/** Runs the items of a queue, one at a time, on its own thread. */
public class Worker implements Runnable
{
  private final CoalesceQueue queue;
  private volatile Thread thread;

  public Worker(CoalesceQueue queue) { this.queue = queue; }

  public synchronized void start(String name)
  {
    if (thread != null) return;
    thread = new Thread(this, name);
    thread.setDaemon(true);
    thread.start();
  }

  public synchronized void stop()
  {
    if (thread != null) thread.interrupt();
    thread = null;
  }

  @Override
  public void run()
  {
    Thread me = Thread.currentThread();
    while (thread == me)
    {
      try
      {
        Runnable r = queue.dequeue(500);
        if (r != null) r.run();
      }
      catch (InterruptedException e)
      {
        return;
      }
      catch (RuntimeException e)
      {
        e.printStackTrace();
      }
    }
  }
}
