/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.comm;

import com.tridium.ndriver.datatypes.BIpAddress;
import java.io.OutputStream;

/** A message of a driver's protocol, with the address it goes to (null on a serial line). */
public abstract class NMessage
{
  protected BIpAddress address;

  protected NMessage(BIpAddress address) { this.address = address; }

  public BIpAddress getAddress() { return address; }

  /** Writes the message's bytes as they go on the wire. */
  public abstract void toOutputStream(OutputStream out) throws Exception;
}
