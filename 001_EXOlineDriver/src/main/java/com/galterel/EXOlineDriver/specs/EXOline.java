package com.galterel.EXOlineDriver.specs;

import com.galterel.EXOlineDriver.devices.IEXOlineDevice;
import com.galterel.EXOlineDriver.devices.deviceConfigs.BEXOlineTcpDeviceConfig;
import com.galterel.EXOlineDriver.dpes.BDPEFileType;
import com.galterel.EXOlineDriver.message.EXOlineAnswer;
import com.galterel.EXOlineDriver.message.EXOlineMessage;
import com.galterel.EXOlineDriver.networks.BEXOlineTcpNetwork;
import com.galterel.EXOlineDriver.networks.IEXOlineNetwork;
import com.galterel.EXOlineDriver.point.variables.BEXOlineVariable;
import com.galterel.EXOlineDriver.utils.SDByteWorker;
import com.tridium.ndriver.datatypes.BIpAddress;
import com.tridium.ndriver.point.BNProxyExt;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * EXOline class
 *
 * Static helper class for the EXOline driver: command selection, polling and writing of data via a point.
 *
 */

public class EXOline {

    /**
     * Every TCP address built in poll and writeIndex uses this port. Because the field is not
     * final, a change to it affects all later requests.
     */
    public static int PORT = 26486;

    // Control characters for EXOline protocol
    public static final byte START_OF_MESSAGE = 0x3c;  // "<"
    public static final byte START_OF_ANSWER = 0x3d; // "="

    public static final int WAIT = 255;

    public static final byte END_OF_MESSAGE = 0x3e; // ">"
    public static final byte ESCAPE_CHAR = 0x1b;


    // Requests for device information
    public static final byte[] DEVICE_NAME_REQUEST = new byte[]{0x0, (byte) 0xf1, 0x3F, 0x0, 0x0};
    public static final byte[] MAC_OUI = new byte[]{0x0, (byte) 0xf8, 0x7d, 0x0, 0x0};
    public static final byte[] MAC_NIC = new byte[]{0x0, (byte) 0xf8, (byte) 0x80, 0x0, 0x0};

    public static final byte[] MODEL_REQUEST = new byte[]{0x0, (byte) 0xf1, 0x64, 0x0, 0x0};

    public static final byte[] SERIAL_NUMBER_REQUEST = new byte[]{0x0, (byte) 0xf1, 0x3c, 0x0, 0x0};
    public static final byte[] PLA_REQUEST = new byte[]{(byte) 0xf1, 0x0};
    public static final byte[] ELA_REQUEST = new byte[]{(byte) 0xf1, 0x1};


    private static Logger logger = Logger.getLogger(EXOline.class.getSimpleName());

    /**
     * Returns a readonly command based on the fileType and data type
     * @param fileType DPE file type
     * @param dataType EXOLine data type
     * @param cellNumber Cell number (essentially mem address) for the thing you're going to read
     * @return The correct command to read the memory address
     */
    public static BEXOlineCommand getReadCommand(BDPEFileType fileType, BEXOlineDataType dataType, int cellNumber) {
        BEXOlineCommand command;
        // Ordinal 1 is the bit pac file and ordinal 2 is the text file. Every other ordinal, VPac
        // included, gets VPAC commands.
        switch (fileType.getOrdinal()) {

            case BDPEFileType.BPAC:
                command = getBPACReadCommand( dataType, cellNumber );
                break;
            case BDPEFileType.TEXTS:
                command = BEXOlineCommand.ReadTextVar;
                break;
            default:
                command = getVPACReadCommand( dataType, cellNumber );
        }
        return command;

    }

    /**
     * Returns a write command based on the fileType and data type
     * @param fileType DPE file type
     * @param dataType EXOLine data type
     * @param cellNumber Cell number (essentially mem address) for the thing you're going to write
     * @return The correct command to write the memory address
     */
    public static BEXOlineCommand getWriteCommand(BDPEFileType fileType, BEXOlineDataType dataType, int cellNumber) {
        BEXOlineCommand command;
        switch (fileType.getOrdinal()) {

            case BDPEFileType.BPAC:
                command = getBPACWriteCommand( dataType, cellNumber );
                break;
            case BDPEFileType.TEXTS:
                command = BEXOlineCommand.SetTextVar;
                break;
            default:
                command = getVPACWriteCommand( dataType, cellNumber );
        }
        return command;

    }


    private static BEXOlineCommand getBPACReadCommand(BEXOlineDataType dataType, int cellNumber) {


        // Huge gets a VPAC long command even in a bit pac file. String, Alarm and Unknown all fall
        // through to the logical bitpac command.
        switch (dataType.getOrdinal()) {


            case BEXOlineDataType.INDEX:
                return BEXOlineCommand.ReadIndexBitpac;
            case BEXOlineDataType.INTEGER:
                return BEXOlineCommand.ReadIntegerBitpac;
            case BEXOlineDataType.REAL:
                return BEXOlineCommand.ReadRealBitpac;
            case BEXOlineDataType.HUGE:
                return BEXOlineCommand.ReadHugeLongVpac;
            case BEXOlineDataType.LOGICAL:
            default:
                return BEXOlineCommand.ReadLogicalBitpac;

        }


    }

