/*
 * Handles the about screen's contact entries by an integer fixed at construction. A value of 0
 * hands a tel: URI to whatever app handles it, and any other value opens a fixed https page. Both
 * launch through ACTION_VIEW intents started from the fragment, and both catch launch failures;
 * only the web branch logs them, under the fragment's log tag.
 */
package app.about;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import cg.ongsala.sala.views.about_sala.AboutFragment;

public final class ContactListener implements View.OnClickListener {
    /**
     * Only 0 selects the phone branch; every other value, negatives included, opens the web page.
     */
    public final int actionType;
    public final AboutFragment fragment;

    public ContactListener(AboutFragment fragment, int actionType) {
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
                    // fillInStackTrace only refreshes the exception's trace and reports nothing,
                    // so a failed call launch leaves no log entry.
                    e.fillInStackTrace();
                }
                break;
            }
            default:
            {
                try {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse("https://twitter.com/exampleorg"));
                    fragment.startActivity(intent2);
                } catch (Exception e2) {
                    String str = AboutFragment.logTag;
                    String message = e2.getMessage();
                    StringBuilder sb = new StringBuilder();
                    sb.append("onCreateDialog: ");
                    sb.append(message);
                    Log.e(str, sb.toString());
                    break;
                }
                break;
            }
        }
    }
}
