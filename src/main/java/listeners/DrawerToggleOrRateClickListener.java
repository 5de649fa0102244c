/*
 * Serves two clicks picked by the constructor type. Type 0 opens or closes the main screen's
 * start-side navigation drawer. Any other value records a negative rate-us answer and dismisses a
 * rate dialog fragment. The target is cast only inside the chosen branch, so it must match the
 * type.
 */
package listeners;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import com.ralvatec.noteIt.home.MainActivity;

import databinding.MainBinding;

import rate.RateDialogFragment;

import analytics.Analytics;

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
                MainActivity activity = (MainActivity) target;
                // Checking the current state makes one button act as a toggle: an open drawer is
                // closed and a closed one is opened.
                if (((MainBinding) activity.binding).drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    ((MainBinding) activity.binding).drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    DrawerLayout drawerLayout = ((MainBinding) activity.binding).drawerLayout;
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                break;
            default: // RateDialogFragment rate negative
                DialogFragment fragment = (RateDialogFragment) target;
                // The negative state is saved before the fragment is dismissed.
                Analytics.Companion.getInstance().preferences.setRateUsState("negative");
                fragment.dismiss();
                break;
        }
    }
}
