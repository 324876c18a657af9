/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.util;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A component that only holds others. */
public class BFolder extends BComponent
{
  public static final Type TYPE = Sys.loadType(BFolder.class);

  @Override
  public Type getType() { return TYPE; }
}
