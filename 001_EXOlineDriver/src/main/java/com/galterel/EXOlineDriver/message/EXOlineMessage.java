/*
 * Builds EXOline request frames for a device, either from raw parts or from a variable and a
 * request type. The variable constructors take the address, PLA, ELA, command and payload from the
 * device config and the variable, then hand them to the raw constructor, which stores them.
 * getFrame rebuilds the unescaped frame and its checksum on every call. toOutputStream and
 * toString both start from getFrame, so one message can be written more than once.
 */
package com.galterel.EXOlineDriver.message;

import com.galterel.EXOlineDriver.devices.IEXOlineDevice;
import com.galterel.EXOlineDriver.devices.deviceConfigs.BEXOlineTcpDeviceConfig;
import com.galterel.EXOlineDriver.dpes.BDPEFileType;
import com.galterel.EXOlineDriver.networks.BEXOlineTcpNetwork;
import com.galterel.EXOlineDriver.point.variables.BEXOlineVariable;
import com.galterel.EXOlineDriver.specs.BEXOlineCommand;
import com.galterel.EXOlineDriver.specs.BEXOlineDataType;
import com.galterel.EXOlineDriver.specs.EXOline;
import com.galterel.EXOlineDriver.utils.SDByteWorker;
import com.tridium.ndriver.comm.NMessage;
import com.tridium.ndriver.datatypes.BIpAddress;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * An EXOline request: 3C PLA ELA C8 LEN CMD DATA... CHK 3E. LEN counts CMD and DATA, and CHK is
 * the XOR of the bytes from PLA to the last DATA byte. Serial requests carry a null address.
 */
public class EXOlineMessage extends NMessage
{
    /**
     * Fixed byte placed after ELA in every request; it is included in the checksum.
     */
    private static final byte HEADER = (byte) 0xC8;

    private final String name;
    private final byte pla;
    private final byte ela;
    private final BEXOlineCommand command;
    private final byte[] data;

    public EXOlineMessage(String name, BIpAddress address, byte pla, byte ela, BEXOlineCommand command, byte[] data)
    {
        super(address);
        this.name = name;
        this.pla = pla;
        this.ela = ela;
        this.command = command;
        // A null payload becomes empty, so getFrame can always use data.length; an empty payload
        // gives LEN 1, which counts only CMD.
        this.data = data == null ? new byte[0] : data;
    }

    /**
     * A read of the variable, built as EXOline.poll builds it.
     */
    public EXOlineMessage(EXOlineRequestType type, IEXOlineDevice device, BEXOlineVariable variable)
    {
        // The value is used only for writes, so a read passes 0.
        this(type, device, variable, 0f);
    }

    /**
     * A read, or a write of value in the variable's data type, in the layout of EXOline.poll and
     * EXOline.writeIndex.
     */
    public EXOlineMessage(EXOlineRequestType type, IEXOlineDevice device, BEXOlineVariable variable, float value)
    {
        // The write command is chosen only for WRITE; a READ takes the read command.
        this(variable.getOriginalName(), addressOf(device),
            (byte) device.getExolineConfig().getPLA(), (byte) device.getExolineConfig().getELA(),
            type == EXOlineRequestType.WRITE ? variable.getWriteCommand() : variable.getReadCommand(),
            payload(type, variable, value));
    }

    private static BIpAddress addressOf(IEXOlineDevice device)
    {
        // Only TCP networks get an address, and serial devices send with null. On a TCP network
        // the device's config must be a BEXOlineTcpDeviceConfig, or the cast throws.
        if (!(device.getEXOlineNetwork() instanceof BEXOlineTcpNetwork))
            return null;
        return new BIpAddress(((BEXOlineTcpDeviceConfig) device.getExolineConfig()).getIpAddress(), EXOline.PORT);
    }

