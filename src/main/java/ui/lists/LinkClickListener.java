/*
 * Opens url in a VIEW intent on click. The intent is started from the ClubsAdapter's activity for
 * kind 0 and from an ExternalLinkHandler's context for any other kind.
 */
package ui.lists;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.handlers.ExternalLinkHandler;

public final class LinkClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final String url;

    /**
     * Arguments come in the order url, kind, target, unlike the field order. target must match the
     * kind's cast, or the click throws ClassCastException.
     */
    public LinkClickListener(String u, int k, Object t) {
        this.kind = k;
        this.target = t;
        this.url = u;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0: {
                ClubsAdapter h = (ClubsAdapter) this.target;
                String lurl = this.url;
                h.getClass();
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(lurl));
                h.activity.startActivity(intent);
                break;
            }
            default: {
                ExternalLinkHandler h = (ExternalLinkHandler) this.target;
                String lurl = this.url;
                int i = ExternalLinkHandler.mode;
                h.getClass();
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(lurl));
                h.context.startActivity(intent);
                break;
            }
        }
    }
}
