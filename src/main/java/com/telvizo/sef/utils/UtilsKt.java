package com.telvizo.sef.utils;

import android.content.SharedPreferences;

import c.a.a.b_2;

public final class UtilsKt {
    public static final void inEdit(SharedPreferences prefs, b_2 edit) {

        // The callback applies its edits, then commit() writes synchronously on the calling
        // thread.
        SharedPreferences.Editor editor = prefs.edit();

        edit.invoke(editor);
        editor.commit();
    }
}
