/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.driver;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The station's Drivers folder: it holds the networks. */
public class BDriverContainer extends BComponent
{
  public static final Type TYPE = Sys.loadType(BDriverContainer.class);

  @Override
  public Type getType() { return TYPE; }
}
