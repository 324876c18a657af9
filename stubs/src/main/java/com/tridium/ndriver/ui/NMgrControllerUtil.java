/* Stand-in for the Niagara framework: only what the EXOline driver uses. */
package com.tridium.ndriver.ui;

import com.tridium.ndriver.discover.BINDiscoveryHost;
import com.tridium.ndriver.discover.BNDiscoveryJob;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.baja.job.BJob;
import javax.baja.sys.Context;
import javax.baja.ui.CommandArtifact;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrController.IMgrCommand;
import javax.baja.workbench.mgr.MgrLearn;

/** Discovery for driver managers: the Discover and Add commands and the discovery run. */
public final class NMgrControllerUtil
{
  private NMgrControllerUtil() {}

  /** How long Discover waits for the job. */
  public static final long DISCOVERY_TIMEOUT_MILLIS = 120_000;

  /** The given commands, with Discover and Add when the manager has discovery. */
  public static IMgrCommand[] makeCommands(IMgrCommand[] commands, BAbstractManager mgr)
  {
    MgrController c = mgr.getController();
    if (c == null || NMgrUtil.getDiscoveryLeafType(mgr) == null) return commands;
    List<IMgrCommand> l = new ArrayList<>(Arrays.asList(commands));
    if (!l.contains(c.discoverCommand)) l.add(c.discoverCommand);
    if (!l.contains(c.addCommand)) l.add(c.addCommand);
    return l.toArray(new IMgrCommand[0]);
  }

  /**
   * Runs a discovery job on the host with its preferences, waits for it and puts what it found
   * in the learn table. A failed job throws.
   */
  public static CommandArtifact doDiscover(BAbstractManager mgr, Context cx) throws Exception
  {
    BINDiscoveryHost host = NMgrUtil.getDiscoveryHost(mgr);
    if (host == null) return null;
    BNDiscoveryPreferences prefs = NMgrUtil.preferencesOf(host);
    BNDiscoveryJob job = (BNDiscoveryJob) host.submitDiscoveryJob(prefs).get();
    if (!job.join(DISCOVERY_TIMEOUT_MILLIS))
    {
      job.cancel();
      throw new Exception("discovery did not end in " + DISCOVERY_TIMEOUT_MILLIS + " ms");
    }
    MgrLearn learn = mgr.getLearn();
    if (learn != null) learn.setJob(job);
    if (BJob.FAILED.equals(job.getJobState()))
      throw new Exception("discovery failed: " + job.getFailure(), job.getFailure());
    if (learn != null) learn.setDiscoveryObjects(job.getDiscoveryObjects());
    return null;
  }
}
