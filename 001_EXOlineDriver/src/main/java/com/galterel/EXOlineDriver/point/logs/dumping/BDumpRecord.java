/*
 * Holds one record read from a device log: its position in the dump, a timestamp set separately,
 * and one value per channel. Values are added channel by channel, then read back through the map
 * or printed with toString.
 */
package com.galterel.EXOlineDriver.point.logs.dumping;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BDumpRecord extends BStruct
{

/*-
 class BDumpRecord methods
-*/

 public Type getType() { return TYPE; }

    public static final Type TYPE = Sys.loadType(BDumpRecord.class);

    /* Variables */
    private BAbsTime timeStamp;
    private int index;

    private int code;

    /**
     * Insertion order is kept, so channels iterate in the order added; adding a channel a second
     * time replaces its value.
     */
    private Map<Integer, Double> channelValues = new LinkedHashMap<Integer, Double>();

    /* Constructor */
    public BDumpRecord(int index)
    {
        this.index = index;
    }

    public void add(int channel, double value)
    {
        channelValues.put(channel, value);
    }

    public void setTimeStamp(BAbsTime timeStamp)
    {
        this.timeStamp = timeStamp;
    }

    /**
     * Null until setTimeStamp is called.
     */
    public BAbsTime getTimeStamp()
    {
        return this.timeStamp;
    }

    /**
     * Returns the record's own map, so changes made by callers alter this record.
     */
    public Map<Integer, Double> getValues()
    {
        return channelValues;
    }

    @Override
    public String toString(Context context) {

        StringBuilder str = new StringBuilder();

        // For index 2 with channel 0 at 1.5 this gives "  Record [2].\n    Channel [0]: 1.5\n".
        str.append("  Record [").append(index).append("].\n");

        for (Integer channel : channelValues.keySet())
        {
            str.append("    Channel [").append(channel).append("]: ").append(channelValues.get(channel)).append("\n");
        }

        return str.toString();
    }
}
