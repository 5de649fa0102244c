package com.ralvatec.noteIt.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appstart.AppStartManager;

import com.ralvatec.noteIt.R;
import com.ralvatec.noteIt.model.Note;
import com.ralvatec.noteIt.model.Todo;
import com.ralvatec.noteIt.utilities.NoteMarker;
import com.ralvatec.noteIt.utilities.NoteTouchCallback;
import com.ralvatec.noteIt.utilities.NoteUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import od.k_2;
import od.z_2;

import app.notes.list.TodoAdapter;

import base.BaseActivity;

import listeners.AddNoteEditorActionListener;
import listeners.AddNoteShowInputListener;
import listeners.ClearNoteContentClickListener;
import listeners.DialogDismissClickListener;
import listeners.DismissDialogClickListener;
import listeners.DismissKeyboardClickListener;
import listeners.AddNoteSaveClickListener;
import listeners.NoteDeleteClickListener;
import listeners.TodoCheckChangeListener;
import listeners.UrlAddClickListener;

import presenter.NotePresenter;

import repository.NoteRepository;

public class AddEditNoteActivity extends BaseActivity implements NoteMarker {

    public static final int DEFAULT_VALUE = 0;

    public EditText et_note_title, et_noteDescription, et_note_subTitle;
    public TextView tv_date_time, tv_webUrl;
    public View view_subtitle_indicator;
    public ImageView image_note;
    public LinearLayout layout_webUrl;
    public NotePresenter noteViewModel;
    /**
     * Starts as the first swatch's colour. It must stay a "#RRGGBB" string because
     * applyColorToHeader and applyThemeColors pass it to Color.parseColor, and applyThemeColors
     * treats exactly "#333333" as the dark default.
     */
    public String selectedColorCode = "#333333";
    /**
     * Null for a new note until an image is picked, and set to "" when the image is removed or
     * checklist mode is entered; saveNote treats null and "" alike as "no image".
     */
    public String selectedImagePath;
    //For dark theme check
    public boolean isInDarkMode;
    public AlertDialog addUrlDialog, deleteNoteDialog;
    public LinearLayout add_urlLayout, add_imageLayout, add_todoEt, add_textLayout;
    /**
     * Null for a new note. When set, saveNote copies its id onto the saved note, and
     * setupBottomSheetOptions offers the delete option.
     */
    public Note mNote;        //It will store the data present in current note
    public LinearLayout todoListLayout;
    public ConstraintLayout todoLayout;
    public RecyclerView rv_todoList;
    public TextInputLayout todoInputLayout;
    public TextInputEditText newTodoItemEt;
    public ImageView addNewTodo;
    public TodoAdapter todoAdapter;
    public ItemTouchHelper itemTouchHelper;
    /**
     * True while checklist mode is active. It chooses which mode setupBottomSheetOptions enters
     * and which empty-note checks saveNote applies.
     */
    public boolean todoShowing = false;
    /**
     * Set only by handleBackPressed, just before it calls saveNote.
     */
    public boolean isBackPressed = false;
    /**
     * Decides whether the share button is shown and whether its click does anything.
     */
    public boolean isExistingNote = false;

