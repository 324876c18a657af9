/*
 * Frames EXOline answers read from a stream and writes outgoing messages. receive stores bytes one
 * at a time, restarts at buffer[0] on each START_OF_ANSWER byte, and returns true once an
 * END_OF_MESSAGE byte has been stored. setMessage takes the message's address and writes the
 * message to the output stream.
 */
package com.galterel.EXOlineDriver.comm;

import com.galterel.EXOlineDriver.specs.EXOline;
import com.tridium.ndriver.comm.LinkMessage;
import com.tridium.ndriver.comm.NMessage;

import java.io.IOException;
import java.io.InputStream;

public class EXOlineLinkMessage extends LinkMessage {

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

    public EXOlineLinkMessage(int maxLen) {
		 super(maxLen);

    }

    ////////////////////////////////////////////////////////////////
/////////////////////Override Methods///////////////////////////
////////////////////////////////////////////////////////////////

    public boolean receive(InputStream in) throws IOException {
        // Only state is reset on each call. index is a field, so bytes read before a start byte
        // are stored after whatever position the previous call left.
        int state = IDLE;
        while (true) {
            if (state == FINISHED) {
                return true;
            }
            int charIn = in.read();
            if (charIn < 0) {
                return false;
            }
            // Both marker bytes are stored like data, so a complete frame runs from the start byte
            // at buffer[0] to the end byte. An end byte ends the call even if no start byte was
            // seen.
            if (charIn == EXOline.START_OF_ANSWER) {
                index = 0;
                state = READ_DATA;
            } else if (charIn == EXOline.END_OF_MESSAGE) {
                state = FINISHED;
            }
            // When the buffer is full, the current byte is not stored and filling restarts at 0 in
            // IDLE state. An end byte arriving at exactly that moment therefore does not finish
            // the frame.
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
