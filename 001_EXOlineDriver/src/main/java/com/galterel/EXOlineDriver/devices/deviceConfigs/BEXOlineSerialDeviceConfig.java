/*
 * Holds the two EXOline addresses, PLA and ELA, for a device reached over a serial line. Both
 * default to 1 and are shown in summary views. It exposes them through IEXOlineDeviceConfig, the
 * same way the TCP config does.
 */
package com.galterel.EXOlineDriver.devices.deviceConfigs;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "PLA",
    type = "BInteger",
    defaultValue = "BInteger.make(1)",
    flags = Flags.SUMMARY
  ),
  @NiagaraProperty(
    name = "ELA",
    type = "BInteger",
    defaultValue = "BInteger.make(1)",
    flags = Flags.SUMMARY
  )
})
public class BEXOlineSerialDeviceConfig extends BComponent implements IEXOlineDeviceConfig
{
    public int getPLA() { return getInt(PLA); }
    public void setPLA(int v) { setInt(PLA, v, null); }
    // These Property fields repeat the annotation defaults, so a default changed in one place has
    // to be changed in the other.
    public static final Property PLA = newProperty(Flags.SUMMARY, BInteger.make(1).getInt(), null);
    
    public int getELA() { return getInt(ELA); }
    public void setELA(int v) { setInt(ELA, v, null); }
    public static final Property ELA = newProperty(Flags.SUMMARY, BInteger.make(1).getInt(), null);


    public Type getType() { return TYPE; }
    /** @noinspection unused*/
    public static final Type TYPE = Sys.loadType(BEXOlineSerialDeviceConfig.class);
}
