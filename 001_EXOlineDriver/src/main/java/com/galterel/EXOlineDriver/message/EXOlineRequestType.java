package com.galterel.EXOlineDriver.message;

/**
 * Whether an EXOlineMessage built for a variable reads it or writes a new value to it.
 */
public enum EXOlineRequestType
{
    READ,
    WRITE
}
