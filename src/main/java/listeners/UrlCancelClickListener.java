/*
 * Cancels the main screen's URL dialog opened by AddUrlDialogOrRateClickListener. It hides the
 * keyboard using the clicked view and dismisses the dialog stored on the activity.
 */
package listeners;

import android.view.View;

import com.ralvatec.noteIt.home.MainActivity;
import com.ralvatec.noteIt.utilities.NoteUtils;

public final class UrlCancelClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public UrlCancelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NoteUtils.hideKeyboard(activity, v);
        activity.urlDialog.dismiss();
    }
}
