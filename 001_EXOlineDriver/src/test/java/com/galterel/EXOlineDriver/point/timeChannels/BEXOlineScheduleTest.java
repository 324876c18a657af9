/*
 * Checks the four-times-per-day limit on EXOline schedules. BEXOlineSchedule checks its week when
 * it starts and after each edit, and sets its status to fault when any day holds more than four
 * times. BEXOlineTimeScheduler reports such a day by printing "above limit" to standard output.
 */
package com.galterel.EXOlineDriver.point.timeChannels;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.baja.schedule.BDaySchedule;
import javax.baja.schedule.BWeekSchedule;
import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BEXOlineScheduleTest
{
    /**
     * Adds count entries to the day, each 30 units long and 60 apart: for count 4 they start at 0,
     * 60, 120 and 180.
     */
    static void addTimes(BDaySchedule day, int count)
    {
        for (int i = 0; i < count; i++)
            day.add(60 * i, 60 * i + 30);
    }

    /**
     * The schedule is placed under a parent component and that parent is started, so the
     * schedule's start-time check runs.
     */
    static BComponent started(BEXOlineSchedule schedule)
    {
        BComponent station = new BComponent();
        station.add("schedule", schedule);
        station.lifecycleStart();
        return station;
    }

    @Test
    void scheduleChecksItsWeekOnStartAndAfterEachEdit()
    {
        BEXOlineSchedule ok = new BEXOlineSchedule();
        BWeekSchedule week = (BWeekSchedule) ok.getSchedule().getSchedules()[0];
        addTimes(week.getMonday().getDay(), 4);
        started(ok);
        assertEquals(BStatus.ok, ok.getStatus());
        // A second full day of four times is still fine, but a fifth time on Sunday makes the
        // schedule go to fault at once.
        addTimes(week.getSunday().getDay(), 4);
        assertEquals(BStatus.ok, ok.getStatus());
        week.getSunday().getDay().add(1400, 1430);
        assertEquals(BStatus.fault, ok.getStatus());

        // Five times on Wednesday are added before start, so the check run at start reports fault.
        BEXOlineSchedule tooMany = new BEXOlineSchedule();
        addTimes(((BWeekSchedule) tooMany.getSchedule().getSchedules()[0]).getWednesday().getDay(), 5);
        started(tooMany);
        assertEquals(BStatus.fault, tooMany.getStatus());
    }

    @Test
    void timeSchedulerReportsADayWithMoreThanFourTimes()
    {
        BEXOlineTimeScheduler scheduler = new BEXOlineTimeScheduler();
        // Standard output is captured so the test can look for the printed warning, and the
        // original stream is restored in finally.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try
        {
            addTimes(scheduler.getTuesday().getDay(), 4);
            assertFalse(printed.toString().contains("above limit"));
            scheduler.getTuesday().getDay().add(1400, 1430);
        }
        finally
        {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("above limit"));
    }
}
