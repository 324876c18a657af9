package com.galterel.EXOlineDriver.point.logs.dumping;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.NotRunningException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BWorker;
import javax.baja.util.CoalesceQueue;
import javax.baja.util.Worker;

/**
 * The worker a log's ASYNC actions are posted to, so a dump runs off the caller's thread.
 */
@NiagaraType
public class BDumpingWorker extends BWorker
{
    @Override public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BDumpingWorker.class);

    private CoalesceQueue queue;
    private Worker worker;

    public Worker getWorker()
    {
        if (worker == null) {
            queue = new CoalesceQueue(1);
            worker = new Worker(queue);
        }
        return worker;
    }

    public void postAsync(Runnable r)
    {
        if (isRunning() && queue != null)
        {
            queue.enqueue(r);
        }
        else
        {
            throw new NotRunningException();
        }
    }
}
