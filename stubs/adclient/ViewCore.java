// Stand-in for Google Mobile Ads' internal ad view core: binder is the ad manager of a running
// load; none runs here, so it stays null.
package adclient;

public final class ViewCore {
    public ManagerBinder binder;
}
