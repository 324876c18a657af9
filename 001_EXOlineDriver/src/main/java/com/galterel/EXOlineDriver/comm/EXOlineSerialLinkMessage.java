/*
 * Frames EXOline answers on the serial line the same way as EXOlineLinkMessage, but sleeps after
 * each byte it reads. The pause is 8 ms after an END_OF_MESSAGE byte and 5 ms after any other
 * byte. Because of these sleeps, receive can also throw InterruptedException.
 */
package com.galterel.EXOlineDriver.comm;

import com.galterel.EXOlineDriver.specs.EXOline;
import com.tridium.ndriver.comm.LinkMessage;
import com.tridium.ndriver.comm.NMessage;

import java.io.IOException;
import java.io.InputStream;

public class EXOlineSerialLinkMessage extends LinkMessage {
    private static final int IDLE = 0;
    private static final int READ_DATA = 1;
    private static final int FINISHED = 2;

    ////////////////////////////////////////////////////////////////
////////////////////////Instance Variables//////////////////////
////////////////////////////////////////////////////////////////

    private int index = 0;

    ////////////////////////////////////////////////////////////////
/////////////////////////Constructors///////////////////////////
////////////////////////////////////////////////////////////////

    public EXOlineSerialLinkMessage(int maxLen) {
        super(maxLen);
    }

    ////////////////////////////////////////////////////////////////
/////////////////////Override Methods///////////////////////////
////////////////////////////////////////////////////////////////

    public boolean receive(InputStream in) throws IOException, InterruptedException {
        int state = IDLE;
        while (true) {
            if (state == FINISHED) {
                return true;
            }
            int charIn = in.read();
            if (charIn < 0) {
                return false;
            }
            if (charIn == EXOline.START_OF_ANSWER) {
                // Each sleep happens before its byte is stored. A 20-byte answer spends at least 5
                // + 18×5 + 8 = 103 ms sleeping inside this loop.
                Thread.sleep(5);
                index = 0;
                state = READ_DATA;
            } else if (charIn == EXOline.END_OF_MESSAGE) {
                Thread.sleep(8);
                state = FINISHED;
            } else
                Thread.sleep(5);
            // With the 256-byte buffer the serial configuration builds, the 257th byte is dropped.
            // The next byte goes to buffer[0], with state back at IDLE.
            if (index >= buffer.length) {
                index = 0;
                state = IDLE;
                continue;
            }
            buffer[index] = (byte) charIn;
            index++;
        }
    }

    @Override
    public boolean setMessage(NMessage msg)
            throws Exception {
        address = msg.getAddress();
        msg.toOutputStream(getOutputStream());
        return false;
    }

}
