/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.driver.ping;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Pings the enabled devices of a network at once and then every pingFrequency. */
public class BPingMonitor extends BStruct
{
  public static final Property pingEnabled = newProperty(0, true, null);
  public static final Property pingFrequency = newProperty(0, BRelTime.makeMinutes(5), null);
  public static final Type TYPE = Sys.loadType(BPingMonitor.class);

  private ScheduledExecutorService timer;

  public boolean getPingEnabled() { return getBoolean(pingEnabled); }
  public BRelTime getPingFrequency() { return (BRelTime) get(pingFrequency); }

  public synchronized void start(BDeviceNetwork network)
  {
    stop();
    if (!getPingEnabled()) return;
    timer = Executors.newSingleThreadScheduledExecutor(r -> {
      Thread t = new Thread(r, "ping:" + network.getName());
      t.setDaemon(true);
      return t;
    });
    timer.scheduleWithFixedDelay(() -> {
      for (BDevice d : network.getDevices())
      {
        try { if (d.getEnabled()) d.ping(); }
        catch (RuntimeException e) { e.printStackTrace(); }
      }
    }, 0, getPingFrequency().getMillis(), TimeUnit.MILLISECONDS);
  }

  public synchronized void stop()
  {
    if (timer != null) timer.shutdownNow();
    timer = null;
  }

  @Override
  public Type getType() { return TYPE; }
}
