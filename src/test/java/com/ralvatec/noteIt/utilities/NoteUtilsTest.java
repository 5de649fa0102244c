/*
 * Runs NoteUtils against Robolectric's shadows. It covers saving a picture from a content Uri into
 * the app's files and building a share Intent from a note, with and without a readable image. It
 * also covers reading dark mode from the night qualifier and showing and hiding the soft keyboard.
 * saveImage feeds a PNG through the shadow ContentResolver, and shareNoteTextAndImage reuses it to
 * give the note a real file.
 */
package com.ralvatec.noteIt.utilities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralvatec.noteIt.AppTestCase;
import com.ralvatec.noteIt.model.Note;
import com.ralvatec.noteIt.model.Todo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.*;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NoteUtilsTest extends AppTestCase {
    Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers an 8x8 PNG as the content of a fixed Uri before the call, since saveImageFromUri
     * reads the picture through the ContentResolver.
     */
    String saveImage() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        Uri uri = Uri.parse("content://media/1");
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(out.toByteArray()));
        return NoteUtils.saveImageFromUri(app, uri, "pic");
    }

    @Test
    public void saveImageWritesJpegIntoFiles() {
        String path = saveImage();
        // The picture lands in filesDir under the given name plus .jpg; a decoded width of 8 shows
        // the pixels survived the PNG-to-JPEG step.
        assertEquals(new File(app.getFilesDir(), "pic.jpg").getAbsolutePath(), path);
        assertEquals(8, BitmapFactory.decodeFile(path).getWidth());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareNoteTextAndImage() throws Exception {
        Note note = new Note("T", "desc", " ", null, null, null, "w", Arrays.asList(new Todo("a", true), new Todo("b", false)));
        Intent i = NoteUtils.shareNote(note);
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("#T\nw\ndesc\n1. a\n2. b\n", i.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", i.getType());
        assertNull(i.getParcelableExtra(Intent.EXTRA_STREAM));

        note.setImagePath(saveImage());
        i = NoteUtils.shareNote(note);
        assertEquals("image/jpeg", i.getType());
        Uri stream = i.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content Uri named after the title, not after the saved file.
        assertEquals("T.jpg", stream.getLastPathSegment());
        assertEquals("content", stream.getScheme());
        assertNotNull(BitmapFactory.decodeStream(app.getContentResolver().openInputStream(stream)));

        // A path to a file that does not exist falls back to the text-only share.
        note.setImagePath(new File(app.getFilesDir(), "gone.jpg").getPath());
        i = NoteUtils.shareNote(note);
        assertEquals("text/plain", i.getType());
        assertNull(i.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void darkModeFollowsNight() {
        assertFalse(NoteUtils.isDarkMode(app));
        // Adds the night qualifier to the running configuration; before this, the default
        // configuration is not night.
        RuntimeEnvironment.setQualifiers("+night");
        assertTrue(NoteUtils.isDarkMode(app));
    }

    @Test
    public void keyboardShownAndHidden() {
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        NoteUtils.showKeyboard(app);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        NoteUtils.hideKeyboard(app, new View(app));
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
