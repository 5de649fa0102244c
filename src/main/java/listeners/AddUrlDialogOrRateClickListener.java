/*
 * Handles two unrelated clicks, chosen by the type given at construction. Type 0 treats the target
 * as the main activity and opens a dialog for entering a URL. Any other value treats the target as
 * a rate prompt fragment and records a positive rating. The target is cast only inside the chosen
 * branch, so a target that does not match the type fails with a ClassCastException at click time.
 * The dialog's add and cancel buttons are wired to UrlConfirmClickListener and
 * UrlCancelClickListener, and both rely on the urlDialog field set here.
 */
package listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.ralvatec.noteIt.R;
import com.ralvatec.noteIt.home.MainActivity;
import com.ralvatec.noteIt.utilities.NoteUtils;

import rate.RatePromptFragment;

import review.RateFlowBlock;

import analytics.Analytics;

public final class AddUrlDialogOrRateClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public AddUrlDialogOrRateClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: // MainActivity add URL dialog
                MainActivity activity = (MainActivity) target;
                // Counts this click in the activity's shared static counter, as the other
                // main-screen actions do.
                MainActivity.clickCount++;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View viewDialog = LayoutInflater.from(activity).inflate(R.layout.layout_add_url, activity.findViewById(R.id.layoutAddUrlContainer));
                builder.setView(viewDialog);
                // Stored on the activity so the confirm and cancel listeners can later dismiss
                // this same dialog.
                activity.urlDialog = builder.create();
                if (activity.urlDialog.getWindow() != null) {
                    // A transparent window background lets the inflated layout's own background
                    // show instead of the default dialog window background.
                    activity.urlDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                EditText urlInput = viewDialog.findViewById(R.id.input_url);
                // The URL field takes focus before the dialog is shown, so typing goes straight
                // into it.
                urlInput.requestFocus();
                NoteUtils.showKeyboard(viewDialog.getContext());
                viewDialog.findViewById(R.id.text_add).setOnClickListener(new UrlConfirmClickListener(activity, urlInput));
                viewDialog.findViewById(R.id.text_cancel).setOnClickListener(new UrlCancelClickListener(activity));
                activity.urlDialog.show();
                break;
            default: // RatePromptFragment rate positive
                RatePromptFragment fragment = (RatePromptFragment) target;
                FragmentActivity fragmentActivity = fragment.requireActivity();
                // The relaunch flag is true only when arguments exist and rate_source is true in
                // them. Missing arguments or a missing key count as false.
                boolean isRelaunch = fragment.getArguments() != null && fragment.getArguments().getBoolean("rate_source", false);
                g3.a_2.i(kf.g0_2.f(fragmentActivity), null, new RateFlowBlock(fragmentActivity, null, isRelaunch), 3);
                Analytics.Companion.getInstance().preferences.setRateUsState("positive");
                // The rating is saved as 5 with the source label rate, after the rate-us state has
                // been set to positive.
                fragment.saveRating(5, "rate");
                Analytics analytics = Analytics.Companion.getInstance();
                analytics.eventTracker.sendEvent("Rate_us_positive");
                // The rate state, saved rating and event are all recorded before the fragment's
                // rated flag is set and dismiss() is called.
                fragment.rated = true;
                fragment.dismiss();
                break;
        }
    }
}
