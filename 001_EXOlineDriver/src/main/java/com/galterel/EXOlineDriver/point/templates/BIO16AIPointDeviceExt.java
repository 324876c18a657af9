/*
 * Point device extension whose discovery returns fixed groups from IOModules. started() hides the
 * discoveryPreferences slot and passes its value to the inherited setter. getDiscoveryObjects()
 * then adds the AI, AIMODE and UTILS groups in that order while reporting progress to the
 * discovery job.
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
public class BIO16AIPointDeviceExt extends BEXOlinePointDeviceExt {

    @Override
    public void started()
    {
      setFlags(discoveryPreferences, Flags.HIDDEN);
      // Here discoveryPreferences is the static slot declared in this class, created with the
      // argument true. get returns a general value, so it is cast before going to the inherited
      // setter.
      setDiscoveryPreferences((BEXOlinePointDiscoveryPreferences)get(discoveryPreferences));
    }

    @Override
    public BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences preferences){

      // The cast throws ClassCastException if the framework passes any other preferences type.
      BEXOlinePointDiscoveryPreferences prefs = (BEXOlinePointDiscoveryPreferences) preferences;
      BNDiscoveryJob job = prefs.getJob();

      Array<BINDiscoveryGroup> result = new Array<>(BINDiscoveryGroup.class);

      // Each add puts one group in the array. Progress moves in thirds, reaching 100 after the
      // third group.
      result.add(IOModules.getAll(IOModules.Type.AI));
      job.setProgress(33);
      result.add(IOModules.getAll(IOModules.Type.AIMODE));
      job.setProgress(66);
      result.add(IOModules.getAll(IOModules.Type.UTILS));
      job.setProgress(100);

      // trim returns an array sized to the three groups added. This template leaves the
      // doNotAskAgain preference unchanged.
      return result.trim();
    }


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
  public static final Type TYPE = Sys.loadType(BIO16AIPointDeviceExt.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------+*/
}
