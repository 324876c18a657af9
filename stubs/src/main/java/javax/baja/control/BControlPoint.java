/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.control;

import javax.baja.status.BStatus;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A point: an out value with a status, facets and a proxy ext. subscribe() makes the proxy ext
 * read; a write to a writable point hands the value to the proxy ext.
 */
public abstract class BControlPoint extends BComponent
{
  public static final Property status = newProperty(3, BStatus.ok, null);
  public static final Property facets = newProperty(0, BFacets.NULL, null);
  public static final Property proxyExt = newProperty(0, new BNullProxyExt(), null);
  public static final Type TYPE = Sys.loadType(BControlPoint.class);

  public BStatus getStatus() { return (BStatus) get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }
  public BFacets getFacets() { return (BFacets) get(facets); }
  public void setFacets(BFacets v) { set(facets, v, null); }
  public BAbstractProxyExt getProxyExt() { return (BAbstractProxyExt) get(proxyExt); }
  public void setProxyExt(BAbstractProxyExt v) { set(proxyExt, v, null); }

  public abstract BStatusValue getOutStatusValue();

  public void onExecute(BStatusValue out, Context cx) {}

  public void subscribe() { getProxyExt().readSubscribed(null); }

  public void unsubscribe() { getProxyExt().readUnsubscribed(null); }

  /** Sets out and, on a writable point, hands the value to the proxy ext. */
  protected void write(BStatusValue v, Context cx)
  {
    BStatusValue out = getOutStatusValue();
    out.setValueValue(v.getValueValue());
    out.setStatus(v.getStatus());
    onExecute(out, cx);
    if (this instanceof BIWritablePoint) getProxyExt().pointWritten(out, cx);
  }

  @Override
  public Type getType() { return TYPE; }
}
