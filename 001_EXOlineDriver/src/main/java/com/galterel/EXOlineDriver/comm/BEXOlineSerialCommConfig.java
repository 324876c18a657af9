/*
 * Configures the serial link of the EXOline driver. When the hidden firstInstantiation flag is
 * true at construction, it sets odd parity, 8 data bits and 1 stop bit, then clears the flag. It
 * also supplies a link-message factory that builds 256-byte EXOlineSerialLinkMessage frames and an
 * EXOlineMessageFactory for the messages carried in them. It fixes a limit of one outstanding
 * transaction and a transaction wait of 10.
 */
package com.galterel.EXOlineDriver.comm;

import com.galterel.EXOlineDriver.message.EXOlineMessageFactory;
import com.tridium.ndriver.comm.IMessageFactory;
import com.tridium.ndriver.comm.LinkMessage;
import com.tridium.ndriver.comm.NLinkMessageFactory;
import com.tridium.ndriver.datatypes.BSerialCommConfig;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.serial.BSerialDataBits;
import javax.baja.serial.BSerialParity;
import javax.baja.serial.BSerialStopBits;
import javax.baja.sys.BBoolean;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(name = "firstInstantiation", type = "BBoolean",
        defaultValue = "BBoolean.make(true)", flags = Flags.HIDDEN)
/*
EXOline serial communication configuration.
Sets the default serial parameters on first instantiation and provides the
link and message factories used on the serial line.
*/
public class BEXOlineSerialCommConfig extends BSerialCommConfig

{
    // True until the default serial settings have been applied
    public boolean getFirstInstantiation() { return getBoolean(firstInstantiation); }
    public void setFirstInstantiation(boolean v) { setBoolean(firstInstantiation, v, null); }
    public static final Property firstInstantiation = newProperty(Flags.HIDDEN, true, null);




    /////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType (BEXOlineSerialCommConfig.class);

    /////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

    public BEXOlineSerialCommConfig() {

        // Set defaults only on first instantiation
        if (getFirstInstantiation()) {
            setParity(BSerialParity.odd);
            setDataBits(BSerialDataBits.dataBits8);
            setStopBits(BSerialStopBits.stopBit1);
            // The flag is cleared only after all three serial settings have been applied, so a
            // later check on this instance skips them.
            setFirstInstantiation(false);
        }
    }
    @Override
    protected NLinkMessageFactory makeLinkMessageFactory() {
        // The same 256 goes to the factory and to every link message. That message's receive drops
        // the current byte and starts again at buffer[0] once 256 bytes have been stored.
        return new NLinkMessageFactory(256) {
            @Override
            protected LinkMessage createLinkMessage() {
                return new EXOlineSerialLinkMessage(256);
            }
        };
    }

    @Override
    protected IMessageFactory makeMessageFactory() {
        return new EXOlineMessageFactory();
    }

    @Override
    public void ccChanged(Property p, Context cx) {
        super.ccChanged(p, cx);
    }

    /**
     * Returned as a constant, so the serial line is given one transaction at a time, the same
     * limit the TCP configuration uses.
     */
    public int getMaxOutstandingTransactions() {
        return 1;
    }

    /**
     * The wait here is 10, twice the 5 returned by the TCP configuration.
     */
    public int getMaxTransactionWait() {
        return 10;
    }
}
