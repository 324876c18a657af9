/*
 * Keeps one process-wide point count in an AtomicInteger; only increment(int) is public, and it
 * adds step atomically, including a negative step.
 */
package com.galterel.EXOlineDriver.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class EXOlinePointCounter
{
    static private AtomicInteger pointCount = new AtomicInteger(0);
    private static int get() { return pointCount.get(); }
    private static void increment() { increment(1); }
    public static void increment(int step) { pointCount.addAndGet(step); }
}
