/*
 * Runs a 20 ms task for 200 ms of real time, then checks that it stops repeating after stop().
 */
package com.fenvania.aly.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class TimeTaskTest {

    @Test
    public void repeatsUntilStopped() throws InterruptedException {
        final AtomicInteger runs = new AtomicInteger();
        TimeTask timeTask = new TimeTask(20, new TimerTask() {
            @Override
            public void run() {
                runs.incrementAndGet();
            }
        });
        timeTask.start();
        Thread.sleep(200);
        timeTask.stop();
        // Lets a run that was in progress at stop() finish before the count is read.
        Thread.sleep(50);
        int runsAtStop = runs.get();
        // About ten runs are due; a floor of three allows for slow scheduling.
        assertTrue(runsAtStop >= 3);
        Thread.sleep(100);
        assertEquals(runsAtStop, runs.get());
    }
}
