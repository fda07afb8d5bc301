// Stand-in (plain, members used only) for the Crashlytics native component, which is not served; named as the merged callback code names it.
package crashreports;

public interface NativeComponent {
}
