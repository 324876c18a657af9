/*
 * Serial EXOline device type that overrides setPoints to hand setExolinePoints a new
 * BIO4x4PointDeviceExt.
 */
package com.galterel.EXOlineDriver.devices.templates;

import com.galterel.EXOlineDriver.devices.BEXOlineSerialDevice;
import com.galterel.EXOlineDriver.point.templates.BIO4x4PointDeviceExt;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BIO4x4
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
    public static final Type TYPE = Sys.loadType(BIO4x4.class);

    @Override
    public void setPoints(){
        // A fresh instance is built on each call, so no two devices share one extension.
        super.setExolinePoints(new BIO4x4PointDeviceExt());
    }

}
