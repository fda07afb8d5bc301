/*
 * Handles the about screen's phone and website entries by an integer fixed at construction. A
 * value of 0 opens a tel: URI and any other value opens a fixed https site. A failed call launch
 * is ignored, while a failed site launch shows a short toast with the alert_error string.
 */
package app.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cg.ongsala.sala.R;
import cg.ongsala.sala.views.about_sala.AboutFragment;

public final class WebsiteListener implements View.OnClickListener {
    /**
     * Only 0 is matched; every other value takes the website branch.
     */
    public final int actionType;
    public final AboutFragment fragment;

    public WebsiteListener(AboutFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = actionType;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
            {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("tel:000000000"));
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
                break;
            }
            default:
            {
                try {
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://exampleorg.example/")));
                } catch (Exception e) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.alert_error), 0).show();
                }
                break;
            }
        }
    }
}
