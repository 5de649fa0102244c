package app.notes.list;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appstart.AppStartManager;

import bitmap.CenterCrop;
import bitmap.CenterInside;
import bitmap.DownsampleStrategy;
import bitmap.FitCenter;

import com.ralvatec.noteIt.R;
import com.ralvatec.noteIt.home.AddEditNoteActivity;
import com.ralvatec.noteIt.model.Note;
import com.ralvatec.noteIt.model.Todo;
import com.ralvatec.noteIt.utilities.AppContext;
import com.ralvatec.noteIt.utilities.NoteUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import presenter.NotePresenter;

import repository.NoteRepository;

import request.BaseRequestOptions;

import snackbar.SnackbarActionClickListener;

import target.BitmapImageViewTarget;
import target.DrawableImageViewTarget;
import target.ViewTarget;

import util.Util;

/**
 * Rows come from filteredNotes, not notes. The item count, binding and every position lookup in
 * the holder index filteredNotes, so those lists must change together with a notify call.
 */
public final class NotesAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final NotePresenter presenter;
    public final AppCompatActivity activity;
    public List<Note> notes;
    public List<Note> filteredNotes = new ArrayList<>();
    public Timer timer;


    public NotesAdapter(Context context, NotePresenter presenter, AppCompatActivity activity) {
        this.context = context;
        this.activity = activity;
        this.presenter = presenter;
    }

    public final class NoteViewHolder extends RecyclerView.ViewHolder implements
            View.OnCreateContextMenuListener{
        public final TextView dateTimeView;
        public final TextView titleView;
        public final TextView subtitleView;
        public final MaterialCardView cardView;
        public final ImageView imageView;
        public final RecyclerView todoRecyclerView;
        public final TodoAdapter todoAdapter;
        public final LinearLayoutManager todoLayoutManager;

        public NoteViewHolder(View view) {
            super(view);
            view.setOnCreateContextMenuListener(this); //used so we can add context menu items
            dateTimeView = view.findViewById(R.id.text_view_date_time); //"finds" these views in the note item(layout)
            titleView = view.findViewById(R.id.text_view_title);
            subtitleView = view.findViewById(R.id.text_view_subtitle);
            cardView = view.findViewById(R.id.layoutNote);
            imageView = view.findViewById(R.id.imageNote);
            todoRecyclerView = view.findViewById(R.id.rv_todoList_main);
            todoAdapter = new TodoAdapter(view.getContext(), null);
            todoLayoutManager = new LinearLayoutManager(view.getContext());

            cardView.setOnClickListener(new View.OnClickListener() { //this just forwards the user to the editing activity
                @Override
                public final void onClick(View view) {
                    Intent intent = new Intent(getAdapter().context, AddEditNoteActivity.class);
                    // The position is read when the click happens, so the note comes from
                    // filteredNotes as it is at that moment.
                    intent.putExtra("current_note", getAdapter().filteredNotes.get(getAbsoluteAdapterPosition())); //passes the note to the new activity
                    getAdapter().context.startActivity(intent);
                }
            });
        }


        /**
         * This listener defines what the context menu items do/trigger
         */
        public final MenuItem.OnMenuItemClickListener menuItemListener = new MenuItem.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                // Ids 1 to 4 must match those given in onCreateContextMenu. Any other id falls
                // through and still returns true, which consumes the click.
                switch (menuItem.getItemId()) { //get the id of the item that's clicked
                    case 1: //edit note
                        Intent intent = new Intent(context, AddEditNoteActivity.class);
                        intent.putExtra("current_note", filteredNotes.get(getAbsoluteAdapterPosition())); //pass the note
                        context.startActivity(intent);
                        return true;

                    case 2: //copy note as text
                        Note currentNote = filteredNotes.get(getAbsoluteAdapterPosition());
                        StringBuilder noteText = new StringBuilder("#"
                                + currentNote.getTitle() + "\n");
                        if (currentNote.getSubTitle() != null && !currentNote.getSubTitle().trim().isEmpty()){
                            noteText.append(currentNote.getSubTitle()).append("\n");
                        }
                        if (currentNote.getWebLink() != null && !currentNote.getWebLink().trim().isEmpty()){
                            noteText.append(currentNote.getWebLink()).append("\n");
                        }
                        if (currentNote.getDescription() != null && !currentNote.getDescription().trim().isEmpty()){
                            noteText.append(currentNote.getDescription()).append("\n");
                        }
                        if (currentNote.getTodoList() != null && currentNote.getTodoList().size() != 0){
                            for (int i = 0; i < currentNote.getTodoList().size(); i++){
                                noteText.append(i + 1).append(". ").append(currentNote
                                        .getTodoList().get(i).getTitle()).append("\n");
                            }
                        }
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("note_text", noteText.toString());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, AppContext.application.getString(R.string.ph_note_copied_to_clipboa),
                                Toast.LENGTH_SHORT).show();
                        return true;

                    case 3:
                        Intent shareIntent = NoteUtils.shareNote(
                                filteredNotes.get(getAbsoluteAdapterPosition()));
                        // Set before the chooser opens, so it is already in place when the user
                        // comes back from the share target.
                        AppStartManager.Companion.getInstance().ignoreNextAppStart();
                        context.startActivity(Intent.createChooser(shareIntent, null));
                        return true;

                    // The note is taken before the delete task runs, because the undo action
                    // reinserts this same object.
                    case 4: //delete note

                        // Hold a reference to the note being deleted
                        final Note note = filteredNotes.get(getAbsoluteAdapterPosition());

                        View root = activity.findViewById(R.id.recycler_view);
                        String message = AppContext.application.getString(R.string.ph_note_deleted);
                        int duration = Snackbar.LENGTH_LONG;

                        // Try to find a parent.  Keep searching up each parent until we'll hit a null ViewGroup parent or we reach the
                        // content view.
                        ViewGroup targetParent = null;
                        // Example: recycler_view inside a FrameLayout inside a CoordinatorLayout.
                        // The FrameLayout is recorded first, then replaced by the
                        // CoordinatorLayout, and the loop stops there. Without a CoordinatorLayout
                        // or the content frame, the outermost FrameLayout found wins.
                        do {
                            if (root instanceof CoordinatorLayout) {
                                //avoid searching above the CoordinatorLayout
                                targetParent = (ViewGroup) root;
                                break;
                            } else if (root instanceof FrameLayout) {
                                if (root.getId() == android.R.id.content) {
                                    // android.R.id.content is <FrameLayout>, so if we've come up to this id, that means we're
                                    // pretty high up the tree.  This could be a non-Design app using regular support library
                                    // widgets.
                                    targetParent = (ViewGroup) root;
                                    break;
                                } else {
                                    // Else, we will use the found FrameLayout.  This supports non-Design apps using stock
                                    // widgets (including Toolbar), as well as our CoordinatorLayout.
                                    targetParent = (ViewGroup) root;
                                }
                            }

                            if (root != null) {
                                ViewParent parent = root.getParent();
                                //stop when the parent is not a View
                                root = parent instanceof View ? (View) parent : null;
                            }

                        } while (root != null);

                        // This throws before the delete task is started, so a failed snackbar
                        // setup leaves the note in place.
                        if (targetParent == null) {
                            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                        }

                        Context mContext = targetParent.getContext();
                        LayoutInflater inflater = LayoutInflater.from(mContext);

                        // -1 marks an attribute the theme does not set. The first layout is used
                        // only when both attributes resolve.
                        TypedArray a = mContext.obtainStyledAttributes(Snackbar.C);
                        int backgroundId = a.getResourceId(0, -1);
                        int actionTextColorId = a.getResourceId(1, -1);
                        // The ids are read before recycling, because the TypedArray must not be
                        // used after recycle().
                        a.recycle(); //recycle it

                        int contentLayoutId = backgroundId != -1 && actionTextColorId != -1
                                ? R.layout.mtrl_layout_snackbar_include
                                : R.layout.design_layout_snackbar_include; //custom theme check

                        //inflate the layout
                        final SnackbarContentLayout content = (SnackbarContentLayout) inflater
                                .inflate(contentLayoutId, targetParent, false);

                        final Snackbar snackbar = new Snackbar(mContext, targetParent, content, content);

                        //message from the ph_note_deleted string
                        final SnackbarContentLayout prevlayout = ((SnackbarContentLayout) snackbar.i.getChildAt(0));

                        final TextView tv = prevlayout.getMessageView();
                        tv.setText(message);

                        snackbar.k = duration;

                        //action text and onclick listener goes here
                        //get the text from the resource file
                        String actionText = AppContext.application.getString(R.string.ph_undo);

                        //create the undo click listener, which inserts the note again
                        final View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                NoteRepository noteRepository = presenter.repository;
                                NoteRepository.InsertNoteTask insertTask = new NoteRepository.InsertNoteTask();
                                insertTask.noteDao = noteRepository.noteDao;
                                // Undo does not cancel the delete started below. It inserts the
                                // captured note again as a new insert.
                                insertTask.execute(new Note[]{note});
                            }
                        }; //hold the instruction for the listener in a variable

                        //get the 'actionView' again
                        final SnackbarContentLayout mPrevLayout = ((SnackbarContentLayout) snackbar.i.getChildAt(0));
                        final Button action = mPrevLayout.getActionView();

                        if (!TextUtils.isEmpty(actionText)) { //if action text is not null or empty
                            snackbar.B = true; //mark the snackbar as having an action
                            action.setVisibility(View.VISIBLE); //lets the 'undo' button be visible
                            action.setText(actionText); //sets the action text
                            action.setOnClickListener(new SnackbarActionClickListener(snackbar, listener)); //sets the action listener
                        } else {
                            action.setVisibility(View.GONE); //make the undo button hidden
                            action.setOnClickListener(null); //no onclick instruction, ignore
                            snackbar.B = false; //the snackbar has no action
                        }

                        //set color for action text
                        int actionColor = context.getResources().getColor(R.color.colorAccent);
                        //get the content layout of the snackbar
                        final SnackbarContentLayout mLayout = ((SnackbarContentLayout) snackbar.i.getChildAt(0));
                        //get the actionView
                        Button actionTextView = mLayout.getActionView();
                        //set the action text color
                        actionTextView.setTextColor(actionColor);

                        //set color for message textview
                        final BaseTransientBottomBar.SnackbarBaseLayout snackView = snackbar.i;
                        // The message uses the same accent color as the action text.
                        int colorId = context.getResources().getColor(R.color.colorAccent); //text color
                        final SnackbarContentLayout mContent = ((SnackbarContentLayout) snackbar.i.getChildAt(0));
                        final TextView textViewContent = mContent.getMessageView();
                        textViewContent.setTextColor(colorId);
                        snackView.setBackground(context.getResources().getDrawable(R.drawable.snackbar_shape));

                        // Inform the global snackbar manager that it should show / queue a snackbar
                        SnackbarManager snackbarManager = SnackbarManager.b();
                        int snackbarDuration = snackbar.g();
                        SnackbarManager.Callback callback = snackbar.t;
                        // Every read and write of the manager's records happens under its lock. If
                        // this snackbar's callback is already current, only its record is
                        // refreshed. Otherwise it becomes the single pending record and is shown
                        // at once only when the current check allows it.
                        synchronized (snackbarManager.a) {
                            if (snackbarManager.c(callback)) {
                                // The snackbar is already shown, only update its duration
                                SnackbarManager.SnackbarRecord current = snackbarManager.c;
                                current.b = snackbarDuration;
                                snackbarManager.b.removeCallbacksAndMessages(current);
                                snackbarManager.f(snackbarManager.c);
                            } else {
                                SnackbarManager.SnackbarRecord next = snackbarManager.d;
                                // A pending record for the same callback is updated in place, so
                                // repeated deletes leave one pending entry rather than a queue.
                                if (next != null && callback != null && next.a.get() == callback) {
                                    snackbarManager.d.b = snackbarDuration;
                                } else {
                                    snackbarManager.d = new SnackbarManager.SnackbarRecord(snackbarDuration, callback);
                                }
                                SnackbarManager.SnackbarRecord current = snackbarManager.c;
                                if (current == null || !snackbarManager.a(current, 4)) {
                                    // Nothing is shown, so show the queued snackbar now
                                    snackbarManager.c = null;
                                    SnackbarManager.SnackbarRecord queued = snackbarManager.d;
                                    if (queued != null) {
                                        snackbarManager.c = queued;
                                        snackbarManager.d = null;
                                        SnackbarManager.Callback queuedCallback = queued.a.get();
                                        // If the callback is already gone, current is cleared
                                        // again so no record stays marked as showing.
                                        if (queuedCallback != null) {
                                            queuedCallback.show();
                                        } else {
                                            snackbarManager.c = null;
                                        }
                                    }
                                }
                            }
                        }

                        //finally delete the note
                        NoteRepository noteRepository = presenter.repository;
                        // The delete starts only after the snackbar is queued, so the undo action
                        // is already wired when the note is removed.
                        NoteRepository.DeleteNoteTask deleteTask = new NoteRepository.DeleteNoteTask();
                        deleteTask.noteDao = noteRepository.noteDao;
                        deleteTask.execute(new Note[]{note});
                        return true;

                }
                // Reached only for ids other than 1 to 4.
                return true;
            }
        };

        /**
         * Defines the context menu items and their listeners for the items to use
         * @param contextMenu the object of the context menu for the context items
         * @param view current view
         * @param contextMenuInfo extra information about the item
         */
        @Override
        public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
            // The header and the items are built for the row's current position. Item ids and
            // order 1 to 4 must stay in step with the switch in menuItemListener.
            contextMenu.setHeaderTitle(filteredNotes.get(getAbsoluteAdapterPosition()).getTitle());
            MenuItem editNote = contextMenu.add(Menu.NONE, 1, 1, R.string.context_menu_editNote);
            MenuItem copyNote = contextMenu.add(Menu.NONE, 2, 2,
                    R.string.context_menu_copyNote);
            MenuItem shareNote = contextMenu.add(Menu.NONE, 3, 3,
                    R.string.context_menu_shareNote);
            MenuItem deleteNote = contextMenu.add(Menu.NONE, 4, 4,
                    R.string.context_menu_deleteNote);
            editNote.setOnMenuItemClickListener(menuItemListener);
            copyNote.setOnMenuItemClickListener(menuItemListener);
            shareNote.setOnMenuItemClickListener(menuItemListener);
            deleteNote.setOnMenuItemClickListener(menuItemListener);
        }

        final NotesAdapter getAdapter() {
            return NotesAdapter.this;
        }
    }

    @Override
    public final int getItemCount() {
        // Only notes that passed the current filter are counted.
        return this.filteredNotes.size(); //size of the list of notes held, so we know the number of items the list has
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            //inflates the view with layout note_item, which looks like a note
        return new NoteViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.note_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Note note = filteredNotes.get(position);
        // The item view opens the note bound here. The card keeps the listener set in the holder
        // constructor, which looks the note up by position instead.
        holder.itemView.setOnClickListener(new OpenNoteListener(this,note));
        NoteViewHolder noteViewHolder = (NoteViewHolder) holder;
        // This is the same note as note, read from the same list at the same position.
        final Note thisNote = noteViewHolder.getAdapter().filteredNotes.get(position);
        noteViewHolder.dateTimeView.setText(thisNote.getDateTime()); //sets the text of that item in the views with the data from notes
        noteViewHolder.subtitleView.setVisibility(View.VISIBLE);
        noteViewHolder.subtitleView.setText(thisNote.getSubTitle());
        noteViewHolder.titleView.setText(thisNote.getTitle());
        // A null color falls back to the default color. A non-null string that Color.parseColor
        // cannot read throws IllegalArgumentException.
        noteViewHolder.cardView.setCardBackgroundColor
                (thisNote.getColor() != null
                        ? Color.parseColor(thisNote.getColor()) //sets color to the previously selected color of that note
                        : noteViewHolder.itemView.getResources()
                        .getColor(R.color.colorDefaultNote)); //if no color found, set to default
        // Both branches set the image visibility, so a recycled row never keeps another note's
        // image. Any non-null path is loaded, including an empty one.
        if (thisNote.getImagePath() != null) {
                // Load the note's image into the image view
                RequestManager requestManager = Glide.with(noteViewHolder.imageView.getContext());
                String imagePath = thisNote.getImagePath();
                RequestBuilder requestBuilder = new RequestBuilder<>(requestManager.c, requestManager,
                        Drawable.class, requestManager.d).w(imagePath);
                Util.a();
                // Pick the optional transformation that matches the image view's scale type
                BaseRequestOptions requestOptions = requestBuilder;
                // Each case works on a clone, so requestBuilder's own options stay unchanged.
                // FIT_START and FIT_END are treated like FIT_CENTER, and FIT_XY like
                // CENTER_INSIDE. If the check fails, the builder's options are used as they are.
                if (!BaseRequestOptions.f(requestBuilder.c, 2048) && requestBuilder.p
                        && noteViewHolder.imageView.getScaleType() != null) {
                    switch (noteViewHolder.imageView.getScaleType()) {
                        case CENTER_CROP:
                            requestOptions = requestBuilder.clone().g(DownsampleStrategy.c, new CenterCrop());
                            break;
                        case CENTER_INSIDE:
                            requestOptions = requestBuilder.clone().g(DownsampleStrategy.b, new CenterInside());
                            requestOptions.A = true;
                            break;
                        case FIT_CENTER:
                        case FIT_START:
                        case FIT_END:
                            requestOptions = requestBuilder.clone().g(DownsampleStrategy.a, new FitCenter());
                            requestOptions.A = true;
                            break;
                        case FIT_XY:
                            requestOptions = requestBuilder.clone().g(DownsampleStrategy.b, new CenterInside());
                            requestOptions.A = true;
                            break;
                        default:
                            break;
                    }
                }
                // Only Bitmap or Drawable results can go into an ImageView here. The builder was
                // created for Drawable.class, so the Drawable target is the one used.
                Class transcodeClass = requestBuilder.E;
                ViewTarget target;
                if (Bitmap.class.equals(transcodeClass)) {
                    target = new BitmapImageViewTarget(noteViewHolder.imageView);
                } else {
                    if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                        throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                                + ", try .as*(Class).transcode(ResourceTranscoder)");
                    }
                    target = new DrawableImageViewTarget(noteViewHolder.imageView);
                }
                // The load is only started here; the image arrives later. The view is shown right
                // away so the result has a visible target.
                requestBuilder.v(target, requestOptions);
                noteViewHolder.imageView.setVisibility(View.VISIBLE);
            }
            else {
                //use glide to clear the imageview
                Glide.with(noteViewHolder.imageView.getContext())
                        .i(new RequestManager.ClearTarget(noteViewHolder.imageView));
                noteViewHolder.imageView.setVisibility(View.GONE);
            }

        // Add Todo Items in the Note
        if(thisNote.getTodoList() == null || thisNote.getTodoList().size() == 0
                || thisNote.getTodoList().isEmpty()){
            // There are no todo items present in the note, don't do anything further
            noteViewHolder.todoRecyclerView.setVisibility(View.GONE);
        } else {
            if(thisNote.getSubTitle().isEmpty())
                noteViewHolder.subtitleView.setVisibility(View.GONE);
            // There are todo items in the note, let's render them
            noteViewHolder.todoRecyclerView.setVisibility(View.VISIBLE);
            noteViewHolder.todoRecyclerView.setLayoutManager(noteViewHolder.todoLayoutManager);

            // Show the note's todo items in the recycler view
            TodoAdapter todoAdapter = noteViewHolder.todoAdapter;
            // The adapter's own list is cleared and refilled rather than replaced, and
            // notifyDataSetChanged makes the reused adapter redraw.
            noteViewHolder.todoRecyclerView.setAdapter(todoAdapter);
            List<Todo> todoList = thisNote.getTodoList();
            ArrayList todos = todoAdapter.todos;
            todos.clear();
            todos.addAll(todoList);
            todoAdapter.theme = "white"; //Sets the todo list theme to white
            todoAdapter.notifyDataSetChanged();
            todoAdapter.callingActivity = "MainActivity";
            // Replaced on every bind so a toggle always saves the note currently bound to this
            // holder.
            todoAdapter.onTodoClickListener = new TodoCheckListener(noteViewHolder, thisNote);
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Clears any pending or finished Glide load, so a late result cannot land in a row that
        // now shows another note.
        if (holder instanceof NoteViewHolder) {
            Context context = ((NoteViewHolder) holder).itemView.getContext();
            if (context != null) {
                //clear the image that glide loaded into the recycled view
                Glide.with(context).i(new RequestManager.ClearTarget(((NoteViewHolder) holder).imageView));
            }
        }
        super.onViewRecycled(holder);
    }
}
