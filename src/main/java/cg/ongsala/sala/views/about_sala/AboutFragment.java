/*
 * A modal bottom sheet showing app information, built entirely in onCreateDialog. That method
 * inflates the about layout and fills in the installed version name. It sets click handlers for
 * contact, social and website entries, then replaces them with the app.about listeners. A sheet
 * callback gives the top app bar zero height while the sheet is collapsed and action-bar height
 * when it is fully expanded, and dismisses the fragment once the sheet is hidden.
 */
package cg.ongsala.sala.views.about_sala;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.about.AboutClickListener;
import app.about.ContactListener;
import app.about.SiteNoticeListener;
import app.about.SocialLinkListener;
import app.about.WebsiteListener;

import cg.ongsala.sala.R;
import cg.ongsala.sala.utils.Constant;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class AboutFragment extends BottomSheetDialogFragment {


    /**
     * Uses the class's toString, so log lines are tagged "class" followed by the fully qualified
     * class name.
     */
    public static final String logTag = AboutFragment.class.toString();

    @SuppressLint("RestrictedApi")
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog here.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Inflated with no parent because setContentView on the next line attaches it to the sheet
        // container.
        @SuppressLint("InflateParams") View view = View.inflate(getContext(), R.layout.about_app, null);
        dialog.setContentView(view);
        // The behavior is read from the view's parent, which exists only after setContentView has
        // placed the layout in the sheet. These two lines must therefore stay in this order.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        // The collapsed height is computed by the behavior instead of being a fixed value.
        behavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);

        final AppBarLayout appBar = view.findViewById(R.id.app_bar_layout);

        TextView cgu = view.findViewById(R.id.cgu);

        TextView versionName = view.findViewById(R.id.version_app);

        try {
            // Reads versionName of the app's own installed package. If the lookup fails, the field
            // keeps its layout text and only a log line is written.
            versionName.setText(requireActivity().getPackageManager().getPackageInfo(requireActivity().getPackageName(), 0).versionName);

        } catch (PackageManager.NameNotFoundException e) {
            Log.e(logTag, "onCreateDialog: " + e.getMessage());
        }


        //Close
        view.findViewById(R.id.bt_close).setOnClickListener(new AboutClickListener(this, 0)); // dismiss dialog

        //Social link
        view.findViewById(R.id.facebook).setOnClickListener(v -> {
            v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Constant.UrlUtil.FACEBOOK_URL));

        });

        //SMS
        view.findViewById(R.id.container_tel).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Uses the SMS MIME type with the number in the "address" extra rather than an sms:
            // data URI.
            intent.setType("vnd.android-dir/mms-sms");
            intent.putExtra("address", Constant.TEL);
            v.getContext().startActivity(intent);
        });


        //Open Web Site
        view.findViewById(R.id.tel).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Constant.UrlUtil.SITE_URL);
            v.getContext().startActivity(intent);
        });

        //Call
        view.findViewById(R.id.img_tel).setOnClickListener(v -> {
            // ACTION_DIAL opens the dialer with the number and needs no permission.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constant.TEL));
            v.getContext().startActivity(intent);
        });


        //Open mail box
        view.findViewById(R.id.linkeding).setOnClickListener(v -> {
            // ACTION_SENDTO with a mailto URI limits handlers to mail apps. The address comes from
            // string resources, and the chooser lets the user pick an app each time.
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", getString(R.string.email_sala), null));
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Demande de renseignement");
            v.getContext().startActivity(Intent.createChooser(emailIntent, "Envoyer un mail..."));
        });

        //Social link
        view.findViewById(R.id.instagram).setOnClickListener(v -> {
            v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Constant.UrlUtil.INSTAGRAM_URL));
        });

        //Social link
        view.findViewById(R.id.twitter).setOnClickListener(v -> {
            v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Constant.UrlUtil.TWITTER_URL));
        });
        //Open Web Site
        view.findViewById(R.id.web_site).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Constant.UrlUtil.SITE_URL);
            v.getContext().startActivity(intent);
        });

        //Open Web Site
        cgu.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Constant.UrlUtil.CGU_URL);
            v.getContext().startActivity(intent);
        });

        // The sheet's buttons run the app/about listeners, set last so that they replace the
        // handlers above: the whole phone row opens the dialer, LinkedIn opens its page and the
        // CGU link shows the site notice.
        view.findViewById(R.id.container_tel).setOnClickListener(new ContactListener(this, 0));
        view.findViewById(R.id.tel).setOnClickListener(new SiteNoticeListener(this, 0));
        view.findViewById(R.id.img_tel).setOnClickListener(new WebsiteListener(this, 0));
        view.findViewById(R.id.linkeding).setOnClickListener(new AboutClickListener(this, 1));
        view.findViewById(R.id.twitter).setOnClickListener(new ContactListener(this, 1));
        view.findViewById(R.id.facebook).setOnClickListener(new SocialLinkListener(this, 0));
        view.findViewById(R.id.instagram).setOnClickListener(new SocialLinkListener(this, 1));
        view.findViewById(R.id.web_site).setOnClickListener(new WebsiteListener(this, 1));
        cgu.setOnClickListener(new SiteNoticeListener(this, 1));

        // The app bar starts at zero height, matching the collapsed state the callback also
        // produces.
        ViewGroup.LayoutParams params = appBar.getLayoutParams();
        params.height = 0;
        appBar.setLayoutParams(params);

        // Only state changes matter; onSlide is left empty, so the bar height jumps at each state
        // change instead of following the drag.
        BottomSheetBehavior.BottomSheetCallback bottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(@NonNull View v, int newState) {
                if (BottomSheetBehavior.STATE_EXPANDED == newState) {
                    // Resolves actionBarSize from the current theme in pixels, with 0 if the theme
                    // lacks it. For example, 56dp on a 2.0-density screen gives 112, and the int
                    // cast drops any fraction.
                    TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(
                            new int[]{android.R.attr.actionBarSize});
                    int actionBarHeight = (int) styledAttributes.getDimension(0, 0);
                    // A TypedArray must be recycled once read and must not be used afterwards.
                    styledAttributes.recycle();

                    ViewGroup.LayoutParams params = appBar.getLayoutParams();
                    params.height = actionBarHeight;
                    appBar.setLayoutParams(params);

                }

                // Dragging, settling and half-expanded states fall through all three checks and
                // leave the height unchanged.
                if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
                    ViewGroup.LayoutParams params = appBar.getLayoutParams();
                    params.height = 0;
                    appBar.setLayoutParams(params);
                }

                if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                    // A sheet swiped fully down is dismissed, so the fragment does not remain
                    // attached behind an invisible sheet.
                    AboutFragment.this.dismiss();
                }


            }


        };

        // Register the callback only once
        behavior.addBottomSheetCallback(bottomSheetBehaviorCallback);


        // Every listener and the sheet callback are set before the dialog is returned and shown.
        return dialog;


    }

    /**
     * Cancelling needs no handling beyond what the dialog already does.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {

    }

    /** The sheet's close button: dismisses the sheet. */
    public void onPrimaryClick() {
        dismiss();
    }


}
