/*
 * Holds the addressing a TCP device needs: the EXOline PLA and ELA, both defaulting to 1, and the
 * controller's IP address as a string, defaulting to the loopback address. BEXOlineTcpDevice
 * builds its ping target from IpAddress on a fixed port and narrows PLA and ELA to bytes. isSet is
 * a read-only, hidden flag that defaults to false.
 */
package com.galterel.EXOlineDriver.devices.deviceConfigs;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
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
  ),
  @NiagaraProperty(
    name = "isSet",
    type = "BBoolean",
    defaultValue = "BBoolean.make(false)",
    flags = Flags.READONLY | Flags.HIDDEN
  ),
  @NiagaraProperty(
    name = "IpAddress",
    type = "String",
    defaultValue = "\"127.0.0.1\"",
    flags = Flags.SUMMARY
  )
})
public class BEXOlineTcpDeviceConfig extends BComponent implements IEXOlineDeviceConfig
{
    //region Properties
  
    public int getPLA() { return getInt(PLA); }
    public void setPLA(int v) { setInt(PLA, v, null); }
    // Sent as a single byte in the ping, so only its low 8 bits reach the device.
    public static final Property PLA = newProperty(Flags.SUMMARY, BInteger.make(1).getInt(), null);
    
    public int getELA() { return getInt(ELA); }
    public void setELA(int v) { setInt(ELA, v, null); }
    // Like PLA, it is narrowed to one byte when the ping is built.
    public static final Property ELA = newProperty(Flags.SUMMARY, BInteger.make(1).getInt(), null);
    
    public boolean getIsSet() { return getBoolean(isSet); }
    public void setIsSet(boolean v) { setBoolean(isSet, v, null); }
    public static final Property isSet = newProperty(Flags.READONLY | Flags.HIDDEN, BBoolean.make(false).getBoolean(), null);
    
    public String getIpAddress() { return getString(IpAddress); }
    public void setIpAddress(String v) { setString(IpAddress, v, null); }
    // Stored as plain text and passed unchanged to BIpAddress when the ping address is built.
    public static final Property IpAddress = newProperty(Flags.SUMMARY, "127.0.0.1", null);
    //endregion

    public Type getType() { return TYPE; }
    /** @noinspection unused*/
    public static final Type TYPE = Sys.loadType(BEXOlineTcpDeviceConfig.class);
}
