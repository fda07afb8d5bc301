/*
 * Shows one Emploi job offer in a bottom sheet dialog. onCreateDialog inflates the full-sheet
 * layout and stores its views in fields. It reads the job from the arguments or the saved state,
 * fills the text views, hiding some rows whose value is null, and attaches handlers that dial,
 * compose an email, open the site or copy text to the clipboard. A sheet callback grows or shrinks
 * the app bar with the sheet state. onSaveInstanceState writes the job under one key, and
 * onViewStateRestored reads it back under the same key. onStart relies on the behavior stored by
 * onCreateDialog, and onCreate locks the host activity to portrait.
 */
package cg.ongsala.sala.views.jobs;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cg.ongsala.sala.R;
import cg.ongsala.sala.model.Emploi;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Date;

import org.jsoup.Jsoup;

import app.ui.FragmentTimeFormatter;

public class JobDetailsFragment extends BottomSheetDialogFragment {


    /**
     * All view fields are assigned in onCreateDialog and used by the handlers attached there.
     */
    public TextView titleView, emailView, telView, bodyView, deadlineView,
            contractView, placeView, categoryView, webUrlView;
    public LinearLayout telContainer, placeContainer, emailContainer, contractCard,telCard,emailCard,
            webCard,
            textCopy;
    public ImageButton callButton, emailButton, webButton;
    public AppBarLayout appBar;
    /**
     * Stored in onCreateDialog so onStart can set the sheet state; the dialog is created before
     * onStart runs.
     */
    public BottomSheetBehavior sheetBehavior;
    public View  divider1, divider2, divider3, divider4, divider5, divider6, divider7;

    /**
     * The offer on display. It stays null when neither the arguments nor the saved state hold one,
     * and then the views keep their layout text. Every handler reads this field at click time, not
     * when the handler is attached.
     */
    public Emploi job;

