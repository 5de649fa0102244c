package com.ralvatec.noteIt.utilities;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvatec.noteIt.R;

import java.util.WeakHashMap;

import q0.e0_2;
import q0.p0_2;

import app.notes.list.TodoAdapter;

public final class NoteTouchCallback extends ItemTouchHelper.Callback {

    public final SwipeViewHolder adapter;
    public interface SwipeViewHolder {
        void onRowMoved(int fromPosition, int toPosition);
    }

    public NoteTouchCallback(TodoAdapter adapter) {
        this.adapter = adapter;
    }


    /**
     * Drag up and down (ItemTouchHelper.UP | DOWN in the drag bits), no swipe.
     */
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return 196611;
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
     * previous-elevation tag, it is passed back with the view to e0_2.i_2.s. The tag and the
     * translation are then cleared, so the view is drawn back in place.
     */
    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View hold = viewHolder.itemView;
        Object tag = hold.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            float elevation = (Float) tag;
            WeakHashMap<View, p0_2> viewMap = e0_2.a;
            e0_2.i_2.s(hold, elevation);
        }

        // Clearing the tag stops a later call from restoring a stale elevation.
        hold.setTag(R.id.item_touch_helper_previous_elevation, null);

        hold.setTranslationX(0);
        hold.setTranslationY(0);
        if (viewHolder instanceof TodoAdapter.TodoViewHolder) {
            TodoAdapter.TodoViewHolder holder = (TodoAdapter.TodoViewHolder) viewHolder;
        }

    }
}
