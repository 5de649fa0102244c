// Stand-in for a library's list dialog: a dialog whose anchor opens a list popup.
package dropdown;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import listeners.PermissionOrDialogClickListener;

public class ListDialogFragment extends AppCompatDialog {
    public final ListPopup popup;

    public ListDialogFragment(Context context, CharSequence... items) {
        super(context);
        TextView anchor = new TextView(context);
        anchor.setOnClickListener(new PermissionOrDialogClickListener(this, 1));
        setContentView(anchor);
        popup = new ListPopup(context);
        popup.setAnchorView(anchor);
        popup.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
    }

    public static class ListPopup extends ListPopupWindow {
        // null until shown
        public ListView listView;

        public ListPopup(Context context) {
            super(context);
        }

        @Override
        public void show() {
            super.show();
            listView = getListView();
        }
    }
}
