/*
 * Handles two about-screen clicks chosen by an integer fixed at construction. A value of 0 opens a
 * tel: URI through an ACTION_VIEW intent and ignores launch failures. Any other value shows a
 * modal dialog built from the dialog_site_en_construction layout, whose close button dismisses it
 * through a DialogDismissListener; the back key can also cancel it.
 */
package app.about;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import cg.ongsala.sala.R;
import cg.ongsala.sala.views.about_sala.AboutFragment;

import app.dialog.DialogDismissListener;

public final class SiteNoticeListener implements View.OnClickListener {
    public final int actionType;
    public final AboutFragment fragment;

    public SiteNoticeListener(AboutFragment fragment, int actionType) {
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
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this branch relies on the fragment still being attached.
                Dialog dialog = new Dialog(fragment.requireActivity());
                // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before
                // setContentView, or the window rejects the request.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_site_en_construction);
                ((AppCompatButton) dialog.findViewById(R.id.btn_close)).setOnClickListener(new DialogDismissListener(dialog, 1));
                // A ColorDrawable of color 0 is fully transparent, so only the layout's own
                // background shows around the content.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.setCancelable(true);
                dialog.show();
                break;
            }
        }
    }
}
