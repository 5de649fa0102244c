/*
 * Robolectric tests that drive MainActivity end to end. Each test stores notes straight through
 * the NoteDatabase DAO, builds the activity, and waits until its RecyclerView adapter reports the
 * expected count before reading row views. Static helpers wrap the repeated steps: starting the
 * activity, reaching a row, clicking a view and taking the Intent it started, building
 * AddEditNoteActivity from that Intent, and reading columns from the SQLite file directly. Static
 * state such as MainActivity.clickCount and Review.launched outlives a single test, so the tests
 * that read it reset it first.
 */
package com.ralvatec.noteIt.home;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.card.MaterialCardView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.d_2;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.ralvatec.noteIt.AppTestCase;
import com.ralvatec.noteIt.R;
import com.ralvatec.noteIt.database.NoteDatabase;
import com.ralvatec.noteIt.model.Note;
import com.ralvatec.noteIt.model.Todo;
import com.ralvatec.noteIt.utilities.NoteUtils;
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import databinding.MainBinding;
import listeners.ReviewFlowListener;

/**
 * Registering Review as a shadow means every FakeReviewManager in these tests runs
 * Review.launchReviewFlow in place of its own launch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.Review.class)
public class MainActivityTest extends AppTestCase {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void save(String title, String sub, String color, String image, Todo... todos) {
        NoteDatabase.getInstance(app()).noteDao().insertNote(new Note(title, "desc", sub, "Mon 9:00", image, color,
                null, todos.length == 0 ? null : new ArrayList<>(Arrays.asList(todos))));
    }

    /**
     * setup() runs create, start and resume, but the list may still be unfilled when it returns.
     * Waiting for an exact count means rows must equal the number of stored notes, or the wait
     * never succeeds.
     */
    static MainActivity start(int rows) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> list(a).getAdapter().getItemCount() == rows);
        return a;
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recycler_view);
    }

    static View row(Activity a, int i) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this helper only works for rows that are currently bound.
        return list(a).findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the Intent from the shadow's queue and gives null if the
     * click started nothing.
     */
    static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    static AddEditNoteActivity editor(Intent i) {
        // Checking the target first makes a wrong Intent fail here with a clear message, rather
        // than later inside activity setup.
        assertEquals(AddEditNoteActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(AddEditNoteActivity.class, i).setup().get();
    }

    /**
     * The database file is opened directly with flags 0, which is read-write. group_concat joins
     * one column's values across all rows with commas and yields null when the table is empty,
     * which the delete test relies on.
     */
    static String stored(String column) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath("note_database").getPath(), null, 0);
             Cursor c = db.rawQuery("SELECT group_concat(" + column + ") FROM note_table", null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    /**
     * Writes an 8x8 JPEG into the cache directory and returns its path. Every call overwrites the
     * same file.
     */
    static String image() throws Exception {
        File f = new File(app().getCacheDir(), "pic.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getPath();
    }

    /**
     * The card background is a ColorStateList, and its default color is the one shown when no
     * state applies.
     */
    static int cardColor(View row) {
        return ((MaterialCardView) row).getCardBackgroundColor().getDefaultColor();
    }

    @Test
    public void startShowsSavedNotesNewestFirst() throws Exception {
        save("Older", "first", "#FF4842", image(), new Todo("milk", false));
        save("Newer", "second", null, null);
        MainActivity a = start(2);

        View newer = row(a, 0), older = row(a, 1);
        assertEquals("Newer", text(newer, R.id.text_view_title));
        assertEquals("second", text(newer, R.id.text_view_subtitle));
        assertEquals("Mon 9:00", text(newer, R.id.text_view_date_time));
        assertEquals(a.getColor(R.color.colorDefaultNote), cardColor(newer));
        assertEquals(GONE, newer.findViewById(R.id.imageNote).getVisibility());
        assertEquals(GONE, newer.findViewById(R.id.rv_todoList_main).getVisibility());

        assertEquals("Older", text(older, R.id.text_view_title));
        assertEquals(Color.parseColor("#FF4842"), cardColor(older));
        ImageView picture = older.findViewById(R.id.imageNote);
        assertEquals(VISIBLE, picture.getVisibility());
        // The image is not in place right after binding. The wait needs a drawable, a laid-out
        // non-zero height, and a square view.
        waitFor(() -> picture.getDrawable() != null && picture.getHeight() > 0 && picture.getHeight() == picture.getWidth());
        RecyclerView todos = older.findViewById(R.id.rv_todoList_main);
        assertEquals("milk", text(todos.getChildAt(0), R.id.text_todo_title));
    }

    @Test
    public void newNoteEntriesOpenAnEmptyEditorAndCount() {
        MainActivity a = start(0);
        // clickCount is static, so it is zeroed here; each of the three clicks must then raise it
        // by exactly one.
        MainActivity.clickCount = 0;
        int count = 0;
        // All three entry points must open the editor with no extras, no note and an empty title.
        for (int id : new int[]{R.id.fab_add_note, R.id.image_add_note, R.id.drawer_new_note}) {
            Intent i = click(a, id);
            assertEquals(++count, MainActivity.clickCount);
            assertNull(i.getExtras());
            AddEditNoteActivity e = editor(i);
            assertNull(e.mNote);
            assertEquals("", e.et_note_title.getText().toString());
        }
    }

    @Test
    public void quickChecklistOpensEditorInChecklistMode() {
        AddEditNoteActivity e = editor(click(start(0), R.id.image_add_checklist));
        assertTrue(e.todoShowing);
        assertEquals(VISIBLE, e.findViewById(R.id.layout_todoContainer).getVisibility());
    }

    /**
     * Takes the next started Intent and checks that it asks to pick from the external images
     * collection.
     */
    static Intent pick(MainActivity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, i.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i.getData());
        return i;
    }

    @Test
    public void quickImageWithPermissionOpensEditorShowingThePickedImage() throws Exception {
        // Granting the permission before start makes the click go straight to the picker, with no
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity a = start(0);
        a.findViewById(R.id.image_add_image).performClick();
        Intent picker = pick(a);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The content Uri has no real provider behind it, so the shadow resolver serves the test
        // JPEG. The activity must copy it into its files directory, and the test checks that copy
        // is non-empty.
        shadowOf(a.getContentResolver()).registerInputStream(uri, new FileInputStream(image()));
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));

        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("image", i.getStringExtra("quickActionType"));
        File copy = new File(i.getStringExtra("imagePath"));
        assertEquals(a.getFilesDir(), copy.getParentFile());
        assertTrue(copy.length() > 0);
        AddEditNoteActivity e = editor(i);
        assertEquals(VISIBLE, e.image_note.getVisibility());
        assertEquals(copy.getPath(), e.selectedImagePath);
    }

    @Test
    public void quickImageWithoutPermissionAsksForIt() {
        MainActivity a = start(0);
        a.findViewById(R.id.image_add_image).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // The activity asks for storage access with request code 300; the same code is fed back
        // below.
        assertEquals(300, asked.requestCode);
        // Clearing the queue means the later null check sees only what the denial started, not
        // earlier launches.
        shadowOf(a).clearNextStartedActivities();
        a.onRequestPermissionsResult(300, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Error\nPermission denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        a.onRequestPermissionsResult(300, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent picker = pick(a);
        // A cancelled pick must start no editor, even though the result carries data.
        shadowOf(a).receiveResult(picker, Activity.RESULT_CANCELED, new Intent().setData(Uri.EMPTY));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * Opens the web-link dialog, types the text and presses add. The dialog is returned so callers
     * can check whether it stayed open.
     */
    static Dialog addLink(MainActivity a, String link) {
        a.findViewById(R.id.image_add_web_link).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.input_url)).setText(link);
        d.findViewById(R.id.text_add).performClick();
        return d;
    }

    @Test
    public void quickWebLinkOpensEditorShowingTheLink() {
        MainActivity a = start(0);
        // A valid link closes the dialog, and the editor receives it in its web URL view.
        assertFalse(addLink(a, "https://example.com").isShowing());
        AddEditNoteActivity e = editor(shadowOf(a).getNextStartedActivity());
        assertEquals("https://example.com", e.tv_webUrl.getText().toString());
        assertEquals(VISIBLE, e.layout_webUrl.getVisibility());
    }

    @Test
    public void quickWebLinkDialogKeepsBadInputAndCancels() {
        MainActivity a = start(0);
        // Whitespace-only input counts as empty: the dialog stays open and shows an info toast.
        assertTrue(addLink(a, "  ").isShowing());
        assertEquals("Info\nEnter a web link first", ShadowToast.getTextOfLatestToast());
        // This opens a second dialog. Text that is not a link keeps it open with a warning, and
        // cancel closes it without starting anything.
        Dialog d = addLink(a, "not a link");
        assertTrue(d.isShowing());
        assertEquals("Warning\nThat is not a valid web link", ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.text_cancel).performClick();
        assertFalse(d.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    static int count(MainActivity a) {
        return list(a).getAdapter().getItemCount();
    }

    @Test
    public void searchFiltersByTitleOrSubtitleOnceTypingPauses() throws Exception {
        save("Shopping", "weekly", null, null);
        save("Work", "meeting", null, null);
        save("Ideas", "shop later", null, null);
        // List has a null subtitle and is newest, so row 0 shows its subtitle view as GONE.
        save("List", null, null, null, new Todo("eggs", false));
        MainActivity a = start(4);
        assertEquals(GONE, row(a, 0).findViewById(R.id.text_view_subtitle).getVisibility());
        EditText search = a.findViewById(R.id.search_edit_text);
        // Time taken before typing, to check later that filtering waited at least 500 ms.
        long typed = System.currentTimeMillis();
        search.setText("SHOP");
        CountDownLatch filtered = new CountDownLatch(1);
        // The latch task goes on the adapter's own Timer with a 600 ms delay. A Timer runs its
        // tasks one at a time on a single thread, so once this fires, any shorter-delayed filter
        // task on it has already been run.
        a.notesAdapter.timer.schedule(new TimerTask() {
            public void run() {
                filtered.countDown();
            }
        }, 600);
        assertTrue(filtered.await(5, TimeUnit.SECONDS));
        // The timer firing alone has not changed the adapter; the count stays 4 until the wait
        // below.
        assertEquals(4, count(a));
        waitFor(() -> count(a) == 2);
        assertTrue(System.currentTimeMillis() - typed >= 500);
        // "SHOP" matches "Shopping" by title and "Ideas" by its subtitle "shop later" regardless
        // of case, and they keep newest-first order. Work and List do not match.
        assertEquals("Ideas", text(row(a, 0), R.id.text_view_title));
        assertEquals("Shopping", text(row(a, 1), R.id.text_view_title));
        // A matching note saved while the filter is set shows up, giving 3, so the filter is
        // applied to fresh data too.
        save("Shop list", "new", null, null);
        waitFor(() -> count(a) == 3);
        // A blank query shows all five notes again.
        search.setText(" ");
        waitFor(() -> count(a) == 5);
    }

    @Test
    public void searchDoneDropsFocusAndTapFocuses() {
        EditText search = start(0).findViewById(R.id.search_edit_text);
        search.requestFocus();
        // The Done action must clear focus, and a tap must bring it back.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(search.hasFocus());
        search.performClick();
        assertTrue(search.hasFocus());
    }

    static int viewTypeIcon(Activity a) {
        // getCreatedFromResId gives the drawable resource the icon was loaded from, so the icon
        // can be compared by id.
        return shadowOf(((ImageView) a.findViewById(R.id.image_view_type)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void viewTypeSwitchesAndIsKeptForTheNextStart() {
        MainActivity a = start(0);
        // The default layout is a two-column staggered grid, with the list-view icon offered.
        assertEquals(2, ((StaggeredGridLayoutManager) list(a).getLayoutManager()).getSpanCount());
        assertEquals(R.drawable.ic_list_view1, viewTypeIcon(a));
        a.findViewById(R.id.image_view_type).performClick();
        assertTrue(list(a).getLayoutManager() instanceof LinearLayoutManager);
        assertEquals(R.drawable.ic_staggered, viewTypeIcon(a));
        // Switching stores "listView" under "viewType" in the "noteIt" preferences, which the next
        // activity reads on start.
        assertEquals("listView", a.getSharedPreferences("noteIt", 0).getString("viewType", null));

        MainActivity b = start(0);
        assertTrue(list(b).getLayoutManager() instanceof LinearLayoutManager);
        assertEquals(R.drawable.ic_staggered, viewTypeIcon(b));
        // Clicking again in the new activity returns to the two-column grid and the list icon.
        b.findViewById(R.id.image_view_type).performClick();
        assertEquals(2, ((StaggeredGridLayoutManager) list(b).getLayoutManager()).getSpanCount());
        assertEquals(R.drawable.ic_list_view1, viewTypeIcon(b));
    }

    /** Robolectric draws no frames: run the drawer's slide to its end as a frame would. */
    static boolean drawerOpen(MainActivity a) {
        DrawerLayout drawer = ((MainBinding) a.binding).drawerLayout;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void menuIconOpensAndClosesTheDrawer() {
        MainActivity a = start(0);
        a.findViewById(R.id.image_menu).performClick();
        assertTrue(drawerOpen(a));
        a.findViewById(R.id.image_menu).performClick();
        assertFalse(drawerOpen(a));
    }

    @Test
    public void tapOnANoteOpensItInTheEditor() {
        save("Trip", "plan", null, null);
        MainActivity a = start(1);
        // A fresh database gives the only note id 1, and tapping its card must open it in the
        // editor.
        row(a, 0).performClick();
        AddEditNoteActivity e = editor(shadowOf(a).getNextStartedActivity());
        assertEquals("Trip", e.et_note_title.getText().toString());
        assertEquals(1, e.mNote.getId());
    }

    /**
     * A long click shows an AlertDialog menu titled with the note's title. Items by index, per the
     * tests: 0 edit, 1 copy, 2 share, 3 delete.
     */
    static AlertDialog menu(MainActivity a, int row) {
        row(a, row).performLongClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void choose(MainActivity a, int row, int item) {
        shadowOf(menu(a, row)).clickOnItem(item);
    }

    static String clip(Activity a) {
        // Reads the text of the first item of the primary clip.
        return ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Records the launch of the review flow; FakeReviewManager itself shows nothing. */
    @Implements(FakeReviewManager.class)
    public static class Review {
        /**
         * Static, so it persists across tests; tests that check it set it to null first.
         */
        static ReviewInfo launched;

        @Implementation
        protected Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
            launched = info;
            // Returns an already completed task, so callers see the flow succeed.
            return Tasks.forResult(null);
        }
    }

    @Test
    public void contextMenuEditsCopiesAndSharesTheNote() {
        NoteDatabase.getInstance(app()).noteDao().insertNote(new Note("Trip", "desc", "plan", "Mon", "", null,
                "https://a.io", new ArrayList<>(Arrays.asList(new Todo("tickets", false), new Todo("hotel", true)))));
        MainActivity a = start(1);
        assertEquals("Trip", shadowOf(menu(a, 0)).getTitle().toString());

        choose(a, 0, 0);
        assertEquals("Trip", editor(shadowOf(a).getNextStartedActivity()).et_note_title.getText().toString());

        choose(a, 0, 1);
        assertEquals("#Trip\nplan\nhttps://a.io\ndesc\n1. tickets\n2. hotel\n", clip(a));
        assertEquals("Note copied to clipboard", ShadowToast.getTextOfLatestToast());

        choose(a, 0, 2);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // filterEquals compares action, data, type and categories but not extras, so the shared
        // text is compared separately.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT), expected = NoteUtils.shareNote(a.notes.get(0));
        assertTrue(expected.filterEquals(shared));
        assertEquals(expected.getStringExtra(Intent.EXTRA_TEXT), shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyLeavesOutBlankParts() {
        NoteDatabase.getInstance(app()).noteDao().insertNote(new Note("Bare", "", " ", "Mon", null, null, " "));
        MainActivity a = start(1);
        choose(a, 0, 1);
        // Blank and empty parts are dropped, so only the title line remains.
        assertEquals("#Bare\n", clip(a));
    }

    @Test
    public void deleteRemovesTheNoteAndUndoPutsItBack() {
        save("Trip", "plan", null, null);
        MainActivity a = start(1);
        // Item 3 deletes. The database then has no rows, so stored("title") gives null from
        // group_concat.
        choose(a, 0, 3);
        waitFor(() -> count(a) == 0);
        assertNull(stored("title"));
        assertEquals("Note deleted", text(a.getWindow().getDecorView(), R.id.snackbar_text));
        // The snackbar action undoes the delete and the note is stored again.
        a.findViewById(R.id.snackbar_action).performClick();
        waitFor(() -> count(a) == 1);
        assertEquals("Trip", stored("title"));
    }

    static View todoRow(MainActivity a, int row, int item) {
        return ((RecyclerView) row(a, row).findViewById(R.id.rv_todoList_main)).getChildAt(item);
    }

    static boolean ticked(View todoRow) {
        // An item counts as ticked when its done icon has a drawable.
        return ((ImageView) todoRow.findViewById(R.id.image_todo_done)).getDrawable() != null;
    }

    @Test
    public void tickingAChecklistItemOnACardKeepsIt() {
        save("Older", "", null, null, new Todo("milk", false));
        save("Newer", "", null, null, new Todo("eggs", false));
        MainActivity a = start(2);
        todoRow(a, 1, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ticked(todoRow(a, 1, 0)));
        waitFor(() -> stored("todo").contains("true"));

        // A new activity reads from the database, so Older stays ticked and Newer does not.
        MainActivity b = start(2);
        assertTrue(ticked(todoRow(b, 1, 0)));
        assertFalse(ticked(todoRow(b, 0, 0)));
    }

    @Test
    public void premiumIconOpensThePaywallAndBuysNothing() {
        // The premium icon must open StartLikeProActivity, with "main_toolbar" as its source
        // extra.
        Intent i = click(start(0), R.id.image_premium);
        assertEquals(StartLikeProActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("main_toolbar", i.getStringExtra("source"));
        assertFalse(od.h_2.c());
    }

    @Test
    public void rateUsLaunchesTheReviewFlow() {
        // Reset first, because the field may be set by an earlier test; the click must then lead
        // to a launch through the Review shadow.
        Review.launched = null;
        start(0).findViewById(R.id.drawer_rate_us).performClick();
        waitFor(() -> Review.launched != null);
    }

    @Test
    public void failedReviewRequestLaunchesNothing() {
        Review.launched = null;
        MainActivity a = start(0);
        // The listener is given an already failed task. The looper is idled so that anything it
        // posted runs before checking that no review was launched.
        new ReviewFlowListener(a, new d_2(a)).onComplete(Tasks.forException(new Exception("no review")));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Review.launched);
    }
}
