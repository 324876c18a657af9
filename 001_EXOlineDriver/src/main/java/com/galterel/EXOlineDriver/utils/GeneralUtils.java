package com.galterel.EXOlineDriver.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

import javax.baja.file.BIFile;
import javax.baja.sys.SlotPath;

public final class GeneralUtils
{
    private GeneralUtils() {}

    /**
     * A valid slot name for any text. Letters, digits and underscores stay; every other character,
     * and a first character that is not a letter, becomes $ and its two hex digits, so distinct
     * names stay distinct: "Page(1).EO_Flags" gives "Page$281$29$2eEO_Flags".
     */
    public static String getComponentValidName(String name)
    {
        if (SlotPath.isValidName(name) && name.indexOf('$') < 0)
            return name;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length(); i++)
        {
            char c = name.charAt(i);
            if (c < 128 && (Character.isLetter(c) || (i > 0 && (Character.isDigit(c) || c == '_'))))
                sb.append(c);
            else
                sb.append('$').append(String.format(c < 256 ? "%02x" : "u%04x", (int) c));
        }
        return sb.toString();
    }

    /**
     * The whole text of a file, line breaks kept: UTF-8 when the bytes are valid UTF-8, otherwise
     * Windows-1252, as the controller tools write.
     */
    public static String getFileContentCalculatedCharset(BIFile file)
    {
        byte[] bytes;
        try (InputStream in = file.getInputStream())
        {
            bytes = in.readAllBytes();
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        try
        {
            return StandardCharsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(bytes)).toString();
        }
        catch (CharacterCodingException e)
        {
            return new String(bytes, Charset.forName("windows-1252"));
        }
    }
}
