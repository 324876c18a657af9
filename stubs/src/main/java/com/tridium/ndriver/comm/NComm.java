/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.comm;

import com.tridium.ndriver.datatypes.BCommConfig;

/**
 * A driver's comm: one transaction at a time. sendRequest writes the frame that the config's
 * link message makes, reads the answer frame and turns it into a message with the config's
 * message factory; a request with no answer in time fails.
 */
public class NComm
{
  private final BCommConfig config;
  private volatile boolean started;

  public NComm(BCommConfig config) { this.config = config; }

  public synchronized void start() throws Exception
  {
    if (started) return;
    config.openTransport();
    started = true;
  }

  public synchronized void stop()
  {
    started = false;
    config.closeTransport();
  }

  public boolean isStarted() { return started; }

  public synchronized NMessage sendRequest(NMessage msg) throws Exception
  {
    if (!started) throw new IllegalStateException("comm not started");
    LinkMessage request = config.linkMessageFactory().getLinkMessage();
    request.setMessage(msg);
    LinkMessage answer = config.linkMessageFactory().getLinkMessage();
    // A connection the other end closed is opened again once.
    for (int attempt = 0; !answer.receive(config.exchange(msg.getAddress(), request.getByteArray())); attempt++)
    {
      config.closeTransport();
      config.openTransport();
      if (attempt > 0) throw new java.io.IOException("no answer");
    }
    return config.messageFactory().makeMessage(answer);
  }
}
