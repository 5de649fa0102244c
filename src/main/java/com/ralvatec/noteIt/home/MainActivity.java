/*
 * Shows every stored note in a RecyclerView, laid out as two staggered columns or a single list
 * according to the viewType preference. It also wires the search field, the quick-action icons,
 * the add button and the drawer to listener objects that receive this activity. The NotePresenter
 * view model supplies the live list of notes; each update is stored in notes, handed to the
 * adapter, filtered again by the current search text and redrawn. An image picked from the gallery
 * is copied into app storage and opens AddEditNoteActivity as an image quick action. The answer to
 * the storage permission request either opens the gallery or shows an error.
 */
package com.ralvatec.noteIt.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import appstart.AppStartManager;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.d_2;
import com.ralvatec.noteIt.R;
import com.ralvatec.noteIt.model.Note;
import com.ralvatec.noteIt.utilities.NoteUtils;
import com.ralvatec.noteIt.utilities.PreferenceHolder;

import java.util.List;
import java.util.UUID;

import app.notes.list.NoteFilterTask;
import app.notes.list.NotesAdapter;
import base.BaseActivity;
import databinding.MainBinding;
import listeners.AddUrlDialogOrRateClickListener;
import listeners.ChecklistQuickActionClickListener;
import listeners.DrawerToggleOrRateClickListener;
import listeners.NewNoteClickListener;
import listeners.NewNoteOrMoreClickListener;
import listeners.NewNoteOrRateLaterClickListener;
import listeners.PermissionOrDialogClickListener;
import listeners.ReviewFlowListener;
import listeners.SearchEditorActionListener;
import listeners.SearchFocusOrLikeProClickListener;
import listeners.SearchTextWatcher;
import listeners.ToolbarClickListener;
import listeners.ViewTypeOrRateClickListener;
import presenter.NotePresenter;

/**
 * The notes list with search, the view type switch, the quick-actions bar and the start drawer.
 */
public class MainActivity extends BaseActivity {

    /**
     * Counts the taps that start a new note, over every entry point.
     */
    public static int clickCount = 0;
    /**
     * The dialog for entering a web link, kept on the activity so the listener classes that
     * receive this activity can reach it.
     */
    public AlertDialog urlDialog;
    /**
     * "staggeredView" or "listView", kept in preferences under "viewType".
     */
    public String viewType;
    /**
     * Its preferences field is filled in onCreate, before the first read of viewType.
     */
    public final PreferenceHolder preferenceHolder = new PreferenceHolder();
    public List<Note> notes;
    public NotesAdapter notesAdapter;

    /**
     * onActivityResult reacts only to results returned under this code.
     */
    private static final int REQUEST_CODE_IMAGE = 200;
    /**
     * onRequestPermissionsResult reacts only to answers returned under this code.
     */
    public static final int REQUEST_CODE_STORAGE_PERMISSION = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is stored in the base field before refreshLayout runs, because refreshLayout
        // casts that field back to MainBinding.
        MainBinding mainBinding = MainBinding.inflate(getLayoutInflater());
        binding = mainBinding;
        setContentView(mainBinding.getRoot());

        // A private preference file; with nothing stored, viewType falls back to staggeredView.
        preferenceHolder.preferences = getSharedPreferences("noteIt", MODE_PRIVATE);
        viewType = preferenceHolder.preferences.getString("viewType", "staggeredView");
        // The icon shows the mode a tap switches to.
        mainBinding.viewTypeIcon.setImageResource(viewType.equals("staggeredView")
                ? R.drawable.ic_list_view1 : R.drawable.ic_staggered);

        // AndroidViewModelFactory builds NotePresenter through its Application constructor, and
        // the provider returns the same instance to this activity across configuration changes.
        NotePresenter presenter = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(NotePresenter.class);
        notesAdapter = new NotesAdapter(this, presenter, this);
        mainBinding.recyclerView.setAdapter(notesAdapter);
        // The layout manager is set before any notes arrive, so the first list update draws in the
        // chosen layout.
        refreshLayout();
        // Runs on each change to the stored notes, starting with the first load.
        presenter.allNotes.observe(this, allNotes -> {
            notes = allNotes;
            // The adapter gets the full list first, so the filter below narrows it by the text
            // already in the search field before the redraw.
            notesAdapter.notes = allNotes;
            // run() executes the filter on this thread, so it finishes before notifyDataSetChanged
            // redraws.
            new NoteFilterTask(notesAdapter, mainBinding.searchEditText.getText().toString()).run();
            notesAdapter.notifyDataSetChanged();
        });

        mainBinding.fabAddNote.setOnClickListener(new NewNoteClickListener(this));
        mainBinding.addNoteIcon.setOnClickListener(new NewNoteOrMoreClickListener(this, 0));
        mainBinding.addChecklistIcon.setOnClickListener(new ChecklistQuickActionClickListener(this));
        mainBinding.addImageIcon.setOnClickListener(new PermissionOrDialogClickListener(this, 0));
        mainBinding.addWebLinkIcon.setOnClickListener(new AddUrlDialogOrRateClickListener(this, 0));
        mainBinding.menuIcon.setOnClickListener(new DrawerToggleOrRateClickListener(this, 0));
        mainBinding.viewTypeIcon.setOnClickListener(new ViewTypeOrRateClickListener(this, 0));
        mainBinding.searchEditText.setOnClickListener(new SearchFocusOrLikeProClickListener(this, 0));
        mainBinding.searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        mainBinding.searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        mainBinding.premiumIcon.setOnClickListener(new ToolbarClickListener(this));
        mainBinding.drawerNewNote.setOnClickListener(new NewNoteOrRateLaterClickListener(this, 0));
        mainBinding.drawerRateUs.setOnClickListener(v -> {
            // ReviewFlowListener gets the manager as well as the request, so it can go on once the
            // request completes.
            ReviewManager reviewManager = new d_2(this);
            reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(this, reviewManager));
        });
    }

    /**
     * Two staggered columns or a single list, by viewType.
     */
    public void refreshLayout() {
        ((MainBinding) binding).recyclerView.setLayoutManager(viewType.equals("staggeredView")
                ? new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                : new LinearLayoutManager(this));
    }

    public void openGallery() {
        AppStartManager.Companion.getInstance().ignoreNextAppStart();
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_IMAGE);
    }

    /**
     * The picked image is copied into the app's files and a new note opens showing it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A different request, a cancelled pick, missing data or an intent without a uri all leave
        // the screen as it is.
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri imageUri = data.getData();
            Intent intent = new Intent(this, AddEditNoteActivity.class);
            intent.putExtra("isFromQuickActions", true);
            intent.putExtra("quickActionType", "image");
            // A random UUID name gives each picked image its own file, and the returned path
            // travels to the editor as the imagePath extra.
            intent.putExtra("imagePath", NoteUtils.saveImageFromUri(this, imageUri, UUID.randomUUID().toString()));
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request was interrupted, and only the first answer is
        // read.
        if (requestCode == REQUEST_CODE_STORAGE_PERMISSION && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            } else {
                tg.b_2.a_2.a(this, getString(R.string.error_toast), getString(R.string.toastMessage_permission_error),
                        "FAILED", ResourcesCompat.getFont(this, R.font.helvetica_regular));
            }
        }
    }
}
