package listeners;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import com.ralvatec.noteIt.home.MainActivity;

import databinding.MainBinding;

import rate.RateDialogFragment;

import analytics.Analytics;

import base.BaseActivity;

/**
 * type 0 means target is a MainActivity and the click toggles the start drawer. Any other type
 * means target is a RateDialogFragment and the click is a negative rating.
 */
public final class DrawerToggleOrRateClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public DrawerToggleOrRateClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: // MainActivity drawer toggle
                BaseActivity activity = (MainActivity) target;
                // 8388611 is the START gravity
                View openDrawer = ((MainBinding) activity.binding).drawerLayout.d(8388611);
                if (openDrawer != null && DrawerLayout.k(openDrawer)) {
                    ((MainBinding) activity.binding).drawerLayout.c(false);
                } else {
                    DrawerLayout drawerLayout = ((MainBinding) activity.binding).drawerLayout;
                    View startDrawer = drawerLayout.d(8388611);
                    // With no start-gravity drawer the click throws instead of doing nothing, so
                    // the layout must always contain one.
                    if (startDrawer == null) {
                        throw new IllegalArgumentException(androidx.fragment.app.a_2.c("No drawer view found with gravity ",
                                "LEFT"));
                    }
                    drawerLayout.n(startDrawer);
                }
                break;
            default: // RateDialogFragment rate negative
                DialogFragment fragment = (RateDialogFragment) target;
                // Unlike the positive path, no analytics event is sent and no rated flag is set.
                Analytics.Companion.getInstance().preferences.setRateUsState("negative");
                fragment.T();
                break;
        }
    }
}
