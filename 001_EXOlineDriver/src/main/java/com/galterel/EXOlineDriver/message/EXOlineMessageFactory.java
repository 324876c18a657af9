package com.galterel.EXOlineDriver.message;

import com.tridium.ndriver.comm.IMessageFactory;
import com.tridium.ndriver.comm.LinkMessage;
import com.tridium.ndriver.comm.NMessage;

/**
 * Turns a received link message, whose buffer holds an answer frame, into an EXOlineAnswer.
 */
public class EXOlineMessageFactory implements IMessageFactory
{
    @Override
    public NMessage makeMessage(LinkMessage lm)
    {
        return new EXOlineAnswer(lm.getBuffer());
    }
}
