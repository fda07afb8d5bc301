package app.state;

import androidx.lifecycle.t0_2;

/**
 * It has one abstract method, so a lambda can implement it.
 */
public interface StoreProvider {
    t0_2 findViewModel(String key);
}