    private static BEXOlineCommand getBPACWriteCommand(BEXOlineDataType dataType, int cellNumber) {


        switch (dataType.getOrdinal()) {


            case BEXOlineDataType.INDEX:
                return BEXOlineCommand.WriteIndexBitpac;
            case BEXOlineDataType.INTEGER:
                return BEXOlineCommand.WriteIntegerBitpac;
            case BEXOlineDataType.REAL:
                return BEXOlineCommand.WriteRealBitpac;
            case BEXOlineDataType.HUGE:
                return BEXOlineCommand.SetHugeLongVpac;
            case BEXOlineDataType.LOGICAL:
            default:
                return BEXOlineCommand.WriteLogicalBitpac;

        }


    }

    private static BEXOlineCommand getVPACReadCommand(BEXOlineDataType dataType, int cellNumber) {

        switch (dataType.getOrdinal()) {

            case BEXOlineDataType.INDEX:
                // Cell numbers below 256 use the plain command and 256 or higher use the segment
                // command, for example 255 gives ReadIndexVar and 256 gives ReadIndexSegmentVar.
                return cellNumber < 256 ? BEXOlineCommand.ReadIndexVar : BEXOlineCommand.ReadIndexSegmentVar;
            case BEXOlineDataType.INTEGER:
                return cellNumber < 256 ? BEXOlineCommand.ReadIntegerVar : BEXOlineCommand.ReadIntegerSegmentVar;
            case BEXOlineDataType.REAL:
                return cellNumber < 256 ? BEXOlineCommand.ReadRealVar : BEXOlineCommand.ReadRealSegmentVar;
            // Although default sits in the middle of the switch, Huge and String still match their
            // own cases. Alarm and Unknown get the logical command.
            case BEXOlineDataType.LOGICAL:
            case BEXOlineDataType.UNKNOWN:
            default:
                return cellNumber < 256 ? BEXOlineCommand.ReadLogicalVar : BEXOlineCommand.ReadLogicSegmentVar;
            case BEXOlineDataType.HUGE:
                return BEXOlineCommand.ReadHugeLongVpac;
            case BEXOlineDataType.STRING:
                return BEXOlineCommand.ReadStringLongVPac;

        }

    }

    private static BEXOlineCommand getVPACWriteCommand (BEXOlineDataType dataType, int cellNumber) {


        switch (dataType.getOrdinal()) {

            case BEXOlineDataType.INDEX:
                // The same 256 boundary as for reads decides between the plain write command and
                // the segment Set command.
                return cellNumber < 256 ? BEXOlineCommand.WriteIndexVar : BEXOlineCommand.SetIndexSegmentVar;
            case BEXOlineDataType.INTEGER:
                return cellNumber < 256 ? BEXOlineCommand.WriteIntegerVar : BEXOlineCommand.SetIntegerSegmentVar;
            case BEXOlineDataType.REAL:
                return cellNumber < 256 ? BEXOlineCommand.WriteRealVar : BEXOlineCommand.SetRealSegmentVar;
            // Unknown and Alarm are not listed here and reach the logical command through default.
            case BEXOlineDataType.LOGICAL:
            default:
                return cellNumber < 256 ? BEXOlineCommand.WriteLogicalVar : BEXOlineCommand.SetLogicSegmentVar;
            case BEXOlineDataType.HUGE:
                return BEXOlineCommand.SetHugeLongVpac;
            case BEXOlineDataType.STRING:
                return BEXOlineCommand.SetStringLongVPac;

        }


    }

