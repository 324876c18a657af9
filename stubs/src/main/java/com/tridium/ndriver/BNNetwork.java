/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver;

import com.tridium.ndriver.comm.NComm;
import com.tridium.ndriver.poll.BNPollScheduler;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A network with a comm and a poll scheduler; both start with the network once licensed. */
public abstract class BNNetwork extends BDeviceNetwork
{
  public static final Type TYPE = Sys.loadType(BNNetwork.class);

  public NComm getComm() { return null; }

  public BNPollScheduler getPollScheduler() { return null; }

  @Override
  protected void startNetwork() throws Exception
  {
    if (getEnabled() && getComm() != null) getComm().start();
    if (getPollScheduler() != null) getPollScheduler().setEnabled(true);
    super.startNetwork();
  }

  @Override
  public void stopped() throws Exception
  {
    super.stopped();
    if (getPollScheduler() != null) getPollScheduler().setEnabled(false);
    if (getComm() != null) getComm().stop();
  }

  @Override
  public Type getType() { return TYPE; }
}
