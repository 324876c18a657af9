/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.control;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The proxy ext of a point that belongs to no driver. */
public class BNullProxyExt extends BAbstractProxyExt
{
  public static final Type TYPE = Sys.loadType(BNullProxyExt.class);

  @Override
  public Type getType() { return TYPE; }
}