    /**
     *
     * Reads the current data of a variable from the device, handling both
     * network types, Serial and TCP.
     *
     * @param network The network we're calling this method from
     * @param device The device the point resides on
     * @param variable The variable that's subscribed to from the driver
     * @return  The answer received from the device, or null if anything went wrong.
     */
    public static EXOlineAnswer poll(IEXOlineNetwork network, IEXOlineDevice device, BEXOlineVariable variable) {

        // Every failure makes this method return null, including a ClassCastException from the TCP
        // config cast and a NullPointerException when sendViaExecutor returns no answer.
        try {

            // 0x0 for VPac files, 0x2 otherwise
            byte[] vtb = (variable.getDpeFileType() == BDPEFileType.VPac) ? new byte[]{ (byte) 0x0 } : new byte[] {(byte) 0x2};

            // The cast keeps only the low 8 bits of the load number, so 300 is sent as 44.
            byte[]  loadNumber = new byte[]{(byte)variable.getLoadNumber()};


            // Get the cell number in a byte array.  It could be one or two bytes

            byte[] cellNumberData = SDByteWorker.getCellNumberBytes(variable);


            BEXOlineDataType dataType = variable.getDataType();

            BDPEFileType sourceDpeType = variable.getDpeFileType();

            byte[] data;
            // Payload layout: Huge, and String outside a Texts file, send vtb, load number, cell.
            // String or Huge in a Texts file send only the cell. All other types send load number
            // and cell without a vtb.
            if (dataType == BEXOlineDataType.Huge || dataType == BEXOlineDataType.String) {
                // If we're dealing with a texts file, the request doesn't include the vtb or load number
                if (dataType == BEXOlineDataType.String && sourceDpeType != BDPEFileType.Texts) {
                    data = SDByteWorker.concatenateArrays(vtb, loadNumber, cellNumberData);
                }
                else if (sourceDpeType == BDPEFileType.Texts) {
                    data = SDByteWorker.concatenateArrays(cellNumberData);

                }
                else {
                    data = SDByteWorker.concatenateArrays(vtb, loadNumber, cellNumberData);
                }
            } else {
                data = SDByteWorker.concatenateArrays(loadNumber, cellNumberData);
            }


            // Addressing of the target device
            byte pla = (byte)device.getExolineConfig().getPLA();

            byte ela = (byte)device.getExolineConfig().getELA();
            EXOlineMessage request;

            // On a TCP network the device config must be a BEXOlineTcpDeviceConfig. Serial
            // requests carry a null address.
            if (network instanceof BEXOlineTcpNetwork) {
                String addressString = ((BEXOlineTcpDeviceConfig) device.getExolineConfig()).getIpAddress();
                BIpAddress address = new BIpAddress(addressString, PORT);

                // Reads are labelled with getOriginalName, while writeIndex labels its request
                // with getName.
                request = new EXOlineMessage(variable.getOriginalName(), address, pla, ela, variable.getReadCommand(), data);
            } else {
                request = new EXOlineMessage(variable.getOriginalName(), null, pla, ela, variable.getReadCommand(), data);
            }
            EXOlineAnswer answer = network.sendViaExecutor(request);

            // The answer is stamped with the variable's original name before it is returned.
            answer.setVariableName(variable.getOriginalName());

            return answer;

        } catch (Exception e) {
            logger.log(Level.WARNING, "Poll of " + variable.getOriginalName() + " failed", e);
            return null;
        }



    }


    /**
     * Writes data to an indexed variable
     * @param network The network where device resides
     * @param device The EXOline device we are writing data to
     * @param variable The variable we're writing data to
     * @param value INT value we are writing
     * @return EXOLine answer, or null if sending failed
     */
    public static EXOlineAnswer writeIndex(IEXOlineNetwork network, IEXOlineDevice device, BEXOlineVariable variable, int value) {

        // Unlike poll, the payload and address are built outside the try. A bad config or cast
        // therefore throws to the caller, and only send failures return null.
        byte[]  loadNumber = new byte[]{(byte)variable.getLoadNumber()};

        byte[] cellNumberData = SDByteWorker.getCellNumberBytes(variable.getCellNumber(),variable.getDpeFileType(),variable.getDataType());

        byte[] newValue = SDByteWorker.bytesForIndex(value);

        // The write payload is load number, cell, then value, with no vtb, for every file type.
        byte[] data = SDByteWorker.concatenateArrays(loadNumber, cellNumberData, newValue);


        // Addressing of the target device
        byte pla = (byte)device.getExolineConfig().getPLA();

        byte ela = (byte)device.getExolineConfig().getELA();

        EXOlineMessage request;

        if (network instanceof BEXOlineTcpNetwork) {
            String addressString = ((BEXOlineTcpDeviceConfig) device.getExolineConfig()).getIpAddress();
            BIpAddress address = new BIpAddress(addressString, PORT);

            request = new EXOlineMessage(variable.getName(), address, pla, ela, variable.getWriteCommand(), data);
        } else {
            request = new EXOlineMessage(variable.getName(), null, pla, ela, variable.getWriteCommand(), data);
        }
        try {
            return network.sendViaExecutor(request);
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }

    }

    /**
     * Handles an error that occurred when a read (poll) was called:
     * logs it and reports the failure on the proxy ext.
     *
     *
     * @param device The EXOline device associated with the read
     * @param proxyExt The proxy ext object associated with the read
     * @param error A string error report.
     */
    public static void pollFail(IEXOlineDevice device, BNProxyExt proxyExt, String error) {



        // Logs the failure at WARNING and marks the point's proxy ext as failed with the same
        // text.
        logger.log( Level.WARNING, error );



        // Set the status of the point to fault so it will notify the user on the UI
        proxyExt.readFail(error);


    }

    /**
     * Same as pollFail, but when doing a writeValue if something goes wrong.
     * @param device The EXOline device associated with the write
     * @param proxyExt The proxy ext object associated with the write
     * @param error A string error report.
     */
    public static void writeFail(final IEXOlineDevice device, final BNProxyExt proxyExt, final String error) {


        logger.log( Level.WARNING, error );

        proxyExt.writeFail(error);


    }


}
