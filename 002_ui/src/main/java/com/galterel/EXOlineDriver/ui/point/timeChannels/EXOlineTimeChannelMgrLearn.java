/*
 * Defines the learn table for discovered EXOline time channels, with a single column showing each
 * leaf's variable name. Rows that are not BEXOlineTimeChannelLeaf show "Unknown". Discovery groups
 * are excluded from matching against existing components.
 */
package com.galterel.EXOlineDriver.ui.point.timeChannels;

import com.galterel.EXOlineDriver.point.timeChannels.BEXOlineTimeChannelLeaf;
import com.tridium.ndriver.discover.BNDiscoveryGroup;
import com.tridium.ndriver.ui.NMgrLearn;

import javax.baja.sys.BComponent;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrColumn;

public class EXOlineTimeChannelMgrLearn extends NMgrLearn
{
    public EXOlineTimeChannelMgrLearn(BAbstractManager mgr)
    {
        super(mgr);
    }

    protected MgrColumn[] makeColumns()
    {
        return new MgrColumn[]
                {
                        new MgrColumn("Time Channel Name") {
                            public Object get(Object row) {
                                if(row instanceof BEXOlineTimeChannelLeaf) {
                                    BEXOlineTimeChannelLeaf timeChannel = (BEXOlineTimeChannelLeaf) row;
                                    
                                    // The variable name of the discovered channel is what
                                    // identifies it in the learn table.
                                    return timeChannel.getVariableName();
                                }

                                return "Unknown";
                            }
                        },
                };
    }

    public boolean isMatchable(Object discovery, BComponent db)
    {
        // Group rows only hold leaves, so they never match a database component; other rows use
        // NMgrLearn's default matching.
        if (discovery instanceof BNDiscoveryGroup) return false;
        return super.isMatchable(discovery, db);
    }
}
