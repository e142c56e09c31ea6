// Stand-in for a shrunk library class that holds an animation's host (field b).
package com.facebook.internal;

public class g_2 {
    public Object b;

    // As Play Billing's consume listener (tasks.TaskRunnable 27): told the consume's result.
    public void k(Object billingResult) {
    }
}
