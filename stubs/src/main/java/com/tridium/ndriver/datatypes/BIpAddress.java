/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.datatypes;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A host and a TCP port. */
public final class BIpAddress extends BSimple
{
  public static final BIpAddress DEFAULT = new BIpAddress("127.0.0.1", 0);
  public static final Type TYPE = Sys.loadType(BIpAddress.class);

  private final String host;
  private final int port;

  public BIpAddress(String host, int port)
  {
    this.host = host;
    this.port = port;
  }

  public String getHost() { return host; }
  public int getPort() { return port; }

  @Override
  public boolean equals(Object o) { return o instanceof BIpAddress && ((BIpAddress) o).host.equals(host) && ((BIpAddress) o).port == port; }

  @Override
  public int hashCode() { return host.hashCode() * 31 + port; }

  @Override
  public Type getType() { return TYPE; }

  @Override
  public String toString() { return host + ":" + port; }
}
