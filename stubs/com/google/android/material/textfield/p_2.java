// Stand-in for Material's obfuscated clear-text end-icon delegate: the end icon clears the field.
package com.google.android.material.textfield;

import android.widget.EditText;

import listeners.NewNoteOrMoreClickListener;

public final class p_2 {
    public final EditText editText;

    public p_2(TextInputLayout layout) {
        editText = layout.getEditText();
        layout.setEndIconOnClickListener(new NewNoteOrMoreClickListener(this, 1));
    }

    public void u() {
        editText.getText().clear();
    }
}
