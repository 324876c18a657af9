package com.galterel.EXOlineDriver.dpes;

import java.util.regex.Pattern;

/**
 * Patterns for the DPE and TXE files of a controller folder. A file holds "Key = value" lines,
 * then a [Variables] (VPac), [Records] (BPac) or [Texts] (TXE) section. A variable or column is
 * a type letter (L, X, I, R, H or $) and a name; "Name(n)" declares an array.
 */
public class DPEPatterns
{
    //Type = VPac | BPac | Texts
    public static final Pattern dpeType = Pattern.compile("(?im)^\\s*Type\\s*=\\s*(\\w+)");
    //AlignWithSegments = Yes
    public static final Pattern alignWithSegments = Pattern.compile("(?im)^\\s*AlignWithSegments\\s*=\\s*(\\w+)");
    //LoadNumber = 12
    public static final Pattern loadNumber = Pattern.compile("(?im)^\\s*LoadNumber\\s*=\\s*(\\d+)");
    //Pages = 2
    public static final Pattern pages = Pattern.compile("(?im)^\\s*Pages\\s*=\\s*(\\d+)");

    /**
     * The [Variables] section up to the next section or the end; whole match only.
     */
    public static final Pattern variablesBlock = Pattern.compile("(?ims)^\\[Variables\\].*?(?=^\\[|\\z)");
    /**
     * One variable line: group 1 the type letter, group 2 the name, e.g. "R Temp" or "R Table(3)".
     */
    public static final Pattern variable = Pattern.compile("(?i)^\\s*([LXIRH$])\\s+(\\w+(?:\\(\\d+\\))?)");
    /**
     * A whole name "Table(3)": group 1 the base name, group 2 the highest index.
     */
    public static final Pattern array = Pattern.compile("(\\w+)\\((\\d+)\\)");

    /**
     * The [Records] section: group 1 the column line, group 2 the record lines (one per record;
     * a "#n" line gives the record count), trailing blank lines left out.
     */
    public static final Pattern valuesBlock = Pattern.compile("(?im)^\\[Records\\][ \\t]*\\R([^\\r\\n]*)\\R?((?s:.*?))\\s*(?=^\\[|\\z)");
    /**
     * One column of the column line "X FN1, X FN2": group 1 the type letter, group 2 the name.
     */
    public static final Pattern bpacColumns = Pattern.compile("(?i)(?<![^,\\s])([LXIRH$])\\s+(\\w+)");

    /**
     * The [Texts] section up to the next section or the end; whole match only.
     */
    public static final Pattern stringsBlock = Pattern.compile("(?ims)^\\[Texts\\].*?(?=^\\[|\\z)");
    /**
     * One text line "$ Name = "text"": group 1 the $ mark, group 2 the name.
     */
    public static final Pattern string = Pattern.compile("^\\s*(\\$)\\s+(\\w+)");
}
