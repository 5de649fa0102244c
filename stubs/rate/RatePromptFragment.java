// Stand-in for the rating library's rate prompt; plain: rate and later buttons, the rating kept in SharedPreferences.
package rate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import listeners.AddUrlDialogOrRateClickListener;
import listeners.NewNoteOrRateLaterClickListener;

public class RatePromptFragment extends DialogFragment {
    public boolean rated;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return RateDialogFragment.dialog(requireContext(), new AddUrlDialogOrRateClickListener(this, 1),
                "Later", new NewNoteOrRateLaterClickListener(this, 1));
    }

    public void saveRating(int rating, String source) {
        requireContext().getSharedPreferences("rate_prefs", Context.MODE_PRIVATE).edit()
                .putInt("rating", rating).putString("rating_source", source).apply();
    }
}
