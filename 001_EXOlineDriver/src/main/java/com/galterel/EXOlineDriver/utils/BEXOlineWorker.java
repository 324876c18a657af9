package com.galterel.EXOlineDriver.utils;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.NotRunningException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BWorker;
import javax.baja.util.CoalesceQueue;
import javax.baja.util.Worker;

@NiagaraType
public class BEXOlineWorker extends BWorker
{
    @Override public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BEXOlineWorker.class);
    private CoalesceQueue queue;
    private Worker worker;

    /**
     * Queue and worker are made on first call and then reused. The queue holds many tasks, so a
     * post while another still waits is queued too.
     */
    public Worker getWorker()
    {
        if (worker == null) {
            queue = new CoalesceQueue(1000);
            worker = new Worker(queue);
        }
        return worker;
    }

    /**
     * Throws NotRunningException when the component is not running, or when getWorker has not yet
     * made the queue.
     */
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

    @Override
    public void changed(Property property, Context context)
    {
        super.changed(property, context);
    }
}
