// Stand-in for the billing library's paywall screen; plain: one button that closes it, buying nothing.
package com.zipoapps.premiumhelper.ui.startlikepro;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import listeners.SearchFocusOrLikeProClickListener;

public class StartLikeProActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button close = new Button(this);
        close.setText(android.R.string.cancel);
        close.setOnClickListener(new SearchFocusOrLikeProClickListener(this, 1));
        setContentView(close);
    }

    public void h() {
        finish();
    }
}
