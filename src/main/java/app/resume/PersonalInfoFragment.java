/*
 * Edits the personal details and the profile picture of the resume. Each text field is filled from
 * personalInfo and writes every change back to it through a watcher. The picture is chosen with
 * the system document picker. onActivityResult takes a lasting read grant on the chosen URI and
 * saves it in the default shared preferences under "uploadingBackImageUri". That stored string
 * links the result handler, onCreateView and onResume: both of the latter read it and load the
 * picture into profileImage with Glide, so the picture survives view recreation and app restarts.
 */
package app.resume;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cg.ongsala.sala.R;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import app.dialog.DialogDismissListener;
import listeners.ImageClickListener;
import model.PersonalInfo;
import base.BaseFragment;
import base.SimpleTextWatcher;

public class PersonalInfoFragment extends BaseFragment {
    public PersonalInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Request code for the picture picker; onActivityResult handles no other code.
     */
    public static final int REQUEST_NONE = 0;

    /**
     * URI of the current picture; it stays null until a pick succeeds or a stored URI is found,
     * and onResume reloads only when it is non-null.
     */
    public Uri backImageUri;
    /**
     * Assigned in onCreateView, so onResume can only load into it after the view has been created.
     */
    public CircleImageView profileImage;

    /** Lets the user choose a profile picture; onActivityResult stores it. */
    public void pickProfileImage() {
        // The document picker returns a URI that can take a persistable grant, which is what lets
        // the picture be read again after a restart.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_NONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chosen picture is kept (with a lasting read grant) under "uploadingBackImageUri";
        // onResume, which follows, loads it.
        if (requestCode == REQUEST_NONE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            backImageUri = data.getData();
            // Without the persistable grant, reading the URI in a later process would fail; the
            // call throws SecurityException if the provider offered no persistable grant.
            requireContext().getContentResolver().takePersistableUriPermission(backImageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // apply writes to disk in the background, but the new value can be read in memory at
            // once, so the following onResume already sees it.
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("uploadingBackImageUri", backImageUri.toString()).apply();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_personal_info, container, false);

        // Every watcher below captures this one object and writes into it.
        final PersonalInfo info = getResume().personalInfo;

        profileImage = inflate.findViewById(R.id.profile_image);

        EditText name = inflate.findViewById(R.id.input_name);

        name.setText(info.name);
        name.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                info.name = s.toString();
            }
        });

        EditText birthdate = inflate.findViewById(R.id.input_date);
        birthdate.setText(info.birthDate);
        birthdate.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                info.birthDate = s.toString();
            }
        });

        EditText objectif = inflate.findViewById(R.id.input_objectif);
        objectif.setText(info.objective);
        objectif.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                info.objective = s.toString();
            }

        });

        EditText job = inflate.findViewById(R.id.input_job_title);
        job.setText(info.jobTitle);
        job.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                info.jobTitle = s.toString();
            }

        });



        EditText add1 = inflate.findViewById(R.id.input_address1);
        add1.setText(info.address1);
        add1.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               info.address1 = s.toString();
            }
        });
        EditText add2 = inflate.findViewById(R.id.input_address2);
        add2.setText(info.address2);
        add2.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                info.address2 = s.toString();
            }
        });
        EditText phone = inflate.findViewById(R.id.input_phone);
        phone.setText(info.phone);
        phone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                info.phone = s.toString();
            }

        });
        EditText email = inflate.findViewById(R.id.input_email);
        email.setText(info.email);
        email.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                info.email = s.toString();
            }
        });



        FloatingActionButton fab = inflate.findViewById(R.id.fabAddPicture);
        fab.setOnClickListener(new DialogDismissListener(this, 3));
        profileImage.setOnClickListener(new ImageClickListener(this, 2));


        // Restores a picture chosen earlier and sets backImageUri, so onResume loads it again with
        // its own options.
        if(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("uploadingBackImageUri", null) != null) {
            backImageUri = Uri.parse(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("uploadingBackImageUri", null));
            Glide.with(getActivity()).load(backImageUri).into(profileImage);
        }


        return inflate;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Logs at error level on every resume.
        Log.e("sala_log", "called parser");

        // backImageUri becomes non-null only on paths where the preference holds a string, so
        // Uri.parse gets a value here.
        if (backImageUri != null) {
            // Reads the stored string again rather than using the field, so the picture shown is
            // always the one last saved.
            backImageUri = Uri.parse(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("uploadingBackImageUri", null));
            // The launcher icon shows while the image loads, and fitCenter scales it to fit inside
            // the view.
            Glide.with(getActivity()).load(backImageUri).placeholder(R.mipmap.ic_launcher).fitCenter().into(profileImage);
        }
    }

}
