// Stand-in (plain, members used only) for the in-app messaging campaign cache, which is not served; named as the merged callback code names it.
package inappmessages;

public final class CampaignCache {
    public Object cached;
}
