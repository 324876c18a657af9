/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.datatypes;

import com.fazecast.jSerialComm.SerialPort;
import java.io.IOException;
import java.io.InputStream;
import javax.baja.serial.BSerialDataBits;
import javax.baja.serial.BSerialParity;
import javax.baja.serial.BSerialStopBits;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A comm over a serial port, opened through jSerialComm with the config's line settings. */
public abstract class BSerialCommConfig extends BCommConfig
{
  public static final Property portName = newProperty(0, "", null);
  public static final Property baudRate = newProperty(0, 9600, null);
  public static final Property dataBits = newProperty(0, BSerialDataBits.dataBits8, null);
  public static final Property stopBits = newProperty(0, BSerialStopBits.stopBit1, null);
  public static final Property parity = newProperty(0, BSerialParity.none, null);
  public static final Type TYPE = Sys.loadType(BSerialCommConfig.class);

  private SerialPort port;

  public String getPortName() { return getString(portName); }
  public void setPortName(String v) { setString(portName, v, null); }
  public int getBaudRate() { return getInt(baudRate); }
  public void setBaudRate(int v) { setInt(baudRate, v, null); }
  public BSerialDataBits getDataBits() { return (BSerialDataBits) get(dataBits); }
  public void setDataBits(BSerialDataBits v) { set(dataBits, v, null); }
  public BSerialStopBits getStopBits() { return (BSerialStopBits) get(stopBits); }
  public void setStopBits(BSerialStopBits v) { set(stopBits, v, null); }
  public BSerialParity getParity() { return (BSerialParity) get(parity); }
  public void setParity(BSerialParity v) { set(parity, v, null); }

  @Override
  public synchronized void openTransport() throws IOException
  {
    SerialPort p = SerialPort.getCommPort(getPortName());
    int stop = getStopBits() == BSerialStopBits.stopBit2 ? SerialPort.TWO_STOP_BITS : SerialPort.ONE_STOP_BIT;
    p.setComPortParameters(getBaudRate(), getDataBits().getOrdinal(), stop, getParity().getOrdinal());
    p.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, RESPONSE_TIMEOUT_MS, 0);
    if (!p.openPort()) throw new IOException("cannot open serial port " + getPortName());
    port = p;
  }

  @Override
  public synchronized void closeTransport()
  {
    if (port != null) port.closePort();
    port = null;
  }

  @Override
  public synchronized InputStream exchange(BIpAddress to, byte[] frame) throws Exception
  {
    if (port == null) throw new IOException("serial port not open");
    InputStream in = port.getInputStream();
    while (in.available() > 0) in.read();
    port.getOutputStream().write(frame);
    port.getOutputStream().flush();
    return in;
  }

  @Override
  public Type getType() { return TYPE; }
}
