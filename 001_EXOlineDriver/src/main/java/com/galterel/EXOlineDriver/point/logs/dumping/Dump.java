package com.galterel.EXOlineDriver.point.logs.dumping;

import com.galterel.EXOlineDriver.specs.BEXOlineLoggingPeriod;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BRelTime;

/**
 * Fails on an empty list: index -1 makes ArrayList.remove throw IndexOutOfBoundsException.
 */
public class Dump {
    private BAbsTime startTime;
    private BEXOlineLoggingPeriod loggingPeriod;
    private List<BDumpRecord> records = new ArrayList<>();

    /**
     * Must be called before calculateStartTimes or toString, since both dereference startTime.
     */
    void setStartTime(BAbsTime startTime, BEXOlineLoggingPeriod loggingPeriod){
        this.startTime = startTime;
        this.loggingPeriod = loggingPeriod;
    }

    /**
     * The list of records in this dump
     * @return   The list of records
     */
    public List<BDumpRecord> getRecords(){
        // This is the live list, so changes made by the caller change this dump.
        return records;
    }

    /**
     * Add a new record to the list
     * @param record  The record to add
     */
    public void add(BDumpRecord record){
        records.add(record);
    }

    /**
     * Removes the last record from the list.
     */
    public void removeLast(){
        this.records.remove(this.records.size()-1);
    }

    /**
     * Calculates the timestamp of every record from the start time, stepping by the logging period.
     * The start time and logging period of the dump must have been set before calling the method,
     * otherwise calculations are wrong and probably it will throw exceptions
     */
    public void calculateStartTimes(){
        // Rebuilt from year to minute, so seconds are dropped and every timestamp falls on a whole
        // minute.
        BAbsTime timeStamp = BAbsTime.make(startTime.getYear(), startTime.getMonth(), startTime.getDay(), startTime.getHour(), startTime.getMinute());
        // The period's ordinal is the step in minutes. With ordinal 15 and a start of 10:00, three
        // records get 10:00, 10:15 and 10:30.
        int minutesToIncrement = loggingPeriod.getOrdinal();

        for(BDumpRecord record: records){
            record.setTimeStamp(timeStamp);
            timeStamp = timeStamp.add(BRelTime.makeMinutes(minutesToIncrement));
        }
    }

    @Override
    public String toString(){
        StringBuilder builder = new StringBuilder();
        builder.append("Start time: ").append(startTime.toDateString(null)).append("     ").append(startTime.toTimeString(null)).append("\n");
        for(BDumpRecord record: records){
            builder.append(record.toString(null));
        }
        return builder.toString();
    }
}
