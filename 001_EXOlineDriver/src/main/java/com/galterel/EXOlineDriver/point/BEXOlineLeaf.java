package com.galterel.EXOlineDriver.point;

import com.galterel.EXOlineDriver.point.alarms.BEXOlineAlarm;
import com.galterel.EXOlineDriver.point.alarms.BEXOlineAlarmProxyExt;
import com.galterel.EXOlineDriver.point.logs.BEXOlineLog;
import com.galterel.EXOlineDriver.point.logs.BEXOlineLogProxyExt;
import com.galterel.EXOlineDriver.point.variables.BEXOlineVariableProxyExt;
import com.tridium.ndriver.discover.BNPointDiscoveryLeaf;
import com.tridium.ndriver.point.BNProxyExt;

import javax.baja.control.BControlPoint;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BEXOlineLeaf is the bog simple class which represents
 * a single point that is discovered within a Exoline Network.
 */
@NiagaraType
@NiagaraProperties({
        // These three properties record where a discovered variable came from. The manager view
        // shows them read-only.
        @NiagaraProperty(
                name = "Device",
                type = "BString",
                defaultValue = "BString.make(\"Unknown\")",
                flags = Flags.READONLY,
                facets = @Facet(name = "SfUtil.KEY_MGR",value = "SfUtil.MGR_EDIT_READONLY")
        ),
        @NiagaraProperty(
                name = "DpeName",
                type = "BString",
                defaultValue = "BString.make(\"Unknown\")",
                flags = Flags.READONLY,
                facets = @Facet(name = "SfUtil.KEY_MGR",value = "SfUtil.MGR_EDIT_READONLY")

        ),
        @NiagaraProperty(
                name = "VariableName",
                type = "BString",
                defaultValue = "BString.make(\"EXOlineVariable\")",
                flags = Flags.READONLY,
                facets = @Facet(name = "SfUtil.KEY_MGR",value = "SfUtil.MGR_EDIT_READONLY")
        ),

})


public abstract class BEXOlineLeaf
        extends BNPointDiscoveryLeaf
{
    /*
  Device
  */
    public static final Property Device = newProperty(Flags.READONLY, BString.make("Unknown"), BFacets.make("Mgr", "ed.ro"));
    public String getDevice() { return getString(Device); }
    public void setDevice(String v) { setString(Device, v, null); }

    /*
    DpeName
    */
    public static final Property DpeName = newProperty(Flags.READONLY, BString.make("Unknown"), BFacets.make("Mgr", "ed.ro"));
    public String getDpeName() { return getString(DpeName); }
    public void setDpeName(String v) { setString(DpeName, v, null); }


    /*
  VariableName
  */
    public static final Property VariableName = newProperty(Flags.READONLY, BString.make("EXOlineVariable"), BFacets.make("Mgr", "ed.ro"));

    public String getVariableName() { return getString(VariableName); }
    public void setVariableName(String v) { setString(VariableName, v, null); }




    ////////////////////////
    // CONSTRUCTION / TYPE
    ////////////////////////

    public Type getType() {
        return TYPE;
    }
    public static final Type TYPE = Sys.loadType(BEXOlineLeaf.class);


    /**
     * Creates a leaf for the given device, DPE file and variable.
     *
     * @param deviceName
     * @param dpeName
     * @param variableName
     */
    public BEXOlineLeaf(String deviceName,String dpeName, String variableName)
    {
        this.setDevice(deviceName);
        this.setDpeName(dpeName);
        this.setVariableName(variableName);
    }

    /**
     * A zero arg constructor is required.
     */
    public BEXOlineLeaf(){}


    ////////////////////////
    // Discovery leaf methods
    ////////////////////////

    public String getDiscoveryName()
    {
        // Discovery shows the raw variable name; getValidName gives the form used for the
        // component name.
        return getVariableName();
    }

    @Override
    public String getValidName()
    {
        // Example: "Temp (Room).Max" becomes "Temp__Room_Max". Spaces, dots and "(" turn into "_",
        // and ")" is dropped.
        String validName = getVariableName();

        // Check here for invalid characters in name, and replace them appropriately
        // The name must conform to the rules for component naming in baja
        validName = validName.replace(" ", "_");
        validName = validName.replace(".", "_");
        validName = validName.replace("(", "_");
        // By this point spaces, dots and parentheses are gone. The regex then maps every remaining
        // char except ASCII letters, digits and "_" to "_", e.g. "Å" becomes "_".
        validName = validName.replace(")", "");

        // Replace all remaining non-alphanumeric characters with an underscore
        validName = validName.replaceAll("[^a-zA-Z0-9 .()_]", "_");


        return validName;
    }
    /**
     * This method is invoked when then using
     * the driver's discovery console to perform point discovery / matching with
     * an existing component under the database that implements the
     * facets for the driver.
     */
    public void updateTarget(BComponent target)
    {
        BNProxyExt pext;
        // The target must be a control point; any other component throws ClassCastException here.
        BControlPoint cp = (BControlPoint) target;
        // The type of proxy ext follows the point type: alarm points get an alarm ext, log points
        // a log ext, and all others a variable ext.
        if (cp instanceof BEXOlineAlarm)
            pext = new BEXOlineAlarmProxyExt();
        else if (cp instanceof BEXOlineLog)
            pext = new BEXOlineLogProxyExt();
        else
            pext = new BEXOlineVariableProxyExt();

        // This copies the device, DPE file and raw variable name so the ext can find the variable
        // again. The component itself may carry the altered valid name.
        if (pext instanceof BEXOlineProxyExt)
        {
            ((BEXOlineProxyExt) pext).setDeviceName(this.getDevice());
            ((BEXOlineProxyExt) pext).setDpeFile(this.getDpeName());
            ((BEXOlineProxyExt) pext).setOriginalName(this.getVariableName());
        }

        // Any proxy ext already on the point is replaced, and its settings are lost.
        cp.setProxyExt(pext);
    }

    public boolean isExisting(BComponent target)
    {
        // No component ever counts as existing, so discovery never marks a leaf as already
        // present.
        return false;
    }

    public TypeInfo[] getValidDatabaseTypes(){return null;}



}
