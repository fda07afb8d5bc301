// Stand-in (plain, members used only) for the in-app messaging test-device helper, which is not served; named as the merged callback code names it.
package inappmessages;

public final class TestDeviceHelper {
    public boolean testDevice;
    public boolean freshInstall;
    public int fetchCount;
    public DevicePreferences preferences;
}
