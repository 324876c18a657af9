/*
 * Builds a tuning policy map whose default policy does not write points when they become enabled,
 * when the device comes up or when the station starts; every other setting keeps its BTuningPolicy
 * default.
 */
package com.galterel.EXOlineDriver.tunningPolicies;

import javax.baja.driver.point.BTuningPolicy;
import javax.baja.driver.point.BTuningPolicyMap;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BEXOlineTuningPolicyMap extends BTuningPolicyMap
{
  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEXOlineTuningPolicyMap.class);
  
  public BEXOlineTuningPolicyMap()
  {
    BTuningPolicy def = new BTuningPolicy();
    def.setWriteOnEnabled(false);
    def.setWriteOnUp(false);
    def.setWriteOnStart(false);
    setDefaultPolicy(def);
  }
}
