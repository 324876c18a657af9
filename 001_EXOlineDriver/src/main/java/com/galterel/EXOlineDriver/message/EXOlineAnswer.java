package com.galterel.EXOlineDriver.message;

import com.galterel.EXOlineDriver.specs.BEXOlineDataType;
import com.galterel.EXOlineDriver.specs.EXOline;
import com.galterel.EXOlineDriver.utils.EXOlineErrors;
import com.tridium.ndriver.comm.NMessage;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * An EXOline answer: 3D STATUS VALUE... CHK 3E, escaped as requests are. CHK is the XOR of STATUS
 * and VALUE. STATUS 0 is ok; any other is an EXOline error code. Values are little-endian.
 */
public class EXOlineAnswer extends NMessage
{
    private final int status;
    private final byte[] value;
    private final boolean checksumOk;
    private String variableName;

    /**
     * Decodes a received frame, from its 3D marker to its 3E marker.
     */
    public EXOlineAnswer(byte[] frame)
    {
        super(null);
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        for (int i = 1; i < frame.length && frame[i] != EXOline.END_OF_MESSAGE; i++)
        {
            if (frame[i] == EXOline.ESCAPE_CHAR && i + 1 < frame.length)
                plain.write(frame[++i] ^ 0xFF);
            else
                plain.write(frame[i]);
        }
        byte[] bytes = plain.toByteArray();
        byte checksum = 0;
        for (int i = 0; i < bytes.length - 1; i++)
            checksum ^= bytes[i];
        checksumOk = bytes.length >= 2 && checksum == bytes[bytes.length - 1];
        status = bytes.length >= 1 ? bytes[0] & 0xFF : -1;
        value = bytes.length > 2 ? Arrays.copyOfRange(bytes, 1, bytes.length - 1) : new byte[0];
    }

    public boolean hasError() { return status != 0 || !checksumOk; }

    public String getError()
    {
        if (!checksumOk)
            return "Checksum error";
        String message = EXOlineErrors.getErrorMessage(status);
        return message != null ? message : "EXOline error " + status;
    }

    public boolean getBooleanResponse() { return value.length > 0 && value[0] != 0; }

    /**
     * Real gives the float; the other types give the little-endian integer of all the value
     * bytes, Index and Logical unsigned, Integer and Huge signed. An answer with an error throws,
     * with {@link #getError()} as the message.
     */
    public double getNumericResponse(BEXOlineDataType type)
    {
        if (hasError())
            throw new IllegalStateException(getError());
        if (type == BEXOlineDataType.Real)
            return ByteBuffer.wrap(Arrays.copyOf(value, 4)).order(ByteOrder.LITTLE_ENDIAN).getFloat();
        long result = 0;
        for (int i = value.length - 1; i >= 0; i--)
            result = (result << 8) | (value[i] & 0xFF);
        boolean signed = type != BEXOlineDataType.Index && type != BEXOlineDataType.Logical;
        if (signed && value.length > 0 && value.length < 8 && (value[value.length - 1] & 0x80) != 0)
            result -= 1L << (8 * value.length);
        return result;
    }

    public String getStringResponse() { return new String(value).trim(); }

    public byte[] getByteArrayResponse(BEXOlineDataType type) { return value.clone(); }

    public String getVariableName() { return variableName; }

    public void setVariableName(String variableName) { this.variableName = variableName; }

    @Override
    public void toOutputStream(OutputStream out) {}

    @Override
    public String toString()
    {
        return (variableName != null ? variableName + " " : "") + "status " + status + " value " + toHex(value);
    }

    static String toHex(byte[] bytes)
    {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes)
            sb.append(String.format("%02X ", b));
        return sb.toString().trim();
    }
}
