/*
 * Drives the app's screens under Robolectric and checks what each branch leaves behind: rate
 * dialogs, the premium button, a list popup, a clearable field, note saving, and the share and
 * image-pick paths. Analytics, ReviewCompleteListener.completed and the ad manager's flags live in
 * static state that would carry over between tests. reset() clears that state and builds a fresh
 * MainActivity before each test. Most tests click, then idle the main looper so posted work
 * finishes before they assert.
 */
package listeners;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.android.internal.view.menu.ContextMenuBuilder;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralvatec.noteIt.AppTestCase;
import com.ralvatec.noteIt.R;
import com.ralvatec.noteIt.database.NoteDatabase;
import com.ralvatec.noteIt.home.AddEditNoteActivity;
import com.ralvatec.noteIt.home.MainActivity;
import com.ralvatec.noteIt.model.Note;
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import analytics.Analytics;
import dropdown.ListDialogFragment;
import od.k_2;
import rate.RateDialogFragment;
import rate.RatePromptFragment;
import review.ReviewCompleteListener;

@RunWith(RobolectricTestRunner.class)
public class LibraryBranchesTest extends AppTestCase {
    MainActivity main;
    /**
     * The single instance k_2.a_2.a() keeps; AppStartManager.ignoreNextAppStart sets its flag, so
     * the tests read what app code changed.
     */
    k_2 ads = k_2.a_2.a();

