/*
 * Gives callers a common view of an EXOline device: its type, poll rate, address config and
 * network, without tying them to one transport.
 */
package com.galterel.EXOlineDriver.devices;

import com.galterel.EXOlineDriver.devices.deviceConfigs.IEXOlineDeviceConfig;
import com.galterel.EXOlineDriver.networks.IEXOlineNetwork;

import javax.baja.driver.util.BPollFrequency;
import javax.baja.sys.Type;

public interface IEXOlineDevice
{
  public Type getType();
  	public BPollFrequency getPollFrequency();
    public IEXOlineDeviceConfig getExolineConfig();
    public IEXOlineNetwork getEXOlineNetwork();
}
