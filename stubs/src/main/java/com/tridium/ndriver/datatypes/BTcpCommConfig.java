/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.datatypes;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A comm over TCP: one connection per address, opened on first use and again after a failure. */
public abstract class BTcpCommConfig extends BCommConfig
{
  public static final Type TYPE = Sys.loadType(BTcpCommConfig.class);

  private final Map<BIpAddress, Socket> sockets = new HashMap<>();

  @Override
  public void openTransport() {}

  @Override
  public synchronized void closeTransport()
  {
    for (Socket s : sockets.values()) try { s.close(); } catch (IOException ignored) {}
    sockets.clear();
  }

  @Override
  public synchronized InputStream exchange(BIpAddress to, byte[] frame) throws Exception
  {
    if (to == null) throw new IOException("no address");
    Socket s = sockets.get(to);
    try
    {
      if (s == null) s = connect(to);
      s.getOutputStream().write(frame);
    }
    catch (IOException e)
    {
      // A dropped connection is opened again once.
      sockets.remove(to);
      s = connect(to);
      s.getOutputStream().write(frame);
    }
    s.getOutputStream().flush();
    return s.getInputStream();
  }

  private Socket connect(BIpAddress to) throws IOException
  {
    Socket s = new Socket();
    s.connect(new InetSocketAddress(to.getHost(), to.getPort()), RESPONSE_TIMEOUT_MS);
    s.setSoTimeout(RESPONSE_TIMEOUT_MS);
    sockets.put(to, s);
    return s;
  }

  @Override
  public Type getType() { return TYPE; }
}
