/*
 * Toggles a bottom sheet on click: every state other than expanded (collapsed, hidden, dragging or
 * settling) expands it, and expanded collapses it.
 */
package com.ralvatec.noteIt.home;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetToggleListener implements View.OnClickListener {

    public final BottomSheetBehavior behavior;

    public BottomSheetToggleListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onClick(View view) {
        if (behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
