/*
 * Holds a single public, mutable SharedPreferences reference, which is null until assigned.
 */
package com.ralvatec.noteIt.utilities;

import android.content.SharedPreferences;

public final class PreferenceHolder {
    public SharedPreferences preferences;
}
