/*
 * Serial EXOline device type that overrides setPoints to hand setExolinePoints a new
 * BIO8DO8AIPointDeviceExt.
 */
package com.galterel.EXOlineDriver.devices.templates;

import com.galterel.EXOlineDriver.devices.BEXOlineSerialDevice;
import com.galterel.EXOlineDriver.point.templates.BIO8DO8AIPointDeviceExt;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BIO8DO8AI
        extends BEXOlineSerialDevice
{

    @Override
    public Type getType()
    {
        return TYPE;
    }

    /**
     * Registered type handle that getType returns.
     */
    public static final Type TYPE = Sys.loadType(BIO8DO8AI.class);

    @Override
    public void setPoints(){
        // A fresh instance is built on each call, so no two devices share one extension.
        super.setExolinePoints(new BIO8DO8AIPointDeviceExt());
    }

}
