/*
 * A Niagara device folder that may be placed only under a BEXOlineTcpNetwork or inside another
 * folder of this class, which lets folders nest.
 */
package com.galterel.EXOlineDriver.devices.folders;

import com.galterel.EXOlineDriver.networks.BEXOlineTcpNetwork;
import com.tridium.ndriver.BNDeviceFolder;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BEXOlineTcpDeviceFolder extends BNDeviceFolder {
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BEXOlineTcpDeviceFolder.class);

    public boolean isParentLegal(BComponent parent) {
        // Any parent that is neither of these types is refused, and so is a null parent, because
        // instanceof is false for null.
        return (parent instanceof BEXOlineTcpNetwork) || (parent instanceof BEXOlineTcpDeviceFolder);
    }

}
