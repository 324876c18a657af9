/*
 * A Niagara device folder that the framework lets sit only under an EXOline network or inside
 * another folder of this same class, so folders can nest.
 */
package com.galterel.EXOlineDriver.devices.folders;

import com.galterel.EXOlineDriver.networks.IEXOlineNetwork;
import com.tridium.ndriver.BNDeviceFolder;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BEXOlineSerialDeviceFolder extends BNDeviceFolder {
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BEXOlineSerialDeviceFolder.class);

    public boolean isParentLegal(BComponent parent) {
        // Accepts any IEXOlineNetwork implementer, while the TCP folder accepts only
        // BEXOlineTcpNetwork.
        return (parent instanceof IEXOlineNetwork) || (parent instanceof BEXOlineSerialDeviceFolder);
    }

}