    private static byte[] payload(EXOlineRequestType type, BEXOlineVariable variable, float value)
    {
        BEXOlineDataType dataType = variable.getDataType();
        // The load number goes out as one byte, so only its low eight bits are sent.
        byte[] loadNumber = new byte[]{(byte) variable.getLoadNumber()};
        byte[] cell = SDByteWorker.getCellNumberBytes(variable);
        // A write is the load number, then the cell bytes, then the value, with no file-type byte
        // in front.
        if (type == EXOlineRequestType.WRITE)
            return SDByteWorker.concatenateArrays(loadNumber, cell, valueBytes(dataType, value));
        // Huge and String reads from a Texts file send the cell bytes alone. From other files they
        // start with 0 for VPac and 2 otherwise, followed by the load number and the cell.
        if (dataType == BEXOlineDataType.Huge || dataType == BEXOlineDataType.String)
        {
            if (variable.getDpeFileType() == BDPEFileType.Texts)
                return cell;
            byte[] vtb = new byte[]{variable.getDpeFileType() == BDPEFileType.VPac ? (byte) 0x0 : (byte) 0x2};
            return SDByteWorker.concatenateArrays(vtb, loadNumber, cell);
        }
        return SDByteWorker.concatenateArrays(loadNumber, cell);
    }

    private static byte[] valueBytes(BEXOlineDataType dataType, float value)
    {
        // Values go out little-endian because the big-endian buffer bytes are reversed, so Integer
        // 300 becomes 2C 01. For Integer and Huge the float is truncated toward zero.
        if (dataType == BEXOlineDataType.Integer)
            return SDByteWorker.reverseByteArray(ByteBuffer.allocate(2).putShort((short) value).array());
        if (dataType == BEXOlineDataType.Real)
            return SDByteWorker.reverseByteArray(ByteBuffer.allocate(4).putFloat(value).array());
        if (dataType == BEXOlineDataType.Huge)
            return SDByteWorker.reverseByteArray(ByteBuffer.allocate(4).putInt((int) value).array());
        return new byte[]{(byte) value};
    }

    public String getName() { return name; }

    public BEXOlineCommand getCommand() { return command; }

    /**
     * The plain frame, before escaping.
     */
    public byte[] getFrame()
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(EXOline.START_OF_MESSAGE);
        // LEN is the data length plus one for CMD, so three data bytes give 04.
        byte[] body = SDByteWorker.concatenateArrays(new byte[]{pla, ela, HEADER, (byte) (data.length + 1), (byte) command.getOrdinal()}, data);
        // The checksum XORs PLA through the last data byte and leaves out the start marker. It is
        // computed on the plain bytes, before any escaping.
        byte checksum = 0;
        for (byte b : body)
            checksum ^= b;
        out.writeBytes(body);
        out.write(checksum);
        out.write(EXOline.END_OF_MESSAGE);
        return out.toByteArray();
    }

    /**
     * Writes the frame; between the markers a 1B, 3C, 3D or 3E byte goes out as 1B and the byte
     * XOR FF.
     */
    @Override
    public void toOutputStream(OutputStream out) throws Exception
    {
        byte[] frame = getFrame();
        out.write(frame[0]);
        // Only the bytes between the first and last are escaped, so the two markers stay plain
        // while the checksum may be escaped: a 3C inside the frame goes out as 1B C3.
        for (int i = 1; i < frame.length - 1; i++)
        {
            byte b = frame[i];
            if (b == EXOline.ESCAPE_CHAR || b == EXOline.START_OF_MESSAGE || b == EXOline.START_OF_ANSWER || b == EXOline.END_OF_MESSAGE)
            {
                out.write(EXOline.ESCAPE_CHAR);
                out.write(b ^ 0xFF);
            }
            else
                out.write(b);
        }
        out.write(frame[frame.length - 1]);
    }

    @Override
    public String toString()
    {
        return name + " " + command.getTag() + " " + EXOlineAnswer.toHex(getFrame());
    }
}
