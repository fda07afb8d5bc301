/*
 * Edits one resume entry of a chosen kind (school, project or experience) and returns it to the
 * caller as intent extras. onCreate picks the layout from the "type" extra and adds a text watcher
 * to each input so the string fields follow the text. When an "id" extra is present, onCreate also
 * fills the inputs from the extras. The save menu item checks the inputs and, if they pass, puts
 * the field values into a result intent with RESULT_OK and finishes. The static helpers convert
 * between a ResumeEntry and the same extra keys, so callers can build the launch intent and read
 * the result.
 */
package cg.ongsala.sala.views.resume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;

import base.BaseActivity;
import cg.ongsala.sala.R;
import model.ResumeEntry;
import base.SimpleTextWatcher;

public class EditActivity extends BaseActivity{
    //Input UI Elements
    public EditText yearInput;
    public EditText titleInput;
    public EditText detailInput;
    public EditText subtitleInput;
    public EditText descriptionInput;
    public TextInputLayout yearLayout;
    public TextInputLayout titleLayout;
    public TextInputLayout detailLayout;
    public TextInputLayout subtitleLayout;
    public TextInputLayout descriptionLayout;

    // entry data
    public static final int DEFAULT_ID = 0;
    /**
     * -1 marks a new entry. It is replaced only when the launch intent carries an "id" extra, and
     * the save step adds "id" to the result only when it is not -1, so the extra tells an edit
     * apart from an addition.
     */
    public int entryId = -1;
    /**
     * These strings follow the inputs through the text watchers and are what the save step
     * returns. They start empty, so a new entry has no null values before the user types.
     */
    public String year = "";
    public String title = "";
    public String details = "";
    public String subtitle = "";
    public String description = "";

    // special fields
    public boolean subtitleRequired = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // set the view contents and subtitle requirement based on resume entry type
        switch (intent.getStringExtra("type"))
        {
            // Only these three "type" values set a layout and bar title, and the input ids looked
            // up below must exist in each of these layouts.
            case "school":
                setContentView(R.layout.activity_edit_school);
                getSupportActionBar().setTitle(R.string.resume_title_school);
                break;
            case "project":
                setContentView(R.layout.activity_edit_project);
                getSupportActionBar().setTitle(R.string.resume_title_project);
                // Projects are the only type whose subtitle may be left empty; the save check
                // reads this flag.
                subtitleRequired = false;
                break;
            case "experience":
                setContentView(R.layout.activity_edit_experience);
                getSupportActionBar().setTitle(R.string.resume_title_experience);
                break;
        }

        // link up UI elements from view
        yearInput = findViewById(R.id.input_year);
        titleInput = findViewById(R.id.input_title);
        detailInput = findViewById(R.id.input_detail);
        subtitleInput = findViewById(R.id.input_subtitle);
        descriptionInput = findViewById(R.id.input_description);
        yearLayout = findViewById(R.id.input_layout_year);
        titleLayout = findViewById(R.id.input_layout_title);
        detailLayout = findViewById(R.id.input_layout_detail);
        subtitleLayout = findViewById(R.id.input_layout_subtitle);
        descriptionLayout = findViewById(R.id.input_layout_description);

