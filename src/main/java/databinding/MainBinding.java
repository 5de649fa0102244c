/*
 * Inflates activity_main without a parent, casts its root to DrawerLayout and looks up every view
 * the main screen uses once, holding them in final fields. getRoot returns that root for
 * setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvatec.noteIt.R;

/**
 * The main screen's views, looked up once from activity_main.
 */
public final class MainBinding {
    public final DrawerLayout drawerLayout;
    public final ImageView menuIcon;
    public final EditText searchEditText;
    public final ImageView viewTypeIcon;
    public final ImageView premiumIcon;
    public final RecyclerView recyclerView;
    public final ImageView addNoteIcon;
    public final ImageView addChecklistIcon;
    public final ImageView addImageIcon;
    public final ImageView addWebLinkIcon;
    /**
     * Held as plain View because only click listeners are set on it and the two drawer entries.
     */
    public final View fabAddNote;
    public final View drawerNewNote;
    public final View drawerRateUs;

    private MainBinding(DrawerLayout root) {
        drawerLayout = root;
        // findViewById returns null for an id the layout lacks, and the field then stays null.
        menuIcon = root.findViewById(R.id.image_menu);
        searchEditText = root.findViewById(R.id.search_edit_text);
        viewTypeIcon = root.findViewById(R.id.image_view_type);
        premiumIcon = root.findViewById(R.id.image_premium);
        recyclerView = root.findViewById(R.id.recycler_view);
        addNoteIcon = root.findViewById(R.id.image_add_note);
        addChecklistIcon = root.findViewById(R.id.image_add_checklist);
        addImageIcon = root.findViewById(R.id.image_add_image);
        addWebLinkIcon = root.findViewById(R.id.image_add_web_link);
        fabAddNote = root.findViewById(R.id.fab_add_note);
        drawerNewNote = root.findViewById(R.id.drawer_new_note);
        drawerRateUs = root.findViewById(R.id.drawer_rate_us);
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // With no parent and no attach, the caller adds the tree through setContentView. The cast
        // throws ClassCastException if the layout's root is not a DrawerLayout.
        return new MainBinding((DrawerLayout) inflater.inflate(R.layout.activity_main, null, false));
    }

    public DrawerLayout getRoot() {
        return drawerLayout;
    }
}
