/*
 * Holds the EXOline point discovery preferences. It adds a controller directory ord to the base
 * preferences and names BEXOlineLeaf as the type of discovered rows.
 */
package com.galterel.EXOlineDriver.point;

import com.tridium.ndriver.discover.BNDiscoveryPreferences;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
        name = "ControllerDirectory",
        type = "BOrd",
        defaultValue = "BOrd.make(\"file:^\")",
        facets = @Facet("BFacets.make(BFacets.TARGET_TYPE, BString.make(\"baja:IDirectory\"))")
)

public class BEXOlinePointDiscoveryPreferences
        extends BNDiscoveryPreferences
{

    /*
      * ControllerDirectory - Location of the controllers
      */
    public static final Property ControllerDirectory = newProperty(0, BOrd.make("file:^"), BFacets.make(BFacets.TARGET_TYPE, BString.make("baja:IDirectory")));

    /**
     * The TARGET_TYPE facet limits the chosen ord to a baja:IDirectory target.
     */
    public BOrd getControllerDirectory() { return (BOrd)get(ControllerDirectory); }

    public void setControllerDirectory(BOrd v) { set(ControllerDirectory, v, null); }


        ////////////////////////
        // CONSTRUCTION / TYPE
        ////////////////////////

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BEXOlinePointDiscoveryPreferences.class);

    public BIcon getIcon() { return icon; }
    private static final BIcon icon = BIcon.std("gear.png");

    public BEXOlinePointDiscoveryPreferences() {}

    /**
     * Sets the inherited doNotAskAgain flag when the object is built.
     */
    public BEXOlinePointDiscoveryPreferences(boolean doNotAskAgain)
    {
        setDoNotAskAgain(doNotAskAgain);
    }


    /**
     * Discovery rows are of this leaf type. Its updateTarget copies the device, DPE and variable
     * names into the new proxy extension.
     */
    public Type getDiscoveryLeafType()
    {
        return BEXOlineLeaf.TYPE;
    }
}
