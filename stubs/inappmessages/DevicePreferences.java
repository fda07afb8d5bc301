// Stand-in (plain, members used only) for the in-app messaging preferences, which is not served; named as the merged callback code names it.
package inappmessages;

public interface DevicePreferences {
    void setBoolean(String key, boolean value);
}
