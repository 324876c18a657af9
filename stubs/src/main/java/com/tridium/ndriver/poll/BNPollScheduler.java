/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.poll;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Calls doPoll() on each subscribed pollable at its poll frequency, until it unsubscribes. */
public class BNPollScheduler extends BComponent
{
  public static final Property enabled = newProperty(0, true, null);
  public static final Type TYPE = Sys.loadType(BNPollScheduler.class);

  private final Map<BINPollable, ScheduledFuture<?>> polls = new ConcurrentHashMap<>();
  private ScheduledExecutorService timer;

  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  public synchronized void subscribe(BINPollable p)
  {
    if (polls.containsKey(p)) return;
    if (timer == null)
    {
      timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "poll");
        t.setDaemon(true);
        return t;
      });
    }
    long every = p.getPollFrequency().getInterval();
    // Each pollable gets its own fixed-delay task, first run at once; Niagara's poll scheduler
    // instead polls by fast, normal and slow rates it holds itself.
    polls.put(p, timer.scheduleWithFixedDelay(() -> {
      if (!getEnabled()) return;
      try { p.doPoll(); }
      catch (RuntimeException e) { e.printStackTrace(); }
    }, 0, every, TimeUnit.MILLISECONDS));
  }

  public synchronized void unsubscribe(BINPollable p)
  {
    ScheduledFuture<?> f = polls.remove(p);
    if (f != null) f.cancel(false);
  }

  @Override
  public Type getType() { return TYPE; }
}
