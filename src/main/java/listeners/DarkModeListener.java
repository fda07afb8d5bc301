/*
 * Saves the switch state before changing the night mode, so the choice is already in the
 * preferences when the change recreates the activity. apply() updates the in-memory preferences at
 * once and writes to disk in the background.
 */
package listeners;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import cg.ongsala.sala.views.MainActivity;

/** The drawer's night-mode switch: stores "darkMode" and applies the night mode. */
public final class DarkModeListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;
    public final int kind;

    public DarkModeListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.prefsHelper.prefs.edit().putBoolean("darkMode", isChecked).apply();
        AppCompatDelegate.setDefaultNightMode(isChecked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
