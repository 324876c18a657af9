/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.util;

import java.util.concurrent.LinkedBlockingQueue;

/** A queue of work; an item equal to one still waiting is dropped. */
public class CoalesceQueue
{
  private final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();

  public CoalesceQueue(int unused) {}

  public synchronized void enqueue(Runnable r)
  {
    if (!queue.contains(r)) queue.add(r);
  }

  public Runnable dequeue(long timeout) throws InterruptedException
  {
    return queue.poll(timeout, java.util.concurrent.TimeUnit.MILLISECONDS);
  }
}