        // Each watcher copies the whole current text into its field on every change, so the save
        // step returns the fields rather than reading the EditTexts again.
        yearInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                year = s.toString();
            }
        });
        titleInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                title = s.toString();
            }
        });
        detailInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                details = s.toString();
            }
        });
        subtitleInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                subtitle = s.toString();
            }
        });
        descriptionInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                description = s.toString();
            }
        });

        // fill fields with data passed from intent
        if (intent.hasExtra("id"))
        {
            // For an existing entry the fields are set first and then each input's setText runs.
            // Because the watchers are already registered, setText also writes the same text back
            // into the fields.
            entryId = intent.getIntExtra("id", -1);
            year = intent.getStringExtra("year");
            title = intent.getStringExtra("title");
            details = intent.getStringExtra("details");
            subtitle = intent.getStringExtra("subtitle");
            description = intent.getStringExtra("description");

            yearInput.setText(year);
            titleInput.setText(title);
            detailInput.setText(details);
            subtitleInput.setText(subtitle);
            descriptionInput.setText(description);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save)
        {
            // Every check runs rather than stopping at the first failure, so all empty inputs get
            // their error marks at once.
            boolean requiredFieldsValid = true;
            // Check if the all the required fields are filled
            // year
            if (TextUtils.isEmpty(yearInput.getText())) {
                yearLayout.setError("This field is required");
                requiredFieldsValid = false;
            }

            // title
            if (TextUtils.isEmpty(titleInput.getText())) {
                titleLayout.setError("This field is required");
                requiredFieldsValid = false;
            }

            // detail
            if (TextUtils.isEmpty(detailInput.getText())) {
                detailLayout.setError("This field is required");
                requiredFieldsValid = false;
            }

            // description
            if (TextUtils.isEmpty(descriptionInput.getText())) {
                descriptionLayout.setError("This field is required");
                requiredFieldsValid = false;
            }

            //subtitle if required
            if (subtitleRequired && TextUtils.isEmpty(subtitleInput.getText())) {
                // A missing required subtitle skips the save branch even though
                // requiredFieldsValid stays true, so control falls through to the toast. Example:
                // a school entry with everything filled but the subtitle ends here and returns
                // false. The same input for a project, where subtitleRequired is false, reaches
                // the else branch and is saved.
                subtitleLayout.setError("This field is required");
            }
            else if (requiredFieldsValid)
            {
                // return result
                Intent upIntent = new Intent();
                // entryId is still -1 only when the editor was opened without an "id" extra, that
                // is, for a new entry.
                if (entryId != -1)
                {
                    upIntent.putExtra("id", entryId);
                }
                upIntent.putExtra("year", year);
                upIntent.putExtra("title", title);
                upIntent.putExtra("details", details);
                upIntent.putExtra("subtitle", subtitle);
                upIntent.putExtra("description", description);
                // The caller gets these extras back with the result and can turn them into an
                // entry with readEntryFromIntent.
                this.setResult(Activity.RESULT_OK, upIntent);
                this.finish();
                return true;
            }
            // Reached when any required field is empty; returning false reports the item as not
            // handled.
            Toast.makeText(this, "All fields are required!", Toast.LENGTH_LONG).show();
            return false;
        }

        return super.onOptionsItemSelected(item);
    }

    // helper functions
    public static ResumeEntry readEntryFromIntent(Intent i){
        // Builds a ResumeEntry from the extras written by the save step. The "id" extra is not
        // read, so the entry always gets DEFAULT_ID, and a caller that needs the id must take it
        // from the intent itself.
        String year = i.getStringExtra("year");
        String title = i.getStringExtra("title");
        String details = i.getStringExtra("details");
        String subtitle = i.getStringExtra("subtitle");
        String description = i.getStringExtra("description");
        ResumeEntry entry = new ResumeEntry(DEFAULT_ID);
        entry.year = year;
        entry.title = title;
        entry.details = details;
        entry.subtitle = subtitle;
        entry.description = description;
        // notes and imageUri are not carried in the extras, so they come back null here rather
        // than with the values of the entry being edited.
        entry.notes = null;
        entry.imageUri = null;
        return entry;
    }

    /**
     * Writes the keys that onCreate reads. Because "id" is always put, an editor launched with
     * this intent starts by filling its inputs from the extras. It does not set "type", which
     * onCreate switches on, so the caller has to add it.
     */
    public static void writeEntryToIntent(Intent i, int entryId, ResumeEntry entry)
    {
        i.putExtra("id", entryId);
        i.putExtra("year", entry.year);
        i.putExtra("title", entry.title);
        i.putExtra("details", entry.details);
        i.putExtra("subtitle", entry.subtitle);
        i.putExtra("description", entry.description);
    }
}
