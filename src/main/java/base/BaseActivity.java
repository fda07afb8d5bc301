package base;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the résumé builder's activities (ResumeActivity, EditActivity). */
public class BaseActivity extends AppCompatActivity {
}