    @Before
    public void reset() {
        Analytics.Companion.getInstance().eventTracker.lastEvent = null;
        ReviewCompleteListener.completed = false;
        ads.ignoreNextAppStart = false;
        ads.l.g = false;
        // setup() takes the activity through create, start and resume, so its views exist when a
        // test begins.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // shows the fragment over the main screen and clicks one of its buttons
    <T extends DialogFragment> T click(T fragment, int button) {
        // The dialog's views exist only after the show transaction runs, hence the idle before
        // findViewById; button1 and button2 are an AlertDialog's positive and negative buttons.
        fragment.show(main.getSupportFragmentManager(), "rate");
        idle();
        fragment.getDialog().findViewById(button).performClick();
        idle();
        // Each button tested through this helper must dismiss the fragment.
        assertFalse(fragment.isAdded());
        return fragment;
    }

    SharedPreferences prefs() {
        // The same file and key that Analytics.Preferences writes rate_us_state into.
        return main.getSharedPreferences("rate_prefs", 0);
    }

    /**
     * The three effects of a positive rating: the stored state, the logged event and a finished
     * review flow.
     */
    void assertRatedPositive() {
        assertEquals("positive", prefs().getString("rate_us_state", null));
        assertEquals("Rate_us_positive", Analytics.Companion.getInstance().eventTracker.lastEvent);
        assertTrue(ReviewCompleteListener.completed);
    }

    @Test
    public void rateDialogPositiveRatesAndLaunchesReview() {
        RateDialogFragment dialog = new RateDialogFragment();
        Bundle args = new Bundle();
        args.putString("arg_rate_source", "relaunch");
        dialog.setArguments(args);
        assertTrue(click(dialog, android.R.id.button1).rated);
        assertRatedPositive();
    }

    @Test
    public void rateDialogNegativeOnlyStoresState() {
        // Negative stores its state but logs no event and starts no review.
        assertFalse(click(new RateDialogFragment(), android.R.id.button2).rated);
        assertEquals("negative", prefs().getString("rate_us_state", null));
        assertNull(Analytics.Companion.getInstance().eventTracker.lastEvent);
        assertFalse(ReviewCompleteListener.completed);
    }

    @Test
    public void ratePromptPositiveSavesTopRating() {
        assertTrue(click(new RatePromptFragment(), android.R.id.button1).rated);
        // The top rating, 5, is stored; 0 is only the fallback for a missing key.
        assertEquals(5, prefs().getInt("rating", 0));
        assertRatedPositive();
    }

    @Test
    public void ratePromptLaterOnlyDismisses() {
        assertFalse(click(new RatePromptFragment(), android.R.id.button2).rated);
        // This button writes nothing at all to the prefs file.
        assertTrue(prefs().getAll().isEmpty());
        assertNull(Analytics.Companion.getInstance().eventTracker.lastEvent);
        assertFalse(ReviewCompleteListener.completed);
    }

    @Test
    public void likeProButtonClosesUnpaid() {
        main.findViewById(R.id.image_premium).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The premium image is expected to start StartLikeProActivity, whose content here is a
        // single close button.
        assertEquals(StartLikeProActivity.class.getName(), intent.getComponent().getClassName());
        StartLikeProActivity pro = Robolectric.buildActivity(StartLikeProActivity.class, intent).setup().get();
        // Child 0 of the content frame is that close button.
        pro.<android.view.ViewGroup>findViewById(android.R.id.content).getChildAt(0).performClick();
        assertTrue(pro.isFinishing());
        // Closing buys nothing, so the purchase check stays false.
        assertFalse(od.h_2.c());
    }

    @Test
    public void listAnchorShowsPopupAtTop() {
        // Forty entries make the list longer than the popup, so it can scroll; the first click
        // shows the popup and selecting 30 scrolls it down.
        String[] items = new String[40];
        java.util.Arrays.fill(items, "item");
        ListDialogFragment dialog = new ListDialogFragment(main, items);
        dialog.show();
        idle();
        View anchor = dialog.popup.getAnchorView();
        anchor.performClick();
        idle();
        assertTrue(dialog.popup.isShowing());
        dialog.popup.listView.setSelection(30);
        idle();
        // A second anchor click is expected to bring the list back to its top, position 0.
        anchor.performClick();
        idle();
        assertEquals(0, dialog.popup.listView.getFirstVisiblePosition());
    }

    @Test
    public void endIconClearsField() {
        TextInputLayout layout = new TextInputLayout(main);
        EditText field = new TextInputEditText(layout.getContext());
        layout.addView(field);
        layout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
        // p_2's constructor reads the layout's EditText and makes the end icon clear it, so the
        // field must be added before this line.
        new com.google.android.material.textfield.p_2(layout);
        field.setText("todo");
        layout.findViewById(R.id.text_input_end_icon).performClick();
        assertEquals("", field.getText().toString());
    }

    @Test
    public void saveRunsAdBlocksAndKeepsNote() {
        AddEditNoteActivity editor = Robolectric.buildActivity(AddEditNoteActivity.class).setup().get();
        // No intent extra is passed, so the editor starts empty and the save creates a new note.
        editor.et_note_title.setText("Title");
        editor.et_noteDescription.setText("Body");
        editor.findViewById(R.id.image_save).performClick();
        // The save path is expected to set the l.g flag that reset() cleared.
        assertTrue(ads.l.g);
        // The saved note reaches the main screen later, so the test waits until that screen lists
        // exactly one note.
        waitFor(() -> main.notes != null && main.notes.size() == 1);
        Note saved = main.notes.get(0);
        assertEquals("Title", saved.getTitle());
        assertEquals("Body", saved.getDescription());
    }

    void assertIgnoresNextStart(android.app.Activity activity, String action) {
        assertTrue(ads.ignoreNextAppStart);
        assertEquals(action, shadowOf(activity).getNextStartedActivity().getAction());
        // Cleared so that the next step in the same test must set it again.
        ads.ignoreNextAppStart = false;
    }

    @Test
    public void shareAndImagePickIgnoreNextAppStart() {
        // Inserted straight through the DAO; the row appears in the list later, hence the wait.
        NoteDatabase.getInstance(main).noteDao().insertNote(new Note("Title", "Body", "", "Mon"));
        RecyclerView list = main.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        ContextMenuBuilder menu = new ContextMenuBuilder(main);
        list.getChildAt(0).createContextMenu(menu);
        // The row's context-menu item with id 3 is expected to open a chooser and set the flag.
        menu.performIdentifierAction(3, 0);
        assertIgnoresNextStart(main, Intent.ACTION_CHOOSER);

        AddEditNoteActivity editor = Robolectric.buildActivity(AddEditNoteActivity.class,
                new Intent().putExtra("current_note", main.notes.get(0))).setup().get();
        editor.findViewById(R.id.image_share).performClick();
        assertIgnoresNextStart(editor, Intent.ACTION_CHOOSER);

        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "gallery.Pick";
        // Registering a gallery activity for ACTION_PICK on images lets the pick Intent resolve in
        // Robolectric's package manager.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
        // Granted beforehand, so the test covers the path where the image permission is already
        // held.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        editor.findViewById(R.id.layout_add_image).performClick();
        assertIgnoresNextStart(editor, Intent.ACTION_PICK);
    }
}
