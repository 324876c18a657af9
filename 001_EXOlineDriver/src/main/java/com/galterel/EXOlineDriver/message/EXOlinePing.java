package com.galterel.EXOlineDriver.message;

import com.galterel.EXOlineDriver.specs.BEXOlineCommand;
import com.tridium.ndriver.datatypes.BIpAddress;

/**
 * A device's Poll request: the Poll command with no data.
 */
public class EXOlinePing extends EXOlineMessage
{
    public EXOlinePing(String name, BIpAddress address, byte pla, byte ela)
    {
        super(name, address, pla, ela, BEXOlineCommand.Poll, new byte[0]);
    }
}
