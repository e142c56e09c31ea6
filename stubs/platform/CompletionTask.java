// Stand-in for the Digital Turbine Ignite SDK's completion step, posted once the service version is known.
package platform;

public interface CompletionTask extends Runnable {
}
