/*
 * Robolectric tests of the note editor, AddEditNoteActivity, opened with intent extras for a new
 * note, a quick action or a stored note, or from a tap in MainActivity's list. Helpers keep the
 * current activity in a, find views by id, type and tap, read the latest dialog and toast, and
 * wait on the database's LiveData list until earlier writes show up. The tests cover saving and
 * its warnings, the back key, colour swatches, image picking with its permission, web links,
 * checklists with ticking and dragging, delete and share, and check the saved Note fields each
 * time.
 */
package com.ralvatec.noteIt.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ralvatec.noteIt.AppTestCase;
import com.ralvatec.noteIt.R;
import com.ralvatec.noteIt.database.NoteDatabase;
import com.ralvatec.noteIt.model.Note;
import com.ralvatec.noteIt.model.Todo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import app.notes.dao.NoteDao;

@RunWith(RobolectricTestRunner.class)
public class AddEditNoteActivityTest extends AppTestCase {
    /**
     * The activity built by the last open call; every view helper looks ids up in it, so after a
     * second open they read the new screen.
     */
    AddEditNoteActivity a;

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static NoteDao dao() {
        return NoteDatabase.getInstance(app()).noteDao();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist and are laid
     * out when the test goes on.
     */
    AddEditNoteActivity open(Intent i) {
        return a = Robolectric.buildActivity(AddEditNoteActivity.class, i).setup().get();
    }

    /** Opens the editor with the extras given as name, value pairs. */
    AddEditNoteActivity open(Serializable... extras) {
        Intent i = new Intent(app(), AddEditNoteActivity.class);
        // The loop steps by two, so an odd number of arguments throws at extras[k + 1]; with no
        // arguments a blank new note opens.
        for (int k = 0; k < extras.length; k += 2)
            i.putExtra((String) extras[k], extras[k + 1]);
        return open(i);
    }

    boolean shown(int id) {
        return v(id).getVisibility() == View.VISIBLE;
    }

    /** Saves a note through the DAO and gives it back as read from the database. */
    static Note stored(Note n) {
        // The DAO is called directly on the test thread; saved then waits until the note shows in
        // the observed list.
        dao().insertNote(n);
        // get(0) is the first note of the whole list; in each test's fresh database the stored
        // note is the only one.
        return saved(n.getTitle()).get(0);
    }

    /** The notes in the database once they pass the check: earlier writes ran before. */
    @SuppressWarnings("unchecked")
    static List<Note> db(Predicate<List<Note>> check) {
        // Each call adds a new observer that keeps receiving later lists, and r always holds the
        // latest one.
        AtomicReference<List<Note>> r = new AtomicReference<>();
        ((LiveData<List<Note>>) dao().getAllNotes()).observeForever(r::set);
        // Times out with an AssertionError after five seconds if the check never passes.
        waitFor(() -> r.get() != null && check.test(r.get()));
        return r.get();
    }

    static List<Note> saved(String title) {
        // Passes once any note has the title and returns the whole list, matches or not;
        // title.equals also copes with notes whose title is null.
        return db(l -> l.stream().anyMatch(n -> title.equals(n.getTitle())));
    }

    <T extends View> T v(int id) {
        // The return type follows the caller's variable, so a wrong view type fails with
        // ClassCastException where the view is used.
        return a.findViewById(id);
    }

    String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    void click(int id) {
        v(id).performClick();
    }

    /**
     * setText fires the field's text watchers, as typing would.
     */
    void type(int id, String s) {
        ((TextView) v(id)).setText(s);
    }

    /**
     * Looks in the dialog shown most recently, even if it has since closed.
     */
    static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    static void dialogClick(int id) {
        dialogView(id).performClick();
    }

    static void toast(int msg) {
        String s = app().getString(msg);
        // Passes when the latest toast's text ends with the string, whatever comes before it; the
        // actual text becomes the failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith(s));
    }

    static int tick(ImageView v) {
        // The resource id the image was set from, or 0 when the image was cleared, since
        // setImageResource(0) leaves no drawable.
        return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    RecyclerView list() {
        return v(R.id.rv_todoList);
    }

    void idle() {
        // Moves the paused main looper a second ahead, so posted and delayed work, such as sheet
        // animation and list layout, runs.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    View row(int pos) {
        // Returns null for a row that is not laid out, which then fails with NullPointerException.
        return list().findViewHolderForAdapterPosition(pos).itemView;
    }

    TextView item(int pos) {
        return row(pos).findViewById(R.id.text_todo_title);
    }

    void addItem(String s, boolean endIcon) {
        type(R.id.todo_EditText, s);
        // true taps the field's end icon and false sends the keyboard's done action; both routes
        // add an item.
        if (endIcon)
            a.todoInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        else
            ((TextView) v(R.id.todo_EditText)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Lets the list lay out the new row before the test reads it.
        idle();
    }

    void toChecklist() {
        // The tap opens a caution dialog, and its text_delete_note button confirms the switch.
        click(R.id.layout_add_checklist);
        dialogClick(R.id.text_delete_note);
    }

    @Test
    public void newTextNoteIsSavedAndClosesTheScreen() {
        open();
        String shown = text(R.id.tv_date_time);
        // Matches a weekday, a two-digit day, the month name, a four-digit year and a time such as
        // 9:05 followed by a word.
        assertTrue(shown, shown.matches("\\w+, \\d\\d \\w+ \\d{4} \\d+:\\d\\d \\w+"));
        // Share is offered only for a stored note.
        assertFalse(shown(R.id.image_share));
        type(R.id.et_note_title, "Shopping");
        type(R.id.et_note_subtitle, "Saturday");
        type(R.id.et_Description, "Milk and bread");
        click(R.id.image_save);
        toast(R.string.toastMessage_saved_success);
        assertTrue(a.isFinishing());
        Note n = saved("Shopping").get(0);
        // The date saved is the one shown, and #333333 is the colour saved when no swatch was
        // picked.
        assertEquals(Arrays.asList("Saturday", "Milk and bread", shown, "#333333"),
                Arrays.asList(n.getSubTitle(), n.getDescription(), n.getDateTime(), n.getColor()));
    }

    @Test
    public void saveWantsTitleAndContent() {
        open();
        click(R.id.image_save);
        // Without a title one warning shows; with a title alone the empty-note warning shows and
        // the screen stays open.
        toast(R.string.toastMessage_warning_editNote);
        type(R.id.et_note_title, "Plan");
        click(R.id.image_save);
        toast(R.string.toastMessage_warning_emptyNote);
        assertFalse(a.isFinishing());
        // A subtitle alone counts as content, so this save goes through.
        type(R.id.et_note_subtitle, "only a subtitle");
        click(R.id.image_save);
        assertTrue(a.isFinishing());
        assertEquals(1, saved("Plan").size());
    }

    @Test
    public void backDropsEmptyNotesAndSavesContentAsUntitled() {
        open();
        // Back on an untouched note shows the empty-note info and closes without saving anything.
        click(R.id.image_back);
        toast(R.string.toastMessage_empty_note_info);
        assertTrue(a.isFinishing());
        // An untouched checklist quick action also just closes.
        open("isFromQuickActions", true, "quickActionType", "checklist");
        a.onBackPressed();
        assertTrue(a.isFinishing());
        open();
        type(R.id.et_Description, "a thought");
        // A back key press, down then up, takes the same route as onBackPressed.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        toast(R.string.toastMessage_empty_note_info);
        assertTrue(a.isFinishing());
        // Content without a title is saved under the title Untitled.
        List<Note> notes = saved("Untitled");
        assertEquals(1, notes.size());
        assertEquals("a thought", notes.get(0).getDescription());
    }

    @Test
    public void noteOpenedFromMainScreenIsFilledAndReplacedOnSave() {
        Note old = new Note("Trip", "pack", "July", "Mon");
        old.setColor("#3A52Fc");
        int id = stored(old).getId();
        // The stored note reaches the editor the way a user gets there: a tap on MainActivity's
        // list row starts the editor intent, which open then runs.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView notes = main.findViewById(R.id.recycler_view);
        // The note list fills from LiveData, so the test waits for the row.
        waitFor(() -> notes.getAdapter().getItemCount() == 1);
        notes.findViewHolderForAdapterPosition(0).itemView.performClick();
        open(shadowOf(main).getNextStartedActivity());
        assertEquals(Arrays.asList("Trip", "pack", "July", "Mon"), Arrays.asList(text(R.id.et_note_title),
                text(R.id.et_Description), text(R.id.et_note_subtitle), text(R.id.tv_date_time)));
        assertTrue(shown(R.id.image_share));
        // #3A52Fc is the fourth swatch's code, so only that swatch shows the tick.
        assertEquals(R.drawable.ic_check, tick(v(R.id.image_color_4)));
        assertEquals(0, tick(v(R.id.image_color_1)));
        type(R.id.et_note_title, "Road trip");
        click(R.id.image_save);
        List<Note> all = saved("Road trip");
        assertEquals(1, all.size());
        // Saving an opened note keeps its id, so its row is replaced and no second note is added;
        // the colour stays and the date and time are renewed.
        assertEquals(id, all.get(0).getId());
        assertEquals("#3A52Fc", all.get(0).getColor());
        assertNotEquals("Mon", all.get(0).getDateTime());
    }

    @Test
    public void swatchesSetColourTickIndicatorAndChecklist() {
        open();
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(v(R.id.layout_miscellaneous));
        click(R.id.layout_miscellaneous);
        idle();
        // Tapping the sheet's own layout toggles it between expanded and collapsed.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        toChecklist();
        addItem("eggs", false);
        int[] ids = {R.id.image_color_1, R.id.image_color_2, R.id.image_color_3, R.id.image_color_4, R.id.image_color_5};
        String[] codes = {"#333333", "#FDBE38", "#FF4842", "#3A52Fc", "#000000"};
        // Starts at the second swatch and ends at the first, so each click changes the colour from
        // the one before, the default included.
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            click(ids[i]);
            idle();
            // Exactly one swatch carries the tick, the one just clicked.
            for (int j = 0; j < 5; j++)
                assertEquals(i == j ? R.drawable.ic_check : 0, tick(v(ids[j])));
            int c = Color.parseColor(codes[i]);
            // The chosen colour reaches both the subtitle indicator and the checklist item text.
            assertEquals(c, ((GradientDrawable) v(R.id.view_subtitle_indicator).getBackground()).getColor().getDefaultColor());
            assertEquals(c, item(0).getCurrentTextColor());
        }
        click(R.id.layout_miscellaneous);
        idle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        // The third swatch, #FF4842, still applies while the sheet is collapsed, and it is the
        // colour saved.
        click(R.id.image_color_3);
        type(R.id.et_note_title, "Red");
        click(R.id.image_save);
        assertEquals("#FF4842", saved("Red").get(0).getColor());
    }

    @Test
    public void pickedImageIsAskedForCopiedAsJpegAndSaved() throws Exception {
        open();
        click(R.id.layout_add_image);
        // Without the permission, the first tap asks for READ_MEDIA_IMAGES alone and does not open
        // the picker.
        assertEquals(Arrays.asList(Manifest.permission.READ_MEDIA_IMAGES),
                Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions));
        assertNotEquals(Intent.ACTION_PICK, shadowOf(a).getNextStartedActivity().getAction());
        Intent pick = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "Pick";
        // Gives the pick intent an activity to resolve to, so the editor finds a gallery to start.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(pick, gallery);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        click(R.id.layout_add_image);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, started.getAction());
        Uri uri = Uri.parse("content://media/photo/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The source is an 8 by 8 PNG, so a JPEG header on the copy shows it was re-encoded.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        // Delivers the picked uri as the picker's result.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().setData(uri));
        assertTrue(shown(R.id.image_note));
        assertTrue(shown(R.id.image_remove_image));
        File copy = new File(a.selectedImagePath);
        assertEquals(a.getFilesDir(), copy.getParentFile());
        byte[] head = new byte[2];
        new FileInputStream(copy).read(head);
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);
        type(R.id.et_note_title, "Photo");
        click(R.id.image_save);
        // The saved path is the copy in the app's files folder, not the content uri.
        assertEquals(copy.getPath(), saved("Photo").get(0).getImagePath());
    }

    @Test
    public void imageRefusalWarnsAndRemovedImageIsNotSaved() {
        Note n = new Note("Pic", "", "", "Mon");
        n.setImagePath(new File(app().getFilesDir(), "x.jpg").getPath());
        open("current_note", stored(n));
        click(R.id.layout_add_image);
        // Request code 100 with result -1, PackageManager.PERMISSION_DENIED, must bring the
        // permission error toast while the current image stays.
        a.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{-1});
        toast(R.string.toastMessage_permission_error);
        assertTrue(shown(R.id.image_note));
        click(R.id.image_remove_image);
        assertFalse(shown(R.id.image_note));
        type(R.id.et_note_title, "Pic2");
        type(R.id.et_Description, "text");
        click(R.id.image_save);
        // A removed image is saved as an empty path, not as null.
        assertEquals("", saved("Pic2").get(0).getImagePath());
    }