    /**
     * The two request codes are matched again in onActivityResult and onRequestPermissionsResult
     * respectively.
     */
    private static final int REQUEST_CODE_IMAGE = 200;
    private static final int REQUEST_CODE_PERMISSION = 100;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);

        Application application = getApplication();
        // The view model is scoped to this activity; saveNote later takes its repository to run
        // the insert.
        noteViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
                .get(NotePresenter.class);
        isInDarkMode = NoteUtils.isDarkMode(this);

        et_note_title = findViewById(R.id.et_note_title);
        et_noteDescription = findViewById(R.id.et_Description);
        et_note_subTitle = findViewById(R.id.et_note_subtitle);
        tv_date_time = findViewById(R.id.tv_date_time);
        view_subtitle_indicator = findViewById(R.id.view_subtitle_indicator);
        image_note = findViewById(R.id.image_note);
        tv_webUrl = findViewById(R.id.text_web_url);
        layout_webUrl = findViewById(R.id.layout_web_url);
        ImageView back_iv = findViewById(R.id.image_back);
        ImageView save_iv = findViewById(R.id.image_save);
        ImageView share_iv = findViewById(R.id.image_share);

        todoAdapter = new TodoAdapter(this, this);

        // Hides the keyboard first, then saves through handleBackPressed so the back-navigation
        // validation rules apply.
        back_iv.setOnClickListener(v -> {
            NoteUtils.hideKeyboard(this, v);
            handleBackPressed();
        });
        // Calls saveNote with isBackPressed still false, so the stricter save-button checks apply.
        save_iv.setOnClickListener(v -> saveNote());
        Intent intent = getIntent();

        if (intent.hasExtra("current_note")) {
            isExistingNote = true;
            mNote = (Note) intent.getSerializableExtra("current_note");
            et_note_title.setText(mNote.getTitle());
            et_noteDescription.setText(mNote.getDescription());
            et_note_subTitle.setText(mNote.getSubTitle());
            tv_date_time.setText(mNote.getDateTime());

            if (mNote.getTodoList() != null && mNote.getTodoList().size() != 0 && !mNote.getTodoList().isEmpty()) {
                todoShowing = true;
                setupBottomSheetOptions();
            } else {
                if (mNote.getImagePath() != null && !mNote.getImagePath().trim().isEmpty()) {
                    image_note.setImageBitmap(BitmapFactory.decodeFile(mNote.getImagePath()));
                    image_note.setVisibility(View.VISIBLE);
                    // Keeping the stored path here lets saveNote write the same image back when
                    // the user leaves it untouched.
                    selectedImagePath = mNote.getImagePath();
                    findViewById(R.id.image_remove_image).setVisibility(View.VISIBLE);
                }
                if (mNote.getWebLink() != null && !mNote.getWebLink().trim().isEmpty()) {
                    tv_webUrl.setText(mNote.getWebLink());
                    layout_webUrl.setVisibility(View.VISIBLE);
                }
            }
        } else {
            isExistingNote = false;
            if (tv_date_time == null)
                tv_date_time = findViewById(R.id.text_view_date_time);

            // New notes get the current time in the device locale: full weekday name, two-digit
            // day, short month name, year, then 12-hour time with an AM/PM marker.
            tv_date_time.setText(new SimpleDateFormat("EEEE, dd MMM yyyy h:mm a"
                    , Locale.getDefault()).format(new Date()));

            et_note_title.requestFocus();
            if (od.h_2.c())
                NoteUtils.showKeyboard(et_note_title.getContext());

            // Quick-action extras are read only for new notes, and only when both the flag and a
            // type are present; any unrecognised type is ignored.
            if (intent.getBooleanExtra("isFromQuickActions", false)) {
                if (intent.getStringExtra("quickActionType") != null) {
                    String actionType = intent.getStringExtra("quickActionType");
                    assert actionType != null;
                    switch (actionType) {
                        case "checklist":
                            todoShowing = true;
                            setupBottomSheetOptions();
                            break;
                        case "image":
                            // The image path comes straight from the extra and is decoded from
                            // disk as is; selectedImagePath is set so saveNote keeps it.
                            selectedImagePath = intent.getStringExtra("imagePath");
                            image_note.setImageBitmap(BitmapFactory.decodeFile(selectedImagePath));
                            image_note.setVisibility(View.VISIBLE);
                            findViewById(R.id.image_remove_image).setVisibility(View.VISIBLE);
                            break;
                        case "URL":
                            String webURL = intent.getStringExtra("URL");
                            tv_webUrl.setText(webURL);
                            layout_webUrl.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        // Sharing is offered only for loaded notes, because the handler shares mNote, which stays
        // null for new notes.
        if (isExistingNote)
            share_iv.setVisibility(View.VISIBLE);
        else
            share_iv.setVisibility(View.GONE);

        share_iv.setOnClickListener(v -> {
            if (isExistingNote) {
                // Shares mNote as it was loaded from the intent, not the unsaved edits on screen.
                Intent share_intent = NoteUtils.shareNote(mNote);
                // AppStartManager is told to ignore the next app start before leaving for the
                // chooser, as pickImage also does before the gallery opens.
                AppStartManager.Companion.getInstance().ignoreNextAppStart();
                startActivity(Intent.createChooser(share_intent, null));
            }
        });

        findViewById(R.id.image_remove_web_url).setOnClickListener(view -> {
            // Hiding the layout is what actually drops the link, since saveNote copies tv_webUrl
            // only while layout_webUrl is visible.
            tv_webUrl.setText(null);
            layout_webUrl.setVisibility(View.GONE);
        });

        findViewById(R.id.image_remove_image).setOnClickListener(view -> {
            image_note.setImageBitmap(null);
            image_note.setVisibility(View.GONE);
            findViewById(R.id.image_remove_image).setVisibility(View.GONE);
            // The empty path makes saveNote treat the note as having no image.
            selectedImagePath = "";
        });

        // Done on the title only clears focus; returning false lets the default IME handling run
        // as well.
        et_note_title.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE)
                et_note_title.clearFocus();
            return false;
        });

        setupBottomSheetOptions();
        applyColorToHeader();
        applyThemeColors();
    }

    /**
     * Wires every option in the bottom sheet, restores the saved colour, and finishes by switching
     * to checklist or text mode.
     */
    public final void setupBottomSheetOptions() {
        LinearLayout bottom_sheet_layout = findViewById(R.id.layout_miscellaneous);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottom_sheet_layout);
        // Tapping the sheet itself toggles it between expanded and collapsed.
        bottom_sheet_layout.setOnClickListener(new BottomSheetToggleListener(behavior));

        ImageView image_color1 = findViewById(R.id.image_color_1);
        ImageView image_color2 = findViewById(R.id.image_color_2);
        ImageView image_color3 = findViewById(R.id.image_color_3);
        ImageView image_color4 = findViewById(R.id.image_color_4);
        ImageView image_color5 = findViewById(R.id.image_color_5);

        // Each swatch handler does the same five steps: store its code, show the check mark only
        // on itself, repaint the subtitle indicator, push the colour into the adapter and redraw
        // the list, then retint the checklist input.
        image_color1.setOnClickListener(v -> {
            selectedColorCode = "#333333";
            image_color1.setImageResource(R.drawable.ic_check);
            image_color2.setImageResource(0);
            image_color3.setImageResource(0);
            image_color4.setImageResource(0);
            image_color5.setImageResource(0);
            applyColorToHeader();
            todoAdapter.textColorHex = selectedColorCode;
            todoAdapter.notifyDataSetChanged();
            applyThemeColors();
        });
        image_color2.setOnClickListener(view -> {
            selectedColorCode = "#FDBE38";
            image_color1.setImageResource(0);
            image_color2.setImageResource(R.drawable.ic_check);
            image_color3.setImageResource(0);
            image_color4.setImageResource(0);
            image_color5.setImageResource(0);
            applyColorToHeader();
            todoAdapter.textColorHex = selectedColorCode;
            todoAdapter.notifyDataSetChanged();
            applyThemeColors();
        });
        image_color3.setOnClickListener(view -> {
            selectedColorCode = "#FF4842";
            image_color1.setImageResource(0);
            image_color2.setImageResource(0);
            image_color3.setImageResource(R.drawable.ic_check);
            image_color4.setImageResource(0);
            image_color5.setImageResource(0);
            applyColorToHeader();
            todoAdapter.textColorHex = selectedColorCode;
            todoAdapter.notifyDataSetChanged();
            applyThemeColors();
        });
        image_color4.setOnClickListener(view -> {
            selectedColorCode = "#3A52Fc";
            image_color1.setImageResource(0);
            image_color2.setImageResource(0);
            image_color3.setImageResource(0);
            image_color4.setImageResource(R.drawable.ic_check);
            image_color5.setImageResource(0);
            applyColorToHeader();
            todoAdapter.textColorHex = selectedColorCode;
            todoAdapter.notifyDataSetChanged();
            applyThemeColors();
        });
        image_color5.setOnClickListener(view -> {
            selectedColorCode = "#000000";
            image_color1.setImageResource(0);
            image_color2.setImageResource(0);
            image_color3.setImageResource(0);
            image_color4.setImageResource(0);
            image_color5.setImageResource(R.drawable.ic_check);
            applyColorToHeader();
            todoAdapter.textColorHex = selectedColorCode;
            todoAdapter.notifyDataSetChanged();
            applyThemeColors();
        });

        // A saved colour is restored by clicking the matching swatch, so it goes through the same
        // handler as a user tap. The match is exact and case-sensitive: for example, "#FF4842"
        // clicks the third swatch, while "#333333" or any unlisted string clicks nothing and
        // leaves the current colour.
        if (mNote != null && mNote.getColor() != null && !mNote.getColor().trim().isEmpty()) {
            switch (mNote.getColor()) {
                case "#FDBE38":
                    image_color2.performClick();
                    break;
                case "#FF4842":
                    image_color3.performClick();
                    break;
                case "#3A52Fc":
                    image_color4.performClick();
                    break;
                case "#000000":
                    image_color5.performClick();
                    break;
            }
        }

        add_imageLayout = bottom_sheet_layout.findViewById(R.id.layout_add_image);
        // Collapses the sheet, then checks the media permission that matches the API level:
        // READ_MEDIA_IMAGES from Android 13 (TIRAMISU) on, READ_EXTERNAL_STORAGE before that. When
        // it is granted the picker opens at once; otherwise onRequestPermissionsResult resumes the
        // flow.
        add_imageLayout.setOnClickListener(view -> {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, REQUEST_CODE_PERMISSION);
                else
                    pickImage();
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
                else
                    pickImage();
            }
        });

        add_urlLayout = bottom_sheet_layout.findViewById(R.id.layout_add_url);
        // Builds a fresh dialog on every tap and keeps it in addUrlDialog. The transparent window
        // background lets the inflated layout's own shape show, and UrlAddClickListener receives
        // both the activity and the input field.
        add_urlLayout.setOnClickListener(view -> {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            @SuppressLint("InflateParams")
            View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_add_url, findViewById(R.id.layoutAddUrlContainer));
            builder.setView(dialogView);
            addUrlDialog = builder.create();
            if (addUrlDialog.getWindow() != null) {
                addUrlDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            final EditText input = dialogView.findViewById(R.id.input_url);
            input.requestFocus();
            NoteUtils.showKeyboard(dialogView.getContext());

            dialogView.findViewById(R.id.text_add).setOnClickListener(new UrlAddClickListener(this, input));
            dialogView.findViewById(R.id.text_cancel).setOnClickListener(new DismissKeyboardClickListener(this));
            addUrlDialog.show();
        });

        // The delete option is shown and wired only when a note was loaded; for a new note it
        // keeps whatever visibility the layout gives it.
        if (mNote != null) {
            bottom_sheet_layout.findViewById(R.id.layout_delete_note).setVisibility(View.VISIBLE);
            bottom_sheet_layout.findViewById(R.id.layout_delete_note).setOnClickListener(view -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_delete_note
                        , findViewById(R.id.layoutDeleteNoteContainer));
                builder.setView(dialogView);
                deleteNoteDialog = builder.create();
                if (deleteNoteDialog.getWindow() != null)
                    deleteNoteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogView.findViewById(R.id.text_delete_note).setOnClickListener(new NoteDeleteClickListener(this));
                dialogView.findViewById(R.id.text_cancel).setOnClickListener(new DismissDialogClickListener(this));
                deleteNoteDialog.show();
            });
        }
        add_todoEt = bottom_sheet_layout.findViewById(R.id.layout_add_checklist);
        add_textLayout = bottom_sheet_layout.findViewById(R.id.layout_add_text);
        todoListLayout = findViewById(R.id.layout_todo);
        todoLayout = findViewById(R.id.layout_todoContainer);

        // Both mode switches go through a confirmation dialog, and the action string is passed on
        // to ClearNoteContentClickListener.
        add_todoEt.setOnClickListener(view -> showCautionDialog(this, getString(R.string.cautionMessage_text), "text"));
        add_textLayout.setOnClickListener(view -> showCautionDialog(this, getString(R.string.cautionMessage_todo), "todo"));

        if (todoShowing)
            switchToTodoMode();
        else
            switchToTextMode();
    }

    public final void switchToTextMode() {
        todoLayout.setVisibility(View.GONE);
        todoAdapter.todos.clear();
        todoAdapter.notifyDataSetChanged();
        et_noteDescription.setVisibility(View.VISIBLE);
        add_urlLayout.setVisibility(View.VISIBLE);
        add_imageLayout.setVisibility(View.VISIBLE);
        add_todoEt.setVisibility(View.VISIBLE);
        add_textLayout.setVisibility(View.GONE);
        todoShowing = false;
    }

    @SuppressLint("RestrictedApi")
    public final void switchToTodoMode() {
        et_noteDescription.setText("");
        et_noteDescription.setVisibility(View.GONE);
        tv_webUrl.setText("");
        layout_webUrl.setVisibility(View.GONE);
        selectedImagePath = "";
        findViewById(R.id.image_remove_image).setVisibility(View.GONE);
        image_note.setVisibility(View.GONE);
        add_urlLayout.setVisibility(View.GONE);
        add_imageLayout.setVisibility(View.GONE);
        todoLayout.setVisibility(View.VISIBLE);
        add_todoEt.setVisibility(View.GONE);
        add_textLayout.setVisibility(View.VISIBLE);
        todoInputLayout = todoListLayout.findViewById(R.id.todo_layout);
        todoInputLayout.setVisibility(View.VISIBLE);
        newTodoItemEt = todoListLayout.findViewById(R.id.todo_EditText);
        rv_todoList = todoListLayout.findViewById(R.id.rv_todoList);
        addNewTodo = todoLayout.findViewById(R.id.add_new_checklist_Item);
        addNewTodo.setVisibility(View.GONE);

        // A new layout manager and ItemTouchHelper are created on every call of this method; the
        // previous helper is detached so that only one handles the list's gestures.
        rv_todoList.setLayoutManager(new LinearLayoutManager(this));
        if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);

        // Lets the checklist items be moved and swiped
        NoteTouchCallback touchCallback = new NoteTouchCallback(todoAdapter);
        itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(rv_todoList);

        rv_todoList.setAdapter(todoAdapter);
        todoAdapter.callingActivity = "AddEditNoteActivity";

        if (mNote != null && mNote.getTodoList() != null) {
            List<Todo> todoList = mNote.getTodoList();
            todoAdapter.todos.clear();
            todoAdapter.todos.addAll(todoList);
            todoAdapter.notifyDataSetChanged();
        }

        todoInputLayout.setEndIconOnClickListener(new AddNoteSaveClickListener(this));
        newTodoItemEt.setOnEditorActionListener(new AddNoteEditorActionListener(this));
        todoAdapter.onTodoClickListener = new TodoCheckChangeListener(this);
        addNewTodo.setOnClickListener(new AddNoteShowInputListener(this));
    }

    @Override
    public final void handleBackPressed() {
        isBackPressed = true;
        saveNote();
        super.handleBackPressed();
    }

    public final void addTodoItem() {
        try {
            if (todoInputLayout.getEditText().getText() != null) {
                String todoText = todoInputLayout.getEditText().getText().toString();
                if (todoText == null || (todoText.trim().equals(""))) {
                    tg.b_2.a_2.a(this, getString(R.string.warning_Toast)
                            , getString(R.string.toastMessage_blank_todo_warning)
                            , "WARNING"
                            , ResourcesCompat.getFont(this, R.font.helvetica_regular));
                } else {
                    Todo mTodo = new Todo(todoText, false);
                    todoAdapter.todos.add(mTodo);
                    todoAdapter.notifyItemInserted(todoAdapter.todos.size() - 1);
                    todoInputLayout.setVisibility(View.GONE);
                    todoInputLayout.getEditText().setText("");
                    addNewTodo.setVisibility(View.VISIBLE);
                    todoShowing = true;
                }
            }
        } catch (Exception e) {
            // Any exception, such as a missing EditText, is only printed, and the keyboard is
            // still hidden below.
            e.printStackTrace();
        }
        NoteUtils.hideKeyboard(this, todoInputLayout);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful image-pick result is handled; a cancelled pick or a result with no URI
        // leaves the current image as it is.
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == RESULT_OK) {
            if (data != null) {
                Uri selectedImageUri = data.getData();
                if (selectedImageUri == null)
                    return;
                // The bitmap is shown first, then NoteUtils.saveImageFromUri stores a copy named
                // with a random UUID, and that path becomes selectedImagePath. If the copy throws,
                // the new image stays on screen while the path keeps its previous value. The
                // stream is closed by try-with-resources.
                try (InputStream inputStream = getContentResolver().openInputStream(selectedImageUri)) {
                    String uuid = UUID.randomUUID().toString();
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    image_note.setImageBitmap(bitmap);
                    image_note.setVisibility(View.VISIBLE);
                    selectedImagePath = NoteUtils.saveImageFromUri(this, selectedImageUri, uuid);
                    findViewById(R.id.image_remove_image).setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void pickImage() {
        // The gallery picker is launched only if some activity can handle ACTION_PICK; otherwise
        // the tap does nothing.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (intent.resolveActivity(this.getPackageManager()) != null) {
            AppStartManager.Companion.getInstance().ignoreNextAppStart();
            startActivityForResult(intent, REQUEST_CODE_IMAGE);
        }
    }

    public final void applyColorToHeader() {
        // The indicator's background must be a GradientDrawable, or this cast throws.
        GradientDrawable shape = (GradientDrawable) view_subtitle_indicator.getBackground();
        shape.setColor(Color.parseColor(selectedColorCode));
    }

    /**
     * Tints the checklist input and add button only once switchToTodoMode has found them. In dark
     * mode the default "#333333" is replaced by "#F3F2F2", while any other colour, such as
     * "#FF4842", is used unchanged.
     */
    public final void applyThemeColors() {
        // The default dark grey is swapped for a light grey in dark mode
        String lightColorCode = "#F3F2F2";
        if (todoInputLayout != null) {
            String colorCode = selectedColorCode;
            if (isInDarkMode && colorCode.equals("#333333")) {
                colorCode = "#F3F2F2";
            }
            todoInputLayout.setBoxStrokeColor(Color.parseColor(colorCode));
            todoInputLayout.setHintTextColor(ColorStateList.valueOf(Color.parseColor(colorCode)));
        }
        if (addNewTodo != null) {
            String colorCode = !isInDarkMode || !selectedColorCode.equals("#333333") ? selectedColorCode : lightColorCode;
            addNewTodo.setColorFilter(Color.parseColor(colorCode));
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read because a single permission is requested. An empty
        // grantResults array, as for an interrupted request, is ignored.
        if (requestCode == REQUEST_CODE_PERMISSION && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            } else {
                tg.b_2.a_2.a(this, getString(R.string.error_toast)
                        , getString(R.string.toastMessage_permission_error)
                        , "FAILED"
                        , ResourcesCompat.getFont(this, R.font.helvetica_regular));
            }
        }
    }

    /**
     * Static so it can be called with any instance. The confirm button reuses the text_delete_note
     * id and passes the action and the dialog to ClearNoteContentClickListener, while cancel only
     * dismisses.
     */
    public static void showCautionDialog(AddEditNoteActivity mActivity, String caution, String action) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.layout_todo_or_text, mActivity.findViewById(R.id.layoutCautionContainer));
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ((TextView) dialogView.findViewById(R.id.text_caution_message)).setText(caution);
        dialogView.findViewById(R.id.text_delete_note).setOnClickListener(new ClearNoteContentClickListener(mActivity, action, alertDialog));
        dialogView.findViewById(R.id.text_cancel).setOnClickListener(new DialogDismissClickListener(alertDialog));
        alertDialog.show();
    }

    /**
     * Validates the input, then builds a new Note from the screen state and queues its insert
     * before finishing the activity. Title, description and subtitle are trimmed first, so
     * whitespace-only fields count as empty.
     */
    public final void saveNote() {
        k_2 adManager = k_2.a_2.a();
        adManager.l.g = true;
        ke.c_2.a(this, new z_2(adManager));
        String noteTitle = et_note_title.getText().toString().trim();
        String noteDesc = et_noteDescription.getText().toString().trim();
        String noteSubTitle = et_note_subTitle.getText().toString().trim();

        // Back-navigation rules, skipped entirely when an image is set. In text mode, an empty
        // description and subtitle show an info toast and nothing is saved. Content with a blank
        // title shows the toast but still saves, as "Untitled". In checklist mode an empty list
        // shows the toast and nothing is saved.
        if (isBackPressed) {
            if (selectedImagePath == null || selectedImagePath.isEmpty()) {
                if (!todoShowing) {
                    if (noteDesc.isEmpty() && noteSubTitle.isEmpty()) {
                        tg.b_2.a_2.a(this, getString(R.string.info_Toast)
                                , getString(R.string.toastMessage_empty_note_info)
                                , "INFO"
                                , ResourcesCompat.getFont(this, R.font.helvetica_regular));
                        return;
                    } else if (noteTitle.isEmpty()) {
                        tg.b_2.a_2.a(this, getString(R.string.info_Toast)
                                , getString(R.string.toastMessage_empty_note_info)
                                , "INFO"
                                , ResourcesCompat.getFont(this, R.font.helvetica_regular));
                    }
                } else if (todoAdapter.todos != null && todoAdapter.todos.isEmpty()) {
                    tg.b_2.a_2.a(this, getString(R.string.info_Toast)
                            , getString(R.string.toastMessage_empty_note_info)
                            , "INFO"
                            , ResourcesCompat.getFont(this, R.font.helvetica_regular));
                    return;
                }
            }
        } else if (selectedImagePath == null || selectedImagePath.isEmpty()) {
            if (noteTitle.isEmpty()) {
                tg.b_2.a_2.a(this, getString(R.string.warning_Toast)
                        , getString(R.string.toastMessage_warning_editNote)
                        , "WARNING"
                        , ResourcesCompat.getFont(this, R.font.helvetica_regular));
                return;
            } else if ((!todoShowing) && noteDesc.isEmpty() && noteSubTitle.isEmpty()) {
                tg.b_2.a_2.a(this, getString(R.string.warning_Toast)
                        , getString(R.string.toastMessage_warning_emptyNote)
                        , "WARNING"
                        , ResourcesCompat.getFont(this, R.font.helvetica_regular));
                return;
            }
        }
        // Always a new Note object. A loaded note keeps its id and gets a fresh timestamp, while a
        // new note keeps the creation time shown since onCreate.
        Note note = new Note();
        if (mNote != null) {
            note.setId(mNote.getId());
            tv_date_time.setText(new SimpleDateFormat("EEEE, dd MMM yyyy h:mm a", Locale.getDefault()).format(new Date()));
        }

        note.setDateTime(tv_date_time.getText().toString());
        note.setSubTitle(noteSubTitle);
        note.setColor(selectedColorCode);

        // A non-empty checklist is stored alone; description, image path and link are then left
        // unset on the saved note.
        if (todoAdapter.todos != null && !todoAdapter.todos.isEmpty()) {
            note.setTodoList(todoAdapter.todos);
        } else {
            note.setDescription(noteDesc);
            note.setImagePath(selectedImagePath);
            // The link is taken only while its row is visible, which is how the remove button and
            // checklist mode drop it.
            if (layout_webUrl.getVisibility() == View.VISIBLE) {
                note.setWebLink(tv_webUrl.getText().toString().trim());
            }
        }

        // A blank title becomes "Untitled" without a success toast. A non-blank one shows the
        // toast only when Note.equals says the result differs from mNote.
        if (noteTitle.isEmpty()) {
            note.setTitle("Untitled");
        } else {
            note.setTitle(noteTitle);
            if (!note.equals(mNote))
                tg.b_2.a_2.a(this, getString(R.string.Success_Toast)
                        , getString(R.string.toastMessage_saved_success)
                        , "SUCCESS"
                        , ResourcesCompat.getFont(this, R.font.helvetica_regular));
        }

        // Insert the note in the background
        NoteRepository repository = noteViewModel.repository;
        // The task gets the repository's noteDao directly and runs with the built note; finish
        // follows right after, without waiting for the insert to complete.
        NoteRepository.InsertNoteTask insertTask = new NoteRepository.InsertNoteTask();
        insertTask.noteDao = repository.noteDao;
        insertTask.execute(note);

        sg.a_2.a.a("InterstitialAd: showInterstitialAdOnNextActivity(): Activity=%s", this.getClass().getSimpleName());
        if (!od.h_2.c()) {
            k_2 nextAdManager = k_2.a_2.a();
            ke.c_2.a(this, new od.b0_2(nextAdManager));
        }
        finish();
    }
}
