/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.datatypes;

import com.tridium.ndriver.comm.IMessageFactory;
import com.tridium.ndriver.comm.NComm;
import com.tridium.ndriver.comm.NLinkMessageFactory;
import java.io.InputStream;
import javax.baja.status.BStatus;
import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The settings of a comm and the transport under it. status shows whether the comm runs. */
public abstract class BCommConfig extends BStruct
{
  public static final Property status = newProperty(3, BStatus.down, null);
  public static final Type TYPE = Sys.loadType(BCommConfig.class);

  /** How long an answer may take. */
  public static final int RESPONSE_TIMEOUT_MS = 3000;

  private NComm comm;
  private NLinkMessageFactory linkFactory;
  private IMessageFactory messageFactory;

  public BStatus getStatus() { return (BStatus) get(status); }

  public synchronized NComm comm()
  {
    if (comm == null) comm = new NComm(this);
    return comm;
  }

  public synchronized NLinkMessageFactory linkMessageFactory()
  {
    if (linkFactory == null) linkFactory = makeLinkMessageFactory();
    return linkFactory;
  }

  public synchronized IMessageFactory messageFactory()
  {
    if (messageFactory == null) messageFactory = makeMessageFactory();
    return messageFactory;
  }

  protected abstract NLinkMessageFactory makeLinkMessageFactory();

  protected abstract IMessageFactory makeMessageFactory();

  /** Shows in status whether the comm is started. */
  public void statusUpdate() { set(status, comm().isStarted() ? BStatus.ok : BStatus.down, null); }

  /** Called when one of the config's properties changes. */
  public void ccChanged(Property p, Context cx) {}

  @Override
  public void changed(Property p, Context cx) { ccChanged(p, cx); }

  public int getMaxOutstandingTransactions() { return 1; }

  public int getMaxTransactionWait() { return 5; }

  public abstract void openTransport() throws Exception;

  public abstract void closeTransport();

  /** Sends a frame and gives the stream its answer is read from. */
  public abstract InputStream exchange(BIpAddress to, byte[] frame) throws Exception;

  @Override
  public Type getType() { return TYPE; }
}
