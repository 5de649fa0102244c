// Stand-in for the rating library's rate dialog; plain: two buttons, the listeners do the work.
package rate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

import listeners.DrawerToggleOrRateClickListener;
import listeners.ViewTypeOrRateClickListener;

public class RateDialogFragment extends DialogFragment {
    public boolean rated;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return dialog(requireContext(), new ViewTypeOrRateClickListener(this, 1),
                "No thanks", new DrawerToggleOrRateClickListener(this, 1));
    }

    // A titled dialog with a "Rate" button (button1) and a second button (button2).
    static Dialog dialog(Context context, View.OnClickListener positive, String otherText, View.OnClickListener other) {
        LinearLayout layout = new LinearLayout(context);
        layout.addView(button(context, android.R.id.button1, "Rate", positive));
        layout.addView(button(context, android.R.id.button2, otherText, other));
        AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.setTitle("Rate us");
        dialog.setContentView(layout);
        return dialog;
    }

    private static Button button(Context context, int id, String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }
}
