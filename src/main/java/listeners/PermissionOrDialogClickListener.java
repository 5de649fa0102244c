/*
 * Handles two clicks selected by the constructor type. Type 0 lets the main activity pick an
 * image, asking for storage permissions first when needed. Any other value shows a list dialog
 * fragment's popup. The target is held only as a KeyEvent.Callback and is cast inside the chosen
 * branch.
 */
package listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralvatec.noteIt.home.MainActivity;

import dropdown.ListDialogFragment;

public final class PermissionOrDialogClickListener implements View.OnClickListener {
    public final KeyEvent.Callback target;
    public final int type;

    public PermissionOrDialogClickListener(KeyEvent.Callback target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: // MainActivity storage permission
                MainActivity activity = (MainActivity) target;
                MainActivity.clickCount++;
                // Permissions are requested only when both write and read storage are missing. If
                // either one is granted, the gallery opens directly.
                if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // The request also names READ_MEDIA_IMAGES. Its answer arrives in the
                    // activity's permission callback under REQUEST_CODE_STORAGE_PERMISSION, and
                    // this branch does not open the gallery itself.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MainActivity.REQUEST_CODE_STORAGE_PERMISSION);
                } else {
                    activity.openGallery();
                }
                break;
            default: // ListDialogFragment popup click
                ListDialogFragment fragment = (ListDialogFragment) target;
                ListDialogFragment.ListPopup popup = fragment.popup;
                ListView listView = popup.listView;
                // When the list view does not exist yet, resetting the selection to the first item
                // is skipped. The popup is shown either way.
                if (listView != null) {
                    listView.setSelectionAfterHeaderView();
                }
                popup.show();
                break;
        }
    }
}
