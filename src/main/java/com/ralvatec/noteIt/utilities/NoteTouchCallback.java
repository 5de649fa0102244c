package com.ralvatec.noteIt.utilities;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvatec.noteIt.R;

import app.notes.list.TodoAdapter;

public final class NoteTouchCallback extends ItemTouchHelper.Callback {

    public final RowMoveListener adapter;
    public interface RowMoveListener {
        void onRowMoved(int fromPosition, int toPosition);
    }

    public NoteTouchCallback(TodoAdapter adapter) {
        this.adapter = adapter;
    }


    /**
     * Drag up and down, no swipe.
     */
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        adapter.onRowMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * Resets a view after a drag or swipe. If a Float elevation was saved under the
     * previous-elevation tag, it is set back on the view. The tag and the
     * translation are then cleared, so the view is drawn back in place.
     */
    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View hold = viewHolder.itemView;
        Object tag = hold.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            float elevation = (Float) tag;
            ViewCompat.setElevation(hold, elevation);
        }

        // Clearing the tag stops a later call from restoring a stale elevation.
        hold.setTag(R.id.item_touch_helper_previous_elevation, null);

        hold.setTranslationX(0);
        hold.setTranslationY(0);
    }
}
