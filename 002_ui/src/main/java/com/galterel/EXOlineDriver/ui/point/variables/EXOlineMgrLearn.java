/*
 * Defines the discovery table for EXOline points. Four columns each turn a discovered object into
 * a cell value by checking its runtime type. Discovery groups show only their description, and
 * leaves show their DPE name, variable name, data type and read mode. Groups are also kept out of
 * matching against existing components, so only leaf rows can match.
 */
package com.galterel.EXOlineDriver.ui.point.variables;

import com.galterel.EXOlineDriver.point.BEXOlineLeaf;
import com.galterel.EXOlineDriver.point.variables.BEXOlineVariableLeaf;
import com.tridium.ndriver.discover.BNDiscoveryGroup;
import com.tridium.ndriver.ui.NMgrLearn;

import javax.baja.sys.BComponent;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrColumn;

/**
 * EXOlineMgrLearn, describes what will occur during the Learn function of a PointDeviceExt
 */
public class EXOlineMgrLearn extends NMgrLearn
{
    /**
    * Constructor
    * @param manager
    */
    public EXOlineMgrLearn(BAbstractManager manager)
    {
        super(manager);
    }

    /**
     * Columns shown in the discovery table
     */
    protected MgrColumn[] makeColumns()
    {
        return new MgrColumn[] {
            new MgrColumn("Dpe Name")
            {
                @Override
                public Object get(Object o)
                {
                    // A group fills only this column with its description and leaves the other
                    // three blank, so its row reads as a heading for the leaves under it.
                    if (o instanceof BNDiscoveryGroup)
                    {
                        BNDiscoveryGroup grp = (BNDiscoveryGroup)o;
                        return grp.getDescription();
                    }
                    if (o instanceof BEXOlineLeaf)
                    {
                        BEXOlineLeaf leaf = (BEXOlineLeaf)o;
                        return leaf.getDpeName();
                    }
                    // Any object that is neither a group nor an EXOline leaf shows this
                    // placeholder text.
                    return "Unknown";
                }
            },
            new MgrColumn("Variable Name")
            {
                @Override
                public Object get(Object o)
                {
                    // Groups carry no variable name, so the cell is left empty rather than marked
                    // unknown.
                    if (o instanceof BNDiscoveryGroup) return "";
                    if (o instanceof BEXOlineLeaf)
                    {
                        BEXOlineLeaf leaf = (BEXOlineLeaf)o;
                        return leaf.getVariableName();
                    }
                    return "Unknown";
                }
            },
            new MgrColumn("EXOline data type")
            {
                @Override
                public Object get(Object o)
                {
                    if (o instanceof BNDiscoveryGroup) return "";
                    // This column and the read mode column need the narrower BEXOlineVariableLeaf.
                    // A BEXOlineLeaf of another kind still shows its names in the first two
                    // columns, but shows "Unknown" here.
                    if (o instanceof BEXOlineVariableLeaf)
                    {
                        BEXOlineVariableLeaf leaf = (BEXOlineVariableLeaf)o;
                        return leaf.getEXOlineDataType();
                    }
                    return "Unknown";
                }
            },
            new MgrColumn("Read Write Mode")
            {
                @Override
                public Object get(Object o)
                {
                    if (o instanceof BNDiscoveryGroup) return "";
                    if (o instanceof BEXOlineVariableLeaf)
                    {
                        BEXOlineVariableLeaf leaf = (BEXOlineVariableLeaf)o;
                        return leaf.getEXOlineReadMode();
                    }
                    return "Unknown";
                }
            }
        };
    }

    @Override
    public boolean isMatchable(Object discovery, BComponent database)
    {
        // A group row is never matched to an existing point. Every other discovered object falls
        // through to the base NMgrLearn rule.
        if (discovery instanceof BNDiscoveryGroup) return false;
        return super.isMatchable(discovery, database);
    }
}