    @Test
    public void webLinkFromDialogIsShownAndSaved() {
        open();
        click(R.id.layout_add_url);
        ((TextView) dialogView(R.id.input_url)).setText("https://example.com/a");
        dialogClick(R.id.text_add);
        // A valid link closes the dialog and shows in the link row.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shown(R.id.layout_web_url));
        assertEquals("https://example.com/a", text(R.id.text_web_url));
        type(R.id.et_note_title, "Link");
        type(R.id.et_Description, "read");
        click(R.id.image_save);
        assertEquals("https://example.com/a", saved("Link").get(0).getWebLink());
    }

    @Test
    public void webLinkInputIsCheckedCancelledAndRemoved() {
        Note n = new Note("Site", "d", "", "Mon");
        n.setWebLink("https://old.example");
        open("current_note", stored(n));
        click(R.id.layout_add_url);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) dialogView(R.id.input_url)).setText("  ");
        // Blank input and text that is not a URL each get their own toast and leave the dialog
        // open.
        dialogClick(R.id.text_add);
        toast(R.string.toastMessage_urlBlank_info);
        ((TextView) dialogView(R.id.input_url)).setText("not a link");
        dialogClick(R.id.text_add);
        toast(R.string.toastMessage_invalid_url_warning);
        assertTrue(d.isShowing());
        // Cancel closes the dialog and keeps the note's old link.
        dialogClick(R.id.text_cancel);
        assertFalse(d.isShowing());
        assertEquals("https://old.example", text(R.id.text_web_url));
        click(R.id.image_remove_web_url);
        assertFalse(shown(R.id.layout_web_url));
        type(R.id.et_note_title, "Site2");
        click(R.id.image_save);
        // Once removed, the link is saved as null, unlike a removed image.
        assertNull(saved("Site2").get(0).getWebLink());
    }

    @Test
    public void checklistItemsAreAddedTickedDraggedAndSaved() {
        open();
        type(R.id.et_Description, "gone soon");
        click(R.id.layout_add_checklist);
        // With text in the description, the switch to a checklist asks first, using the text
        // caution message.
        assertEquals(a.getString(R.string.cautionMessage_text), ((TextView) dialogView(R.id.text_caution_message)).getText().toString());
        dialogClick(R.id.text_delete_note);
        assertFalse(shown(R.id.et_Description));
        assertTrue(shown(R.id.layout_todoContainer));
        addItem("eggs", false);
        // Adding an item hides the input row; add_new_checklist_Item brings it back.
        assertFalse(shown(R.id.todo_layout));
        click(R.id.add_new_checklist_Item);
        assertTrue(shown(R.id.todo_layout));
        addItem("milk", true);
        assertEquals("milk", item(1).getText().toString());
        // Tapping a row marks its item done.
        row(1).performClick();
        idle();
        assertEquals(R.drawable.ic_check, tick(row(1).findViewById(R.id.image_todo_done)));
        // Drags milk above eggs by its handle.
        drag(1, 0);
        assertEquals("milk", item(0).getText().toString());
        type(R.id.et_note_title, "List");
        click(R.id.image_save);
        Note n = saved("List").get(0);
        // The saved list keeps the dragged order and the done mark, and a checklist note has no
        // description.
        assertEquals(Arrays.asList(new Todo("milk", true), new Todo("eggs", false)), n.getTodoList());
        assertNull(n.getDescription());
    }

    /**
     * Drags the row at from to where row to sits, with one gesture on the list: down on the drag
     * handle, four moves, then up.
     */
    void drag(int from, int to) {
        View handle = row(from).findViewById(R.id.image_todo_drag);
        int[] at = new int[2], rv = new int[2];
        handle.getLocationInWindow(at);
        list().getLocationInWindow(rv);
        // A point 2 px inside the handle, in the list's own coordinates, which dispatchTouchEvent
        // on the list expects.
        float x = at[0] - rv[0] + 2, y = at[1] - rv[1] + 2;
        float dy = row(to).getTop() - row(from).getTop();
        long t = SystemClock.uptimeMillis();
        list().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Steps of a third of the distance overshoot to four thirds: with rows 60 px apart the
        // moves go 20, 40, 60 and 80 px, so the row clearly passes its target.
        for (int s = 1; s <= 4; s++) {
            list().dispatchTouchEvent(MotionEvent.obtain(t, t + s * 20, MotionEvent.ACTION_MOVE, x, y + dy * s / 3, 0));
        }
        list().dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy * 4 / 3, 0));
        idle();
    }

    @Test
    public void checklistSwitchesAskFirstAndBlankItemsAreRefused() {
        Note n = new Note("Mixed", "words", "", "Mon");
        n.setImagePath(new File(app().getFilesDir(), "x.jpg").getPath());
        open("current_note", stored(n));
        click(R.id.layout_add_checklist);
        // Cancelling the caution dialog leaves the text and the text layout as they were.
        dialogClick(R.id.text_cancel);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("words", text(R.id.et_Description));
        assertFalse(shown(R.id.layout_todoContainer));
        toChecklist();
        // Confirming the switch also drops the note's image.
        assertFalse(shown(R.id.image_note));
        // Spaces alone are refused with a warning, and no item is added.
        addItem("   ", true);
        toast(R.string.toastMessage_blank_todo_warning);
        assertEquals(0, list().getAdapter().getItemCount());
        addItem("one", false);
        click(R.id.layout_add_text);
        assertEquals(a.getString(R.string.cautionMessage_todo), ((TextView) dialogView(R.id.text_caution_message)).getText().toString());
        dialogClick(R.id.text_delete_note);
        assertEquals(0, list().getAdapter().getItemCount());
        assertTrue(shown(R.id.et_Description));
        type(R.id.et_Description, "back to text");
        type(R.id.et_note_title, "Text");
        click(R.id.image_save);
        Note s = saved("Text").get(0);
        assertEquals("back to text", s.getDescription());
        assertNull(s.getTodoList());
    }

    @Test
    public void deleteIsOfferedForExistingNotesAndAsksFirst() {
        open();
        // A new note has nothing to delete, so the delete option is hidden.
        assertFalse(shown(R.id.layout_delete_note));
        open("current_note", stored(new Note("Old", "x", "", "Mon")));
        click(R.id.layout_delete_note);
        dialogClick(R.id.text_cancel);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
        click(R.id.layout_delete_note);
        dialogClick(R.id.text_delete_note);
        assertTrue(a.isFinishing());
        // Waits until the database holds no notes.
        db(List::isEmpty);
    }

    @Test
    public void shareSendsTextAndTheNotesJpeg() throws Exception {
        Note n = new Note("Trip", "pack bags", "July", "Mon");
        n.setWebLink("https://example.com");
        File img = new File(app().getFilesDir(), "p.jpg");
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(img)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        n.setImagePath(img.getPath());
        open("current_note", stored(n));
        click(R.id.image_share);
        // The editor starts a chooser, and the send intent sits in its EXTRA_INTENT.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The title after a #, then the subtitle, the link and the description, each line ending
        // in a newline.
        assertEquals("#Trip\nJuly\nhttps://example.com\npack bags\n", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri out = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image goes out through a content uri named after the title with .jpg added.
        assertEquals("Trip.jpg", out.getLastPathSegment());
        byte[] head = new byte[2];
        a.getContentResolver().openInputStream(out).read(head);
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);
    }

    @Test
    public void sharedChecklistIsNumbered() {
        Note n = new Note("Buy", null, "", "Mon");
        n.setTodoList(Arrays.asList(new Todo("eggs", false), new Todo("milk", true)));
        open("current_note", stored(n));
        click(R.id.image_share);
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Items are numbered from 1 and the done mark is not shown; the empty subtitle and the
        // null description add no line.
        assertEquals("#Buy\n1. eggs\n2. milk\n", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
