/*
 * A callback that returns the ViewModelStore associated with a given string key.
 */
package app.state;

import androidx.lifecycle.ViewModelStore;

public interface StoreProvider {
    ViewModelStore getViewModelStore(String key);
}
