package app.core;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's activities. */
public class BaseActivity extends AppCompatActivity {
}
