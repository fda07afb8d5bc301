/*
 * Dispatches a click on the about screen by an integer chosen at construction. A value of 0 hands
 * the click to the fragment's onPrimaryClick, and every other value opens a fixed https page
 * through an ACTION_VIEW intent started from the fragment.
 */
package app.about;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import cg.ongsala.sala.views.about_sala.AboutFragment;

public final class AboutClickListener implements View.OnClickListener {
    /**
     * Only 0 is matched in onClick, so any other number, including a negative one, takes the web
     * page branch.
     */
    public final int actionType;
    public final AboutFragment fragment;

    public AboutClickListener(AboutFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = actionType;
        AboutFragment fragment = this.fragment;
        switch (i) {
            case 0:
            {
                fragment.onPrimaryClick();
                break;
            }
            default:
            {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://www.linkedin.com/company/exampleorg"));
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    // A failed launch, such as when no app can handle the link, is logged with the
                    // exception message rather than rethrown, so the click ends without an error
                    // reaching the view.
                    String str = AboutFragment.logTag;
                    String message = e.getMessage();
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
