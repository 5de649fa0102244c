package app.notes.list;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appstart.AppStartManager;

import com.ralvatec.noteIt.R;
import com.ralvatec.noteIt.home.AddEditNoteActivity;
import com.ralvatec.noteIt.model.Note;
import com.ralvatec.noteIt.model.Todo;
import com.ralvatec.noteIt.utilities.AppUtils;
import com.ralvatec.noteIt.utilities.NoteUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import presenter.NotePresenter;

import repository.NoteRepository;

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
                    // filteredNotes as it is at that moment; a row being removed has none.
                    if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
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
                        Toast.makeText(context, AppUtils.application.getString(R.string.ph_note_copied_to_clipboa),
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
                        String message = AppUtils.application.getString(R.string.ph_note_deleted);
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

                        final Snackbar snackbar = Snackbar.make(targetParent, message, duration);

                        //action text and onclick listener goes here
                        //get the text from the resource file
                        String actionText = AppUtils.application.getString(R.string.ph_undo);

                        //create the undo click listener, which inserts the note again
                        final View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                NoteRepository noteRepository = presenter.repository;
                                NoteRepository.InsertNoteTask insertTask = new NoteRepository.InsertNoteTask();
                                insertTask.noteDao = noteRepository.noteDao;
                                // Undo does not cancel the delete started below. It inserts the
                                // captured note again as a new insert.
                                insertTask.execute(note);
                            }
                        }; //hold the instruction for the listener in a variable

                        snackbar.setAction(actionText, listener); //sets the action text and its listener

                        //set color for action text
                        int actionColor = context.getResources().getColor(R.color.colorAccent);
                        //set the action text color
                        snackbar.setActionTextColor(actionColor);

                        //set color for message textview
                        // The message uses the same accent color as the action text.
                        int textColor = context.getResources().getColor(R.color.colorAccent);
                        snackbar.setTextColor(textColor);
                        snackbar.getView().setBackground(context.getResources().getDrawable(R.drawable.snackbar_shape));

                        snackbar.show();

                        //finally delete the note
                        NoteRepository noteRepository = presenter.repository;
                        // The delete starts only after the snackbar is queued, so the undo action
                        // is already wired when the note is removed.
                        NoteRepository.DeleteNoteTask deleteTask = new NoteRepository.DeleteNoteTask();
                        deleteTask.noteDao = noteRepository.noteDao;
                        deleteTask.execute(note);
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
        noteViewHolder.dateTimeView.setText(note.getDateTime()); //sets the text of that item in the views with the data from notes
        noteViewHolder.subtitleView.setVisibility(View.VISIBLE);
        noteViewHolder.subtitleView.setText(note.getSubTitle());
        noteViewHolder.titleView.setText(note.getTitle());
        // A null color falls back to the default color. A non-null string that Color.parseColor
        // cannot read throws IllegalArgumentException.
        noteViewHolder.cardView.setCardBackgroundColor
                (note.getColor() != null
                        ? Color.parseColor(note.getColor()) //sets color to the previously selected color of that note
                        : noteViewHolder.itemView.getResources()
                        .getColor(R.color.colorDefaultNote)); //if no color found, set to default
        // Both branches set the image visibility, so a recycled row never keeps another note's
        // image. Any non-null path is loaded, including an empty one.
        if (note.getImagePath() != null) {
                // Load the note's image into the image view
                RequestManager requestManager = Glide.with(noteViewHolder.imageView.getContext());
                String imagePath = note.getImagePath();
                // The load is only started here; the image arrives later. The view is shown right
                // away so the result has a visible target.
                requestManager.load(imagePath).into(noteViewHolder.imageView);
                noteViewHolder.imageView.setVisibility(View.VISIBLE);
            }
            else {
                //use glide to clear the imageview
                Glide.with(noteViewHolder.imageView.getContext())
                        .clear(noteViewHolder.imageView);
                noteViewHolder.imageView.setVisibility(View.GONE);
            }

        // Add Todo Items in the Note
        if(note.getTodoList() == null || note.getTodoList().size() == 0
                || note.getTodoList().isEmpty()){
            // There are no todo items present in the note, don't do anything further
            noteViewHolder.todoRecyclerView.setVisibility(View.GONE);
        } else {
            if(note.getSubTitle() == null || note.getSubTitle().isEmpty())
                noteViewHolder.subtitleView.setVisibility(View.GONE);
            // There are todo items in the note, let's render them
            noteViewHolder.todoRecyclerView.setVisibility(View.VISIBLE);
            noteViewHolder.todoRecyclerView.setLayoutManager(noteViewHolder.todoLayoutManager);

            // Show the note's todo items in the recycler view
            TodoAdapter todoAdapter = noteViewHolder.todoAdapter;
            // The adapter's own list is cleared and refilled rather than replaced, and
            // notifyDataSetChanged makes the reused adapter redraw.
            noteViewHolder.todoRecyclerView.setAdapter(todoAdapter);
            List<Todo> todoList = note.getTodoList();
            ArrayList todos = todoAdapter.todos;
            todos.clear();
            todos.addAll(todoList);
            todoAdapter.theme = "white"; //Sets the todo list theme to white
            todoAdapter.notifyDataSetChanged();
            todoAdapter.callingActivity = "MainActivity";
            // Replaced on every bind so a toggle always saves the note currently bound to this
            // holder.
            todoAdapter.onTodoClickListener = new TodoCheckListener(noteViewHolder, note);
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
                Glide.with(context).clear(((NoteViewHolder) holder).imageView);
            }
        }
        super.onViewRecycled(holder);
    }
}
