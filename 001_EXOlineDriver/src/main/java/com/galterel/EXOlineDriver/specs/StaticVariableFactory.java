/*
 * Builds BEXOlineVariable descriptors for a log's CurrentPost counter, its StartTime value and its
 * individual record channels. Each cell number is computed from the log number, the channel count
 * and the record index. All methods are static and independent.
 */
package com.galterel.EXOlineDriver.specs;

import com.galterel.EXOlineDriver.dpes.BDPEFileType;
import com.galterel.EXOlineDriver.point.logs.BEXOlineLog;
import com.galterel.EXOlineDriver.point.logs.BEXOlineLogSkeleton;
import com.galterel.EXOlineDriver.point.variables.BEXOlineVariable;

/**
 * This Class creates static variables (CurrentPost, StartTime and all log records) 
 */
public class StaticVariableFactory {

    /**
     * CurrentPost variable factory method.
     * @param log target log
     * @return CurrentPost variable
     */
    public static BEXOlineVariable makeCurrentPost(BEXOlineLog log) {
        String deviceName = log.getDeviceName();
        String dpeFileName = "Logger";
        String originalName;
        // Logs numbered above zero use a paged name such as Page(2).CurrentPost, while log 0 keeps
        // the plain name.
        if (log.getLog() > 0) {
            originalName = "Page(" + log.getLog() + ").CurrentPost";
        } else {
            originalName = "CurrentPost";
        }
        BDPEFileType dpeFileType = BDPEFileType.VPac;
        BEXOlineDataType dataType = BEXOlineDataType.Integer;
        BEXOlineReadMode readMode = BEXOlineReadMode.ReadOnly;
        // The load number comes from the log's EO flags variable, not from the log itself as in
        // the other two factories.
        int loadNumber = log.getEoFlags().getVariable().getLoadNumber();
        // Each log occupies a block of 60 cells starting at offset 40, so log 0 gives cell 40 and
        // log 2 gives 160.
        int cellNumber = 40 + log.getLog() * 60;

        return new BEXOlineVariable(deviceName, dpeFileName, originalName, dpeFileType, dataType, readMode, loadNumber, cellNumber);
    }

    /**
     * StartTime variable factory method.
     * @param log target log
     * @return StartTime variable
     */
    public static BEXOlineVariable makeStartTime(BEXOlineLog log) {
        String deviceName = log.getDeviceName();
        String dpeFileName = "Log" + log.getLog();
        String originalName = "Records(1).Ch0";
        BDPEFileType dpeFileType = BDPEFileType.BPac;
        BEXOlineDataType dataType = BEXOlineDataType.Real;
        BEXOlineReadMode readMode = BEXOlineReadMode.ReadOnly;
        int loadNumber = log.getLoadNumber();
        // This is the cell of record 1, channel 0 under the record layout below. With 3 used
        // channels, 2 + 4*3 = 14, which equals 1 + 1*13 + 0*4.
        int cellNumber = 2 + 4 * log.getChannels().getUsedChannels();
        return new BEXOlineVariable(deviceName, dpeFileName, originalName, dpeFileType, dataType, readMode, loadNumber, cellNumber);
    }
    
    /**
     * Log Record factory method.
     * @param log target log
     * @return Log Record
     */
    public static BEXOlineVariable makeLogRecord(BEXOlineLogSkeleton log, int recordIndex, int channel, int utilizedChannels) {
        String deviceName = log.getDeviceName();
        String dpeFileName = "Log" + log.getLog();
        // Record labels are offset by 2, so recordIndex 0 becomes Records(2), the record right
        // after the StartTime record, Records(1).
        String originalName = "Records(" + (recordIndex+2) + ").Ch" + channel;
        // Each record holds 1 cell plus 4 cells per channel, so 3 channels give a record size of
        // 13.
        int recordSize = 1 + utilizedChannels * 4;
        BDPEFileType dpeFileType = BDPEFileType.BPac;
        BEXOlineDataType dataType = BEXOlineDataType.Real;
        BEXOlineReadMode readMode = BEXOlineReadMode.ReadOnly;
        int loadNumber = log.getLoadNumber();
        // For recordIndex 0, channel 1 and 3 channels, the cell is 1 + 2*13 + 1*4 = 31.
        int cellNumber = 1 + (recordIndex+2) * recordSize + channel * 4;
        return new BEXOlineVariable(deviceName, dpeFileName, originalName, dpeFileType, dataType, readMode, loadNumber, cellNumber);
    }
}
