// Stand-in for the Digital Turbine Ignite SDK's log holder; its logger is unset until the SDK sets one.
package app.ignite.log;

import com.fyber.inneractive.sdk.ignite.k_2;

public final class IgniteLog {
    public static final IgniteLog instance = new IgniteLog();
    public k_2 logger;
}
