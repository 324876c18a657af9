/*
 * Tests the alarm, log and time-channel managers, each loaded on an ext of a fresh device from
 * Mgr.device(), which discovers from the Ctrl1 controller folder. discoverAndAddAll returns the
 * learn rows as text after adding them all. The alarm test then sets raw ordinals on a component
 * and checks that a freshly loaded manager shows them as the driver's named enums.
 */
package com.galterel.EXOlineDriver.ui.point;

import static com.galterel.EXOlineDriver.ui.Mgr.*;
import static org.junit.jupiter.api.Assertions.*;

import com.galterel.EXOlineDriver.point.alarms.*;
import com.galterel.EXOlineDriver.point.timeChannels.*;
import com.galterel.EXOlineDriver.specs.*;
import com.galterel.EXOlineDriver.ui.point.alarms.BEXOlineAlarmManager;
import com.galterel.EXOlineDriver.ui.point.logs.BEXOlineLogManager;
import com.galterel.EXOlineDriver.ui.point.timeChannels.BEXOlineTimeChannelManager;
import java.util.List;
import javax.baja.status.*;
import javax.baja.sys.*;
import org.junit.jupiter.api.Test;

/** Alarm, log and time-channel managers: load on the ext, then Discover and Add all. */
class ExtManagersTest
{
    @Test
    void alarmManagerComputesEnumColumnsFromOrdinals() throws Exception
    {
        BEXOlineAlarmDeviceExt ext = device().getExolineAlarms();
        // Discovery finds two alarms, which Add turns into components named after them.
        assertEquals(List.of("HighTemp", "LowPress"), discoverAndAddAll(load(new BEXOlineAlarmManager(), ext)));
        // A poll stores the controller's ordinals as plain enums.
        BEXOlineAlarm low = (BEXOlineAlarm) ext.get("LowPress");
        // Ordinals 2, 3, 2 and 7 are expected to show as ClassB, Switch_On_Off, Minutes and
        // Alarmed; HighTemp gets none and shows Unknown priority.
        low.setPriority(ordinal(2));
        low.setDelayType(ordinal(3));
        low.setDelayUnit(ordinal(2));
        low.setAlarmStatus(ordinal(7));

        // A second manager is loaded so that its model is built from the alarms as now set.
        BEXOlineAlarmManager m = load(new BEXOlineAlarmManager(), ext);
        assertEquals(List.of("HighTemp", "LowPress"), names(m));
        // Alarm Index follows discovery order: 1 for HighTemp, 2 for LowPress.
        assertEquals("1 2", text(m, "HighTemp", "Alarm Index") + " " + text(m, "LowPress", "Alarm Index"));
        assertSame(BEXOlineAlarmPriority.ClassB, cell(m, "LowPress", "Priority"));
        assertSame(BEXOlineAlarmDelayType.Switch_On_Off, cell(m, "LowPress", "Delay Type"));
        assertSame(BEXOlineAlarmDelayUnit.Minutes, cell(m, "LowPress", "Delay Unit"));
        assertSame(BEXOlineAlarmStatus.Alarmed, cell(m, "LowPress", "Alarm Status"));
        assertSame(BEXOlineAlarmPriority.Unknown, cell(m, "HighTemp", "Priority"));
        // New Folder appends an alarm folder as the ext's last child.
        run(m, "newFolder");
        BComponent[] kids = ext.getChildComponents();
        assertSame(BEXOlineAlarmFolder.TYPE, kids[kids.length - 1].getType());
    }

    @Test
    void logManagerAddsDiscoveredLogs() throws Exception
    {
        BEXOlineLogManager m = load(new BEXOlineLogManager(), device().getExolineLogs());
        // Each learn row shows log number, logged variables, mode and interval.
        assertEquals(List.of("0 | [Temp, Count] | Average | Min15", "1 | [Hours] | SingleSampleStart | h1"), discoverAndAddAll(m));
        assertEquals(List.of("Log_0", "Log_1"), names(m));
        // The added Log_1 keeps log number 1 and the device name Ctrl1.
        assertEquals("1 Ctrl1", text(m, "Log_1", "Log") + " " + text(m, "Log_1", "Device"));
    }

    @Test
    void timeChannelManagerAddsDiscoveredChannels() throws Exception
    {
        BEXOlineTimeChannelDeviceExt ext = device().getExolineTimeChannels();
        BEXOlineTimeChannelManager m = load(new BEXOlineTimeChannelManager(), ext);
        assertEquals(List.of("Time Channel 1", "Time Channel 2"), discoverAndAddAll(m));
        // Component names replace the spaces of the discovered names with underscores.
        assertEquals(List.of("Time_Channel_1", "Time_Channel_2"), names(m));
        BAbsTime t = BAbsTime.make(1_700_000_000_000L);
        ((BEXOlineTimeChannel) ext.get("Time_Channel_2")).setLastSuccessfulSynchronization(t);
        // A time set on the component after Add is what the Last Synchronization column returns.
        assertEquals(t, cell(m, "Time_Channel_2", "Last Synchronization"));
    }

    /**
     * Wraps an ordinal with ok status, the form the comment above says a poll stores.
     */
    private static BStatusEnum ordinal(int o) { return new BStatusEnum(BDynamicEnum.make(o), BStatus.ok); }
}
