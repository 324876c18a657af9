/*
 * Checks that Dump.calculateStartTimes spaces the records it holds one logging period apart,
 * starting from the time given to setStartTime, for both a 15- and a 60-minute period.
 */
package com.galterel.EXOlineDriver.point.logs.dumping;

import com.galterel.EXOlineDriver.specs.BEXOlineLoggingPeriod;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BMonth;
import javax.baja.sys.BRelTime;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class DumpTest
{
    @Test
    void recordsArePlacedOnePeriodApartFromTheStartTime()
    {
        // The start is at 23:00 on day 31, so with the 60-minute period the later records run past
        // midnight into the next month.
        BAbsTime start = BAbsTime.make(2026, BMonth.make(0), 31, 23, 0);
        for (BEXOlineLoggingPeriod period : new BEXOlineLoggingPeriod[]{BEXOlineLoggingPeriod.make(15), BEXOlineLoggingPeriod.make(60)})
        {
            Dump dump = new Dump();
            dump.setStartTime(start, period);
            for (int i = 0; i < 3; i++)
                dump.add(new BDumpRecord(i));
            dump.calculateStartTimes();
            for (int i = 0; i < 3; i++)
                assertEquals(start.add(BRelTime.makeMinutes(i * period.getOrdinal())), dump.getRecords().get(i).getTimeStamp());
        }
    }
}
