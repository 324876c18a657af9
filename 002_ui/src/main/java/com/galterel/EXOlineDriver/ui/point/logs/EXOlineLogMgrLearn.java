/*
 * Defines the learn table shown when EXOline logs are discovered. Each column's get() accepts an
 * arbitrary discovery row and reads fields only from BEXOlineLogLeaf rows; every other row,
 * including discovery groups, shows "Unknown". isMatchable keeps group rows from being matched to
 * existing database components, and any other row is matched by the inherited rules.
 */
package com.galterel.EXOlineDriver.ui.point.logs;

import com.galterel.EXOlineDriver.point.logs.BEXOlineLogLeaf;
import com.tridium.ndriver.discover.BNDiscoveryGroup;
import com.tridium.ndriver.ui.NMgrLearn;

import javax.baja.sys.BComponent;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrColumn;

public class EXOlineLogMgrLearn extends NMgrLearn
{
    public EXOlineLogMgrLearn(BAbstractManager mgr)
    {
        super(mgr);
    }

    /**
     * Four columns are built: Log, Variables, Function and Period, each computed from the leaf's
     * getters.
     */
    protected MgrColumn[] makeColumns()
    {
        return new MgrColumn[]
                {
                        new MgrColumn("Log") {
                            // The instanceof check keeps group or foreign rows from causing a
                            // ClassCastException; those rows fall through to "Unknown".
                            public Object get(Object row) { 
                                if(row instanceof BEXOlineLogLeaf) {
                                    BEXOlineLogLeaf log = (BEXOlineLogLeaf) row;
                                    
                                    return log.getLog();
                                }

                                return "Unknown";
                            }
                        },
                        new MgrColumn("Variables") {
                            public Object get(Object row) {
                                // The eight channel getters are joined into one bracketed,
                                // comma-separated list.
                                StringBuilder str = new StringBuilder();

                                if(row instanceof BEXOlineLogLeaf) {
                                    BEXOlineLogLeaf log = (BEXOlineLogLeaf) row;

                                    // Channel 0 is always written, even when empty, while channels
                                    // 1 to 7 are added only if non-empty. For example, channel0
                                    // "A", channel1 "B" and the rest empty give "[A, B]"; channel0
                                    // empty and channel1 "B" give "[, B]".
                                    str.append("[")
                                            .append(log.getChannel0());

                                    // Channels are tested one by one rather than stopping at the
                                    // first empty one, so an empty channel1 with a non-empty
                                    // channel3 still lists channel3.
                                    if(!log.getChannel1().isEmpty()) str.append(", ").append(log.getChannel1());
                                    if(!log.getChannel2().isEmpty()) str.append(", ").append(log.getChannel2());
                                    if(!log.getChannel3().isEmpty()) str.append(", ").append(log.getChannel3());
                                    if(!log.getChannel4().isEmpty()) str.append(", ").append(log.getChannel4());
                                    if(!log.getChannel5().isEmpty()) str.append(", ").append(log.getChannel5());
                                    if(!log.getChannel6().isEmpty()) str.append(", ").append(log.getChannel6());
                                    if(!log.getChannel7().isEmpty()) str.append(", ").append(log.getChannel7());

                                    str.append("]");
                                    
                                    return str.toString();
                                }

                                return "Unknown";
                            }
                        },
                        new MgrColumn("Function") {
                            public Object get(Object row) {
                                if(row instanceof BEXOlineLogLeaf) {
                                    BEXOlineLogLeaf log = (BEXOlineLogLeaf) row;
                                    // The function value is returned as the leaf supplies it; the
                                    // table renders it.
                                    return log.getFunction();
                                }

                                return "Unknown";
                            }
                        },
                        new MgrColumn("Period") {
                            public Object get(Object row) {
                                if(row instanceof BEXOlineLogLeaf) {
                                    BEXOlineLogLeaf log = (BEXOlineLogLeaf) row;
                                    // The period is passed through unchanged.
                                    return log.getPeriod();
                                }

                                return "Unknown";
                            }
                        },
                };
    }

    public boolean isMatchable(Object discovery, BComponent db)
    {
        // Discovery groups are only containers, so they are never matchable to existing
        // components; all other discovery objects use NMgrLearn's matching.
        if (discovery instanceof BNDiscoveryGroup) return false;
        return super.isMatchable(discovery, db);
    }
}
