/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package javax.baja.driver.ui.device;

import com.tridium.ndriver.point.BNPointDeviceExt;
import java.util.ArrayList;
import java.util.List;
import javax.baja.driver.BDevice;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.workbench.mgr.MgrColumn;

/**
 * The exts of a device row: the slots that hold an ext on the given default device (or, without
 * one, on the row). get(row) gives the row's ext components; the text is their names.
 */
public class DeviceExtsColumn extends MgrColumn
{
  private final String[] slots;

  public DeviceExtsColumn(BDevice defaultDevice)
  {
    super("Exts", READONLY);
    slots = defaultDevice == null ? null : extSlots(defaultDevice);
  }

  private static String[] extSlots(BComplex device)
  {
    List<String> l = new ArrayList<>();
    for (Property p : device.getPropertiesArray())
      if (device.get(p) instanceof BNPointDeviceExt) l.add(p.getName());
    return l.toArray(new String[0]);
  }

  @Override
  public Object get(Object row)
  {
    if (!(row instanceof BComplex)) return null;
    BComplex device = (BComplex) row;
    List<BComponent> exts = new ArrayList<>();
    for (String s : slots != null ? slots : extSlots(device))
    {
      BValue v = device.get(s);
      if (v instanceof BNPointDeviceExt) exts.add((BComponent) v);
    }
    return exts.toArray(new BComponent[0]);
  }
}
