/*
 * Address contract that device configs supply: the PLA and ELA.
 */
package com.galterel.EXOlineDriver.devices.deviceConfigs;

public interface IEXOlineDeviceConfig
{
  public int getPLA();
  public int getELA();
}
