package app.core;

/** Base of the app's full-screen activities that show no navigation bar. */
public class ScreenActivity extends BaseActivity {
}
