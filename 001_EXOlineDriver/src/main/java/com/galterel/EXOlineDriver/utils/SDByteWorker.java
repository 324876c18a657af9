/*
 * Static byte helpers for building and reading EXOline messages. getCellNumberBytes picks a width
 * and byte order for a variable's cell number from its DPE file type and data type. It relies on
 * fromIntToByteArray for big-endian padded bytes and on reverseByteArray to turn them
 * little-endian. concatenateArrays joins message parts, and the small bit helpers pull fields out
 * of received data bytes. No state is kept, so the methods can be called in any order.
 */
package com.galterel.EXOlineDriver.utils;

import com.galterel.EXOlineDriver.dpes.BDPEFileType;
import com.galterel.EXOlineDriver.point.variables.BEXOlineVariable;
import com.galterel.EXOlineDriver.specs.BEXOlineDataType;

import java.nio.ByteBuffer;

public final class SDByteWorker
{

    /**
     * The lengths are summed first so the result is allocated once; a null element throws
     * NullPointerException, and no arguments give an empty array.
     */
    public static byte[] concatenateArrays(byte[]... arrays)
    {
        int length = 0, index = 0, i, j;
        for (byte[] array: arrays) {
            length += array.length;
        }

        byte[] res = new byte[length];

        for (i = 0; i < arrays.length; i++)
        {
            for (j = 0; j < arrays[i].length; j++) {

                res[index] = arrays[i][j];
                index++;
            }
        }

        return res;
    }

    public static byte[] getCellNumberBytes(int cellNumber,  BDPEFileType source, BEXOlineDataType type)
    {
        byte[] cellNumberBytes;

        // The Texts check comes before the data type, so a Texts cell is always one byte.
        if (source == BDPEFileType.Texts) {
            cellNumberBytes = fromIntToByteArray(cellNumber, 1);
        }
        else if (type == BEXOlineDataType.Huge || type == BEXOlineDataType.String) {

            // Huge and String use three bytes reversed to little-endian: 300 gives {0x2C, 0x01,
            // 0x00}.
            cellNumberBytes = fromIntToByteArray(cellNumber, 3);
            cellNumberBytes = reverseByteArray(cellNumberBytes);
        }
        else {
            if (source == BDPEFileType.BPac) {

                // BPac cells are two bytes, little-endian: 300 gives {0x2C, 0x01}.
                cellNumberBytes = fromIntToByteArray(cellNumber, 2);
                cellNumberBytes = reverseByteArray(cellNumberBytes);
            }
            else {
                // From 256 up, the cell is split into cellNumber / 60 and cellNumber % 60, one
                // byte each: 300 gives {0x05, 0x00} and 1000 gives {0x10, 0x28}.
                if (cellNumber >= 256) {

                    cellNumberBytes = new byte[2];

                    byte[] quotientBytes;
                    quotientBytes = fromIntToByteArray(cellNumber / 60, 1);

                    byte[] remainderBytes;
                    remainderBytes = fromIntToByteArray(cellNumber % 60, 1);

                    cellNumberBytes[0] = quotientBytes[0];
                    cellNumberBytes[1] = remainderBytes[0];
                }
                else {
                    // Below 256 the value fits in one byte, so the reverse leaves it unchanged.
                    cellNumberBytes = fromIntToByteArray(cellNumber, 1);
                    cellNumberBytes = reverseByteArray(cellNumberBytes);
                }
            }
        }

        return cellNumberBytes;
    }


    public static byte[] getCellNumberBytes(BEXOlineVariable point)
    {
        return getCellNumberBytes(point.getCellNumber(), point.getDpeFileType(),point.getDataType());
    }

    /**
     * Big-endian bytes, left-padded with zeros to at least minimumLength and to whole bytes: 300
     * with 2 gives {0x01, 0x2C}, 256 with 1 gives {0x01, 0x00}. A negative number gives four
     * two's-complement bytes.
     */
    public static byte[] fromIntToByteArray(int number, int minimumLength)
    {
        StringBuilder hex  = new StringBuilder(Integer.toHexString(number));

        // Pads until there are at least minimumLength*2 hex digits and an even number of them:
        // 0xABC with 1 becomes "0abc", giving {0x0A, 0xBC}.
        for (int i = hex.length(); i < minimumLength*2 || hex.length() % 2 != 0; i++)
        {
            hex.insert(0,"0");
        }

        int len = hex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Each pair of hex digits becomes one byte, high nibble first.
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i+1), 16));
        }
        return data;
    }

    public static byte[] reverseByteArray(byte[] toReverse)
    {
        byte[] res = new byte[toReverse.length];

        // i walks back from the end while j walks forward, so element j lands at its mirrored
        // index.
        for(int i=toReverse.length-1,j=0; i >= 0; i--,j++)
        {
            res[i] = toReverse[j];
        }

        return res;
    }

    public static int getPriority(int dataByte1)
    {
        // Shift binds tighter than &, so this gives bits 2 and 3 of the first data byte:
        // 0b00001100 gives 3.
        return dataByte1 >> 2 & 3;
    }

    public static int getDelayType(int dataByte2)
    {
        // Gives bits 5 and 6 of the second data byte: 0x60 gives 3.
        return dataByte2 >> 5 & 3;
    }

    public static int getBit(int dataByte1, int bitIndex)
    {
        // Gives 0 or 1 for bit bitIndex, counting from the least significant bit.
        return dataByte1 >> bitIndex & 1;
    }

    public static int getNumericFromBits(String binary)
    {
        StringBuilder bits = new StringBuilder();

        for (char bit : binary.toCharArray())
        {
            // Any character other than '1' counts as 0, so "1x1" reads as binary 101, which is 5.
            bits.append(getBitChar((bit == '1')));
        }

        // Parsed as a short, so a value above 32767 (for example sixteen bits with a leading 1)
        // throws NumberFormatException, and so does an empty string.
        return Short.parseShort(bits.toString(),2);
    }

    private static char getBitChar(boolean bit) {
        return bit ? '1' : '0';
    }

    public static byte[] bytesForIndex(int indexNumber)
    {
        // Keeps only the low eight bits: 300 gives {0x2C}.
        return ByteBuffer.allocate(1).put( (byte) indexNumber ).array();
    }
}
