package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. binding holds the screen's view binding, which each screen casts to
 * its own binding class.
 */
public class BaseActivity extends AppCompatActivity {

    public Object binding;

    /**
     * Closes the screen. Screens that must save first override it and call super.
     */
    public void handleBackPressed() {
        finish();
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }
}
