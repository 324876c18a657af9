/*
 * Defines the discovery (learn) table shared by both EXOline device managers, with columns that
 * read each discovered row according to its runtime type. Group rows show their description in the
 * first column and blanks elsewhere. Leaf rows show their own values, and any other row shows
 * Unknown. Groups can never be matched to existing database components.
 */
package com.galterel.EXOlineDriver.ui.device;

import com.galterel.EXOlineDriver.point.BEXOlineLeaf;
import com.galterel.EXOlineDriver.point.variables.BEXOlineVariableLeaf;
import com.tridium.ndriver.discover.BNDiscoveryGroup;
import com.tridium.ndriver.ui.NMgrLearn;

import javax.baja.sys.BComponent;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrColumn;

public class EXOlineMgrLearn extends NMgrLearn
{
  public EXOlineMgrLearn(BAbstractManager manager)
  {
    super(manager);
  }

  protected MgrColumn[] makeColumns()
  {
    return new MgrColumn[]
    {
      new MgrColumn("Dpe Name")
      {
        public Object get(Object row)
        {
          // A group has no DPE name of its own, so its description fills this column instead.
          if (row instanceof BNDiscoveryGroup)
          {
            BNDiscoveryGroup grp = (BNDiscoveryGroup) row;
            return grp.getDescription();
          }
          else if (row instanceof BEXOlineLeaf)
          {
            BEXOlineLeaf leaf = (BEXOlineLeaf) row;
            return leaf.getDpeName();
          }
          return "Unknown";
        }
      },
      new MgrColumn("Variable Name")
      {
        public Object get(Object row)
        {
          if (row instanceof BNDiscoveryGroup)
          {
            return "";
          }
          else if (row instanceof BEXOlineLeaf)
          {
            BEXOlineLeaf leaf = (BEXOlineLeaf) row;
            return leaf.getVariableName();
          }
          return "Unknown";
        }
      },
      new MgrColumn("EXOline data type")
      {
        public Object get(Object row)
        {
          // Data type and read mode come only from variable leaves. A BEXOlineLeaf that is not a
          // BEXOlineVariableLeaf falls through and shows Unknown.
          if (row instanceof BNDiscoveryGroup)
          {
            return "";
          }
          else if (row instanceof BEXOlineVariableLeaf)
          {
            BEXOlineVariableLeaf leaf = (BEXOlineVariableLeaf) row;
            return leaf.getEXOlineDataType();
          }
          return "Unknown";
        }
      },
      new MgrColumn("Read Write Mode")
      {
        public Object get(Object row)
        {
          if (row instanceof BNDiscoveryGroup)
          {
            return "";
          }
          else if (row instanceof BEXOlineVariableLeaf)
          {
            BEXOlineVariableLeaf leaf = (BEXOlineVariableLeaf) row;
            return leaf.getEXOlineReadMode();
          }
          return "Unknown";
        }
      },

    };
  }

  public boolean isMatchable(Object discovery, BComponent database)
  {
    // Returning false for groups means only non-group rows can be matched; those defer to the base
    // rule.
    if (discovery instanceof BNDiscoveryGroup)
    {
      return false;
    }
    return super.isMatchable(discovery, database);
  }
}
