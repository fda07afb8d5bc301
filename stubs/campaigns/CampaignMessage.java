// Stand-in (plain, members used only) for an in-app messaging campaign, which is not served; named as the merged callback code names it.
package campaigns;

import java.util.List;

public interface CampaignMessage {
    boolean isTestCampaign();

    List<?> getTriggers();
}
