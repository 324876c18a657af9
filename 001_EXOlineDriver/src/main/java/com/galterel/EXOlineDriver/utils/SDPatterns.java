/*
 * Regular expressions for reading logger settings text. The first one matches a Logger Point
 * Attribute section header, and each of the others captures a quoted field value as group 1.
 */
package com.galterel.EXOlineDriver.utils;

import java.util.regex.Pattern;

public class SDPatterns
{
    //[Logger Point Attribute]
    public static final Pattern totalLogPoints = Pattern.compile("\\[Logger Point Attribute]");
    public static final Pattern PointValue = Pattern.compile("Point = \"(\\d+)\"");
    /**
     * The dot after %Module% is unescaped, so it matches any single character.
     */
    public static final Pattern VariableName = Pattern.compile("VariableName = \"%Module%.(.+)\"");
    public static final Pattern Function = Pattern.compile("Function = \"(\\d+)\"");
    public static final Pattern Period = Pattern.compile("Period = \"(\\d+)\"");
    public static final Pattern Category = Pattern.compile("Category = \"(.*)\"");

}
