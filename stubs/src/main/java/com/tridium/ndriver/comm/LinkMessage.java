/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.comm;

import com.tridium.ndriver.datatypes.BIpAddress;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** The bytes of one frame: written from a message, or read from a stream into buffer. */
public abstract class LinkMessage
{
  protected final byte[] buffer;
  protected BIpAddress address;
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();

  protected LinkMessage(int maxLen) { buffer = new byte[maxLen]; }

  public OutputStream getOutputStream() { return out; }

  public BIpAddress getAddress() { return address; }

  /** The bytes written by setMessage. */
  public byte[] getByteArray() { return out.toByteArray(); }

  /** The bytes read by receive. */
  public byte[] getBuffer() { return buffer; }

  public abstract boolean setMessage(NMessage msg) throws Exception;

  /** Reads one frame; false at the end of the stream. */
  public abstract boolean receive(InputStream in) throws Exception;
}
