/*
 * Handles two clicks chosen by the constructor type. Type 0 flips the main screen between
 * staggered and list layouts and saves the choice. Any other value records a positive answer from
 * a rate dialog fragment and closes it. The target is cast only in the chosen branch, so it must
 * match the type.
 */
package listeners;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ralvatec.noteIt.R;
import com.ralvatec.noteIt.home.MainActivity;
import com.ralvatec.noteIt.utilities.PreferenceHolder;

import databinding.MainBinding;

import rate.RateDialogFragment;

import review.RateFlowBlock;

import analytics.Analytics;

public final class ViewTypeOrRateClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ViewTypeOrRateClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: // MainActivity view type click
                MainActivity activity = (MainActivity) target;
                // Any value other than staggeredView, including an unexpected one, switches to
                // staggeredView. Each icon shows the layout that the next tap would switch to.
                if (activity.viewType.equals("staggeredView")) {
                    activity.viewType = "listView";
                    ((MainBinding) activity.binding).viewTypeIcon.setImageResource(R.drawable.ic_staggered);
                } else {
                    activity.viewType = "staggeredView";
                    ((MainBinding) activity.binding).viewTypeIcon.setImageResource(R.drawable.ic_list_view1);
                }
                PreferenceHolder preferenceHolder = activity.preferenceHolder;
                SharedPreferences.Editor editor = preferenceHolder.preferences.edit();
                // Saved under viewType with apply(), which updates the stored preferences without
                // waiting for the disk write.
                editor.putString("viewType", activity.viewType);
                editor.apply();
                ((MainBinding) activity.binding).searchEditText.setCursorVisible(false);
                // The list is refreshed only after the viewType field has been updated.
                activity.refreshLayout();
                break;
            default: // RateDialogFragment rate positive
                RateDialogFragment fragment = (RateDialogFragment) target;
                // Relaunch is true only when arguments exist and arg_rate_source equals relaunch.
                // This path reads a string, while the RatePromptFragment path reads a boolean
                // under rate_source.
                boolean isRelaunch = fragment.getArguments() != null && "relaunch".equals(fragment.getArguments().getString("arg_rate_source", null));
                FragmentActivity fragmentActivity = fragment.requireActivity();
                g3.a_2.i(kf.g0_2.f(fragmentActivity), null, new RateFlowBlock(fragmentActivity, null, isRelaunch), 3);
                // Unlike the prompt fragment's positive path, no rating is saved here. Only the
                // state and the Rate_us_positive event are recorded.
                Analytics.Companion.getInstance().preferences.setRateUsState("positive");
                Analytics analytics = Analytics.Companion.getInstance();
                analytics.eventTracker.sendEvent("Rate_us_positive");
                // The flag is set before dismiss() is called on the fragment.
                fragment.rated = true;
                fragment.dismiss();
                break;
        }
    }
}
