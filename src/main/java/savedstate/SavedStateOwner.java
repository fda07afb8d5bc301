package savedstate;

import androidx.lifecycle.p_2;

/**
 * Also supplies a SavedStateRegistry on top of the inherited contract.
 */
public interface SavedStateOwner extends p_2 {
    SavedStateRegistry getSavedStateRegistry();
}
