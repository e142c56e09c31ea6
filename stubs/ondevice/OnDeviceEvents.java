// Stand-in for the Facebook SDK's on-device processing (named only as the crash shield's key).
package ondevice;

public final class OnDeviceEvents {
}
