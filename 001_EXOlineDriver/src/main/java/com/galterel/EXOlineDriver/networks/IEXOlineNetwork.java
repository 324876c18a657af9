package com.galterel.EXOlineDriver.networks;

import com.galterel.EXOlineDriver.message.EXOlineAnswer;
import com.galterel.EXOlineDriver.message.EXOlineMessage;
import com.tridium.ndriver.comm.NComm;
import com.tridium.ndriver.poll.BNPollScheduler;

import java.text.SimpleDateFormat;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.baja.driver.ping.BPingMonitor;

/**
 * Supplies the shared send logic for EXOline networks. Implementers expose their poll scheduler,
 * ping monitor, NComm and debug flag, and the default methods run each request as a task on one
 * executor thread, then wait for its answer. Interface fields are static, so the executor, request
 * counter and date formatter are shared by every implementing network, and requests from all
 * networks run one at a time. On timeout, interruption or failure the caller gets null instead of
 * an exception.
 */
public interface IEXOlineNetwork {
    public BNPollScheduler getPollScheduler();
    public BPingMonitor getMonitor();
    public NComm getComm();
    public boolean getDebug();

    /**
     * This numbers requests in the debug output. getAndIncrement gives each call its own number
     * across threads and networks.
     */
    static AtomicInteger requestCounter = new AtomicInteger(0);
    static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");

    default EXOlineAnswer sendViaExecutor(EXOlineMessage msg)
    {
        // An exception inside sendRequest is printed, and the task returns null.
        Future<EXOlineAnswer> future = executorService.submit(() -> {
            try {
                return (EXOlineAnswer) this.getComm().sendRequest(msg);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        });

        EXOlineAnswer answer = null;

        try {
            // The 5 seconds count from submission, so they include time spent queued behind other
            // requests.
            answer = future.get(5, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // The task is cancelled, so one that has not started yet never takes the single thread.
            future.cancel(true);
            e.printStackTrace();
        }
        return answer;
    }
    default EXOlineAnswer sendViaSerialExecutor(EXOlineMessage msg)
    {
        int counter = requestCounter.getAndIncrement();
        long requestStartTime = System.currentTimeMillis();
        Future<EXOlineAnswer> future = executorService.submit(() -> {
            try {


                // Each request waits 6 ms on the executor thread before it is sent, so
                // back-to-back requests are at least that far apart.
                Thread.sleep(6);
                if (this.getDebug())
                    System.out.println("[" + createTimeStamp(requestStartTime) + "][" + counter + "][Request]: " + msg.toString());

                // Any exception here, including one raised while building the debug line, is
                // printed and the task yields null.
                EXOlineAnswer answer = (EXOlineAnswer) this.getComm().sendRequest(msg);
                long responseTime = System.currentTimeMillis();

                if (this.getDebug())
                    System.out.println("[" + createTimeStamp(responseTime) + "][" + counter + "][Response]: " + answer.toString());


                return answer;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        });

        EXOlineAnswer answer = null;

        try {
            // Each request gets 10 seconds from submission, queueing included. For example, a
            // request queued behind one that takes 7 seconds has 3 seconds left.
            answer = future.get(10, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            long errorTime = System.currentTimeMillis();
            if (this.getDebug())
                System.out.println("[" + createTimeStamp(errorTime) + "][" + counter + "] failed");

            future.cancel(true);
            e.printStackTrace();
        }
        return answer;

    }
    /**
     * The executor is created once, when the interface is initialized, and its single thread
     * serves every implementing network.
     */
    ExecutorService executorService = Executors.newSingleThreadExecutor();



    static String createTimeStamp(long time)
    {
        // The one formatter is not thread-safe, so the caller and executor threads take turns.
        synchronized (simpleDateFormat) {
            return simpleDateFormat.format(time);
        }
    }
}
