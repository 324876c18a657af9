/*
 * Learn table for discovered alarms with a single column: each leaf's variable name, a blank for
 * groups, and Unknown for any other row. Groups are excluded from matching against existing
 * points.
 */
package com.galterel.EXOlineDriver.ui.point.alarms;

import com.galterel.EXOlineDriver.point.BEXOlineLeaf;
import com.tridium.ndriver.discover.BNDiscoveryGroup;
import com.tridium.ndriver.ui.NMgrLearn;

import javax.baja.sys.BComponent;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrColumn;

public class EXOlineAlarmMgrLearn extends NMgrLearn
{
  public EXOlineAlarmMgrLearn(BAbstractManager manager)
  {
    super(manager);
  }

  protected MgrColumn[] makeColumns()
  {
    return new MgrColumn[]
    {
      new MgrColumn("Alarm Name")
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
      }
    };
  }

  public boolean isMatchable(Object discovery, BComponent database)
  {
    // Only non-group rows reach the base matching rule, so a group never pairs with an alarm
    // point.
    if (discovery instanceof BNDiscoveryGroup)
    {
      return false;
    }
    return super.isMatchable(discovery, database);
  }
}
