/*
 * Clears focus from the main screen's search field when the keyboard's Done action fires.
 */
package listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ralvatec.noteIt.home.MainActivity;

import databinding.MainBinding;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final MainActivity activity;

    public SearchEditorActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ((MainBinding) activity.binding).searchEditText.clearFocus();
        }
        // Always returns false, even after Done, so the action is never reported as consumed and
        // the framework's default handling still runs.
        return false;
    }
}
