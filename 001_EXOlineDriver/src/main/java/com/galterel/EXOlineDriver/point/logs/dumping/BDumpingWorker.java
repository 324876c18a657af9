package com.galterel.EXOlineDriver.point.logs.dumping;

import com.galterel.EXOlineDriver.utils.BEXOlineWorker;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The worker a log's ASYNC actions are posted to, so a dump runs off the caller's thread. It
 * queues and runs them as BEXOlineWorker does.
 */
@NiagaraType
public class BDumpingWorker extends BEXOlineWorker
{
    @Override public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BDumpingWorker.class);
}
