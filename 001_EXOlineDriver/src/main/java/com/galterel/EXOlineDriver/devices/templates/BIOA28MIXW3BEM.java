/*
 * Serial EXOline device type that overrides setPoints to hand setExolinePoints a new
 * BIOA28MIXW3BEMExt.
 */
package com.galterel.EXOlineDriver.devices.templates;

import com.galterel.EXOlineDriver.devices.BEXOlineSerialDevice;
import com.galterel.EXOlineDriver.networks.BEXOlineTcpNetwork;
import com.galterel.EXOlineDriver.point.templates.BIOA28MIXW3BEMExt;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BIOA28MIXW3BEM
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
    public static final Type TYPE = Sys.loadType(BIOA28MIXW3BEM.class);

    @Override
    public void setPoints(){
        if(super.getNetwork() instanceof BEXOlineTcpNetwork){

        }
        // This runs whatever network type getNetwork returns, TCP included, and builds a fresh
        // extension on each call, so no two devices share one.
        super.setExolinePoints(new BIOA28MIXW3BEMExt());
    }

}
