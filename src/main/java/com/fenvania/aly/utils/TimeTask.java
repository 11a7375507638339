/*
 * Both the Timer and its TimerTask are single-use: a second start(), or start() after stop(),
 * throws IllegalStateException.
 */
package com.fenvania.aly.utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a task at once on start() and then every delay ms on its own timer thread, until stop().
 */
public class TimeTask {

    private final int delay;
    private final TimerTask task;
    private final Timer timer = new Timer();

    public TimeTask(int delay, TimerTask task) {
        this.delay = delay;
        this.task = task;
    }

    public void start() {
        timer.schedule(task, 0, delay);
    }

    public void stop() {
        // A run already in progress is allowed to finish; no later run starts.
        timer.cancel();
    }
}
