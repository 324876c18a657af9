/*
 * Maps EXOline error codes 0x01 to 0x2E to readable messages. The table is filled once in the
 * private constructor of a single instance that is created eagerly, and getErrorMessage does a
 * static lookup into it. The map is written only during construction, so later calls only read it.
 */
package com.galterel.EXOlineDriver.utils;

import java.util.HashMap;
import java.util.Map;

public class EXOlineErrors
{
    /**
     * Created during class initialization, so the map is complete before any call to
     * getErrorMessage can run.
     */
    private static final EXOlineErrors instance = new EXOlineErrors();
    /**
     * Keys are the raw code values as ints, and some codes share a text: 0x17 and 0x18 both give
     * Illegal access level, and 0x0E and 0x10 both give The Task is not installed.
     */
    private final Map<Integer,String> errors;
    
    private EXOlineErrors()
    {
        this.errors = new HashMap<>();

        errors.put(0x01,"Wrong data type");
        // This message keeps literal double quotes around its text, unlike the others.
        errors.put(0x02,"\"Illegal Text variable load number (EXOreal A)\"");
        errors.put(0x03,"Illegal load number");
        errors.put(0x04,"Illegal Task load number");
        errors.put(0x05,"It does not exist");
        errors.put(0x06,"It already exists");
        errors.put(0x07,"The DPac does not exist");
        errors.put(0x08,"The DPac is used by Tasks(s)");
        errors.put(0x09,"The Task does not exists");
        errors.put(0x0A,"The Task already exists");
        errors.put(0x0B,"Wrong loading number");
        errors.put(0x0C,"The Task is already installed");
        errors.put(0x0D,"The Task is running");
        errors.put(0x0E,"The Task is not installed");
        errors.put(0x0F,"The Task is not running");
        errors.put(0x10,"The Task is not installed");
        errors.put(0x11,"The command StepT is not allowed");
        errors.put(0x12,"The Text variable already exists");
        errors.put(0x13,"The variable does not exist");
        errors.put(0x14,"The memory of the controller is full");
        errors.put(0x15,"The Text is empty");
        errors.put(0x16,"The text string is too long. It has been truncated!");
        errors.put(0x17,"Illegal access level");
        errors.put(0x18,"Illegal access level");
        errors.put(0x19,"Illegal parameter value");
        errors.put(0x1A,"Wrong password");
        errors.put(0x1B,"Reserved error code. Do not use!");
        errors.put(0x1C,"Access denied");
        errors.put(0x1D,"The maximum length is too large");
        errors.put(0x1E,"Internal error on hardware device");
        errors.put(0x1F,"Reserved error code");
        errors.put(0x20,"The procedure Task is used by another Task(s) Task");
        errors.put(0x21,"The Text variable memory is full (EXOreal A)");
        errors.put(0x22,"The Task is not in step mode");
        errors.put(0x23,"The data is empty");
        errors.put(0x24,"Reserved error code");
        errors.put(0x25,"Illegal access");
        errors.put(0x26,"Illegal Command");
        errors.put(0x27,"Illegal Message Length");
        errors.put(0x28,"Data too large");
        errors.put(0x29,"Address outside range");
        errors.put(0x2A,"Wrong file format (EXOreal C)");
        errors.put(0x2B,"Not allowed (EXOreal C)");
        errors.put(0x2C,"Internal error (inconsistent tables) (EXOreal C)");
        errors.put(0x2D,"It is busy for the moment (EXOreal C)");
        errors.put(0x2E,"Too many breakpoints (EXOreal C)");
    }

    public static String getErrorMessage(int errorCode)
    {
        // Returns null for any code not in the table, such as 0 or 0x2F, so callers must handle a
        // missing message.
        return instance.errors.get(errorCode);
    }
}
