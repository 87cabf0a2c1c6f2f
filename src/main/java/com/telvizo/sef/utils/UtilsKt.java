/*
 * Opens an editor, lets the callback change it and then commits synchronously, so the changes are
 * saved only after the callback returns.
 */
package com.telvizo.sef.utils;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function1;

public final class UtilsKt {
    public static final void inEdit(SharedPreferences prefs, Function1 edit) {

        SharedPreferences.Editor editor = prefs.edit();

        edit.invoke(editor);
        editor.commit();
    }
}
