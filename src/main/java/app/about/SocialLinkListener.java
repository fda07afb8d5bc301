/*
 * Opens one of two fixed profile pages, chosen by an integer set at construction. A value of 0
 * selects the first URL and any other value selects the second, each launched as an ACTION_VIEW
 * intent from the fragment.
 */
package app.about;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import cg.ongsala.sala.views.about_sala.AboutFragment;

public final class SocialLinkListener implements View.OnClickListener {
    public final int actionType;
    public final AboutFragment fragment;

    public SocialLinkListener(AboutFragment fragment, int actionType) {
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
                    intent.setData(Uri.parse("https://www.facebook.com/exampleorg"));
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    // A failure on the first page is dropped without logging, while the other
                    // branch logs its failure under the fragment's log tag.
                    e.fillInStackTrace();
                }
                break;
            }
            default:
            {
                try {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse("https://www.instagram.com/exampleorg/"));
                    fragment.startActivity(intent2);
                } catch (Exception e2) {
                    // The message is the onCreateDialog: prefix followed by the exception's
                    // message. When getMessage returns null, StringBuilder appends the text null.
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
