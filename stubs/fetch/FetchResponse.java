// Stand-in (plain, members used only) for the in-app messaging fetch response, which is not served; named as the merged callback code names it.
package fetch;

import java.util.List;

public interface FetchResponse {
    List<?> getMessages();
}
