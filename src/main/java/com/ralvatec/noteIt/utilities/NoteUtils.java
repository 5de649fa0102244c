/*
 * Android helpers for notes: copying a picked image into app storage as a JPEG, building a share
 * intent from a Note's text and image, hiding and toggling the soft keyboard, and detecting night
 * mode. All methods are static and keep no state. shareNote needs AppUtils.application to be set
 * and a FileProvider whose authority is the package name plus ".provider".
 */
package com.ralvatec.noteIt.utilities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;

import com.ralvatec.noteIt.model.Note;
import com.ralvatec.noteIt.model.Todo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class NoteUtils {

    public static String saveImageFromUri(Context context, Uri imageUri, String uniqueFileName) {
        // The file goes in the app's private files directory, and calling again with the same
        // uniqueFileName overwrites it.
        File file = new File(context.getFilesDir(), uniqueFileName + ".jpg");

        InputStream inputStream = null;
        // Failures when opening, decoding or writing are only printed with printStackTrace. The
        // absolute path is returned either way, so callers cannot tell from the result whether the
        // write worked.
        try {
            inputStream = context.getContentResolver().openInputStream(imageUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(file);

            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

            // Quality 60 on the 0 to 100 scale gives a smaller stored copy than the original.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, outStream);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                outStream.close();
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return file.getAbsolutePath();
    }

    /**
     * Builds an ACTION_SEND intent that always carries text. A JPEG stream is added only when the
     * note has a non-empty image path that decodes, as a content URI of the app's FileProvider.
     */
    public static Intent shareNote(Note note) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

        StringBuilder stringBuilder = new StringBuilder("#" + note.getTitle() + "\n");

        if (note.getSubTitle() != null && !note.getSubTitle().trim().equals("")) {
            stringBuilder.append(note.getSubTitle()).append("\n");
        }

        if (note.getWebLink() != null && !note.getWebLink().trim().equals("")) {
            stringBuilder.append(note.getWebLink()).append("\n");
        }

        if (note.getDescription() != null && !note.getDescription().trim().equals("")) {
            stringBuilder.append(note.getDescription()).append("\n");
        }

        if (note.getTodoList() != null && note.getTodoList().size() != 0) {
            for (int i = 0; i < note.getTodoList().size(); i++) {
                stringBuilder.append(i + 1).append(". ").append(((Todo) note.getTodoList().get(i)).getTitle()).append("\n");
            }
        }

        shareIntent.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString());
        shareIntent.setType("text/plain");

        String path = note.getImagePath();
        if (path != null && !path.equals("")) {
            Log.d("ImagePath", path);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Each dimension is halved, so a 4000x3000 image decodes at 2000x1500, a quarter of
            // the pixels.
            options.inSampleSize = 2; // reducing by 2

            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            // A missing or unreadable image leaves the text share as it is.
            if (bitmap == null) return shareIntent;

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The scaled bitmap is re-encoded at full quality into memory before it is written
            // out.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            File saveFile = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES) + File.separator + "Note It");

            // The file is named after the note title, so two notes with the same title write to
            // the same shared file.
            File file = new File(saveFile.getPath() + File.separator + note.getTitle() + ".jpg");

            // The directory is created only when missing. If mkdirs fails, no EXTRA_STREAM is
            // attached.
            if (!saveFile.exists()) {
                if (saveFile.mkdirs()) {
                    try (FileOutputStream fo = new FileOutputStream(file)) {
                        fo.write(bytes.toByteArray());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    shareIntent.putExtra(Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(AppUtils.application, AppUtils.application.getPackageName() + ".provider", file));
                }
            } else {
                try (FileOutputStream fo = new FileOutputStream(file)) {
                    fo.write(bytes.toByteArray());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(AppUtils.application, AppUtils.application.getPackageName() + ".provider", file));
            }
            // This replaces the text/plain type set above, while EXTRA_TEXT stays on the intent.
            shareIntent.setType("image/jpeg");
            // Lets the receiving app read the content URI without holding storage permission
            // itself.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        return shareIntent;


    }

    public static void hideKeyboard(final Context context, View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view passed in must belong to the window that
        // currently has the keyboard.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isDarkMode(Context ctx) {
        boolean result;
        // API 30 and later use isNightModeActive. Older versions read the night bits of uiMode,
        // and an undefined night mode counts as light.
        if (Build.VERSION.SDK_INT >= 30) {
            result = ctx.getResources().getConfiguration().isNightModeActive();
        } else {
            int currentNightMode = ctx.getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK;
            switch (currentNightMode) {
                case Configuration.UI_MODE_NIGHT_NO:
                    result = false;
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    result = true;
                    break;
                default:
                    result = false;
            }
        }
        return result;
    }

    public static void showKeyboard(final Context context) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state, so calling this while the keyboard is
        // already shown can hide it.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
