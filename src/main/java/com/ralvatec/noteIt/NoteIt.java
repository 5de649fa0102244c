/*
 * Stores the application object in AppUtils.application when the process starts.
 */
package com.ralvatec.noteIt;

import android.app.Application;

import com.ralvatec.noteIt.utilities.AppUtils;

public class NoteIt extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.application = this;
    }
}
