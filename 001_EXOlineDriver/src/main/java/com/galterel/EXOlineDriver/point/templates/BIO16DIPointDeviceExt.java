/*
 * Point device extension whose discovery offers a fixed set of IOModules groups: DI, DIMODE,
 * COUNTER and UTILS. started() hides the discoveryPreferences slot and passes its value to the
 * inherited setter. getDiscoveryObjects() builds the groups, steps the job's progress by quarters
 * and sets doNotAskAgain before returning.
 */
package com.galterel.EXOlineDriver.point.templates;

import com.galterel.EXOlineDriver.point.BEXOlinePointDiscoveryPreferences;
import com.galterel.EXOlineDriver.point.variables.BEXOlinePointDeviceExt;
import com.galterel.EXOlineDriver.specs.IOModules;
import com.tridium.ndriver.discover.BINDiscoveryGroup;
import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryJob;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BIO16DIPointDeviceExt extends BEXOlinePointDeviceExt {

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------+*/


  //region Property "discoveryPreferences"

  /**
   * Slot for the {@code discoveryPreferences} property.
   * @see #getDiscoveryPreferences
   * @see #setDiscoveryPreferences
   */
  public static final Property discoveryPreferences = newProperty(0, new BEXOlinePointDiscoveryPreferences(true), null);

  //endregion Property "discoveryPreferences"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIO16DIPointDeviceExt.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------+*/

    @Override
    public void started()
    {
      setFlags(discoveryPreferences, Flags.HIDDEN);
      // The cast is needed because get returns a general value. The name refers to the static
      // Property declared in this class, not to one in the parent.
      setDiscoveryPreferences((BEXOlinePointDiscoveryPreferences)get(discoveryPreferences));
    }

    @Override
    public BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences preferences){

      BEXOlinePointDiscoveryPreferences prefs = (BEXOlinePointDiscoveryPreferences) preferences;
      BNDiscoveryJob job = prefs.getJob();
      // Progress starts at 0 and rises by 25 per group, so the four groups end at 100.
      job.setProgress(0);

      Array<BINDiscoveryGroup> result = new Array<>(BINDiscoveryGroup.class);

      result.add(IOModules.getAll(IOModules.Type.DI));
      job.setProgress(25);
      result.add(IOModules.getAll(IOModules.Type.DIMODE));
      job.setProgress(50);
      result.add(IOModules.getAll(IOModules.Type.COUNTER));
      job.setProgress(75);
      result.add(IOModules.getAll(IOModules.Type.UTILS));
      job.setProgress(100);

      // Sets doNotAskAgain on the preferences returned by the inherited getter, only after all
      // four groups have been added.
      getDiscoveryPreferences().setDoNotAskAgain(true);
      // trim gives an array holding exactly the four added groups, in the order added.
      return result.trim();

    }
}