    public JobDetailsFragment() {
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstance) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstance);
        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sheet_dialog_full, null);
        dialog.setContentView(contentView);
        // The behavior belongs to the content view's parent, the sheet container of
        // BottomSheetDialog, so setContentView has to run before this lookup.
        final BottomSheetBehavior behavior = sheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        // PEEK_HEIGHT_AUTO lets the behavior pick the collapsed height instead of a fixed pixel
        // value.
        sheetBehavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
        appBar = (AppBarLayout) contentView.findViewById(R.id.app_bar_layout);
        divider1 = contentView.findViewById(R.id.divider_1);
        divider2 = contentView.findViewById(R.id.divider_2);
        divider3 = contentView.findViewById(R.id.divider_3);
        divider4 = contentView.findViewById(R.id.divider_4);
        divider5 = contentView.findViewById(R.id.divider_5);
        divider6 = contentView.findViewById(R.id.divider_6);
        divider7 = contentView.findViewById(R.id.divider_7);
        titleView = (TextView) contentView.findViewById(R.id.title);
        emailView = (TextView) contentView.findViewById(R.id.email);
        telView = (TextView) contentView.findViewById(R.id.tel);
        bodyView = (TextView) contentView.findViewById(R.id.body);
        deadlineView = (TextView) contentView.findViewById(R.id.deadline);
        contractView = (TextView) contentView.findViewById(R.id.contract);
        placeView = (TextView) contentView.findViewById(R.id.place);
        categoryView = (TextView) contentView.findViewById(R.id.categorie);
        webUrlView = (TextView) contentView.findViewById(R.id.webUrl);
        callButton = (ImageButton) contentView.findViewById(R.id.image_call);
        emailButton = (ImageButton) contentView.findViewById(R.id.image_email);
        webButton = (ImageButton) contentView.findViewById(R.id.image_web);
        telCard = (LinearLayout) contentView.findViewById(R.id.telCard);
        contractCard = (LinearLayout) contentView.findViewById(R.id.contractCard);
        LinearLayout contractContainer = (LinearLayout) contentView.findViewById(R.id.contractContainer);
        telContainer = (LinearLayout) contentView.findViewById(R.id.telContainer);
        emailCard = (LinearLayout) contentView.findViewById(R.id.emailCard);
        textCopy = (LinearLayout) contentView.findViewById(R.id.textCopy);
        LinearLayout deadlineContainer = (LinearLayout) contentView.findViewById(R.id.container_dead_line);
        placeContainer = (LinearLayout) contentView.findViewById(R.id.placeContainer);
        webCard = (LinearLayout) contentView.findViewById(R.id.webCard);
        LinearLayout categoryContainer = (LinearLayout) contentView.findViewById(R.id.categoryContainer);
        emailContainer = (LinearLayout) contentView.findViewById(R.id.emailContainer);


        // When savedInstance is non-null the arguments are not read: job is read back from the
        // saved state, so the block below fills the views on both paths.
        if (savedInstance == null) {
            Bundle extras = getArguments();
            if (extras != null) {
                // The argument key differs from the saved-state key, which has to match the one in
                // onSaveInstanceState and onViewStateRestored.
                job = extras.getParcelable("cg.ongsala.emploi");
            }
        } else {
            job = savedInstance.getParcelable("cg.ongsala.sala.views.jobs.emploi");
        }

        if(job != null){
            // A null phone shows the no_thing string and hides telContainer.
            if(job.getTel() != null){
                telView.setText(job.getTel());
            }else {
                telView.setText(R.string.no_thing);
                telView.setOnClickListener(null);
                callButton.setOnClickListener(null);
                telContainer.setOnClickListener(null);
                telCard.setOnClickListener(null);
                telContainer.setVisibility(View.GONE);
            }

            if(job.getTitle() != null){
                titleView.setText(job.getTitle());
            }

            // A null email shows no_thing and hides emailCard, not emailContainer.
            if(job.getEmail() != null){
                emailView.setText(job.getEmail());
            }else {
                emailView.setText(R.string.no_thing);
                emailView.setOnClickListener(null);
                emailButton.setOnClickListener(null);
                emailContainer.setOnClickListener(null);
                emailCard.setOnClickListener(null);
                emailCard.setVisibility(View.GONE);
            }

            // A missing contract or city hides its whole card or container, while a missing
            // category below only changes the text and keeps its row visible.
            if(job.getContract() != null){
                contractView.setText(job.getContract());
            }else {
                contractView.setText(R.string.no_thing);
                contractCard.setVisibility(View.GONE);
            }

            if(job.getCity() != null){
                placeView.setText(job.getCity());
            }else {
                placeView.setText(R.string.no_thing);
                placeContainer.setVisibility(View.GONE);
            }

            if(job.getCategory() != null){
                categoryView.setText(job.getCategory());
            }else {
                categoryView.setText(R.string.no_thing);
            }

            // The URL itself is never shown. The label reads more_info in the accent color, and
            // the web handlers open job.getSite().
            if(job.getSite() != null){
                webUrlView.setText(R.string.more_info);
                webUrlView.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
            }else {
                webUrlView.setText(R.string.no_thing);
                webButton.setOnClickListener(null);
                webCard.setOnClickListener(null);
                webCard.setVisibility(View.GONE);
            }

            // Html.fromHtml renders the body's markup as styled text instead of showing the raw
            // tags.
            bodyView.setText(Html.fromHtml(job.getBody()));

            // The deadline is formatted relative to the moment the dialog is built, so the text
            // does not change while the sheet stays open.
            deadlineView.setText(
                    FragmentTimeFormatter.formatRelative(getActivity(), new Date(), job.getDeadline()).replace("moiss", "mois"));
        }


        // telView, callButton and telContainer share the same handler. ACTION_DIAL opens the
        // dialer with the number filled in but does not place the call. Any exception, such as no
        // app handling the intent, is swallowed, so the tap then does nothing.
        telView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + job.getTel()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + job.getTel()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        telContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + job.getTel()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        // emailView, emailButton and emailContainer share this handler. SENDTO with a bare mailto:
        // URI restricts the choice to email apps, the address goes in EXTRA_EMAIL as a one-element
        // array, and the subject is the job title. The resolveActivity check skips startActivity
        // when no app can take the intent.
        emailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String[] addresses = { job.getEmail()};
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra(Intent.EXTRA_EMAIL, addresses);
                    intent.putExtra(Intent.EXTRA_SUBJECT, job.getTitle());
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } catch (Exception e) {
                }
            }
        });

        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String[] addresses = { job.getEmail()};
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra(Intent.EXTRA_EMAIL, addresses);
                    intent.putExtra(Intent.EXTRA_SUBJECT, job.getTitle());
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(intent);
                    }

                } catch (Exception e) {
                }
            }
        });

        emailContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String[] addresses = { job.getEmail()};
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra(Intent.EXTRA_EMAIL, addresses);
                    intent.putExtra(Intent.EXTRA_SUBJECT, job.getTitle());
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(intent);
                    }

                } catch (Exception e) {
                }
            }
        });

        // webButton and webCard open the site with ACTION_VIEW, and any exception, such as no
        // browser, is swallowed.
        webButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(job.getSite()));
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        webCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(job.getSite()));
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        // A tap on emailCard copies the address rather than composing a mail; the toast confirms
        // the copy.
        emailCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                        getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("text", job.getEmail());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), "email copié", Toast.LENGTH_SHORT).show();
            }
        });

        // telCard works the same way for the phone number: it copies rather than dials.
        telCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                        getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("text", job.getTel());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), "contact copié", Toast.LENGTH_SHORT).show();
            }
        });

        // A long press copies the body as plain text, with Jsoup dropping the tags. Returning
        // false leaves the long click unconsumed, so the view skips the long-press haptic feedback
        // and other long-click handling may still run.
        textCopy.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                        getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                String html = job.getBody();
                // parses the HTML body so that its plain text can be copied
                clipboard.setPrimaryClip(ClipData.newPlainText("text", Jsoup.parse(html).text()));
                Toast.makeText(getActivity(), "text copié", Toast.LENGTH_SHORT).show();

                return false;
            }
        });


        contentView.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The app bar starts with zero height and is only given a real height when the sheet
        // reaches state 3 in the callback below.
        ViewGroup.LayoutParams appBarParams = appBar.getLayoutParams();
        appBarParams.height = 0;
        appBar.setLayoutParams(appBarParams);

        // onSlide is left empty, so the app bar changes only when a state is reached, not while
        // the sheet is dragged.
        BottomSheetBehavior.BottomSheetCallback callback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {

                // State 3 sizes the app bar to the theme's actionBarSize, or 0 when the attribute
                // is unset. State 4 shrinks it back to zero, and state 5 calls dismiss(), as the close
                // button does.
                if(3 == newState){
                    TypedArray styledAttributes = getContext().getTheme()
                            .obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
                    // getDimension returns pixels as a float and the cast truncates it; for
                    // example, 56.7 becomes 56.
                    int height = (int) styledAttributes.getDimension(0, 0);
                    styledAttributes.recycle();
                    ViewGroup.LayoutParams params = appBar.getLayoutParams();
                    params.height = height;
                    appBar.setLayoutParams(params);
                }

                if(4 == newState){
                    ViewGroup.LayoutParams params = appBar.getLayoutParams();
                    params.height = 0;
                    appBar.setLayoutParams(params);
                }
                if(5 == newState){
                    dismiss();
                }
            }
        };
        // replaces every registered callback with this one
        behavior.setBottomSheetCallback(callback);
        return dialog;
    }

    /**
     * Any exception from the orientation request is ignored, and creation goes on without it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }
    }

    /**
     * Cancelling runs no extra code here.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The job is written under the key that onCreateDialog and onViewStateRestored read back.
        // putParcelable requires Emploi to be Parcelable.
        outState.putParcelable("cg.ongsala.sala.views.jobs.emploi", job);

    }

    /**
     * Collapses the sheet when the dialog starts.
     */
    @Override
    public void onStart() {
        super.onStart();

        // onStart runs again each time the dialog becomes visible, for example after returning
        // from the dialer or browser, so the sheet collapses again every time.
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void onViewStateRestored(final Bundle inState) {
        super.onViewStateRestored(inState);
        // inState is null on a first creation, and then the job read from the arguments is kept.
        // Otherwise the job is replaced by the saved copy after onCreateDialog has already filled
        // the views from the same key.
        if (inState != null) {
            job = inState.getParcelable("cg.ongsala.sala.views.jobs.emploi");
        }
    }

}
