/*
 * Configures the TCP link of the EXOline driver. Its link-message factory builds 1024-byte
 * EXOlineLinkMessage frames, and EXOlineMessageFactory builds the messages. One transaction may be
 * outstanding, with a transaction wait of 5, half the serial value.
 */
package com.galterel.EXOlineDriver.comm;

import com.galterel.EXOlineDriver.message.EXOlineMessageFactory;
import com.tridium.ndriver.comm.IMessageFactory;
import com.tridium.ndriver.comm.LinkMessage;
import com.tridium.ndriver.comm.NLinkMessageFactory;
import com.tridium.ndriver.datatypes.BTcpCommConfig;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BEXOlineTcpCommConfig
    extends BTcpCommConfig
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType (BEXOlineTcpCommConfig.class);

    @Override
    protected NLinkMessageFactory makeLinkMessageFactory() {
        // 1024 is four times the serial frame size. An answer longer than that is cut by
        // EXOlineLinkMessage.receive, which restarts filling at buffer[0].
        return new NLinkMessageFactory(1024) {
            @Override
            protected LinkMessage createLinkMessage() {
                return new EXOlineLinkMessage(1024);
            }
        };
    }

    @Override
    protected IMessageFactory makeMessageFactory() {
        return new EXOlineMessageFactory();
    }

    public int getMaxOutstandingTransactions() {
        return 1;
    }

    public int getMaxTransactionWait() {
        return 5;
    }
}
