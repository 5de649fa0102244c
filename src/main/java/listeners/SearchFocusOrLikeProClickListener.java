/*
 * Runs one of two clicks chosen by the constructor type. Type 0 makes the main screen's search
 * field show its cursor, take focus and open the keyboard. Any other value casts the activity to
 * StartLikeProActivity and calls its h method.
 */
package listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvatec.noteIt.home.MainActivity;
import com.ralvatec.noteIt.utilities.NoteUtils;
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity;

import databinding.MainBinding;

public final class SearchFocusOrLikeProClickListener implements View.OnClickListener {
    public final AppCompatActivity activity;
    public final int type;

    public SearchFocusOrLikeProClickListener(AppCompatActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: // MainActivity search focus
                MainActivity mainActivity = (MainActivity) activity;
                ((MainBinding) mainActivity.binding).searchEditText.setCursorVisible(true);
                ((MainBinding) mainActivity.binding).searchEditText.requestFocus();
                // ViewTypeOrRateClickListener hides this cursor, so a tap here shows it again
                // before focusing. The keyboard is opened with the search field's own context.
                NoteUtils.showKeyboard(((MainBinding) mainActivity.binding).searchEditText.getContext());
                break;
            default: // StartLikeProActivity click
                StartLikeProActivity startLikeProActivity = (StartLikeProActivity) activity;
                startLikeProActivity.h();
                break;
        }
    }
}
