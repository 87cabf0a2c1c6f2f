/*
 * A dialog fragment that shows an about screen. newInstance stores resource ids and a version
 * string in the fragment arguments. onCreateDialog reads them back, inflates the layout and fills
 * in the legal text, the logo and the formatted info text. show() uses the class name as the
 * fragment tag.
 */
package com.telvizo.aboutdialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AboutDialog extends DialogFragment {
    private static final String TAG = AboutDialog.class.getName();

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_APP_NAME = "app_name";
    private static final String EXTRA_DEV_NAME = "dev_name";
    private static final String EXTRA_VERSION = "version";
    private static final String EXTRA_DRAWABLE = "drawable";

    /**
     * title, appName and devName must be string resource ids and logo a drawable id, because
     * onCreateDialog passes them to getString and setImageResource. Fragment arguments are
     * restored when the fragment is recreated.
     */
    public static AboutDialog newInstance(int title, int appName, int devName, int logo, String versionName) {

        AboutDialog dialog = new AboutDialog();
        Bundle extras = new Bundle();
        extras.putInt(EXTRA_TITLE, title);
        extras.putInt(EXTRA_APP_NAME, appName);
        extras.putInt(EXTRA_DEV_NAME, devName);
        extras.putInt(EXTRA_DRAWABLE, logo);
        extras.putString(EXTRA_VERSION, versionName);
        dialog.setArguments(extras);

        return dialog;
    }

    @Override
    @SuppressLint("InflateParams")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.about, null);

        Bundle extras = getArguments();

        String title = getString(extras.getInt(EXTRA_TITLE));
        String appName = getString(extras.getInt(EXTRA_APP_NAME));
        String devName = getString(extras.getInt(EXTRA_DEV_NAME));
        String version = extras.getString(EXTRA_VERSION);
        int logo = extras.getInt(EXTRA_DRAWABLE);

        TextView legalText = (TextView) view.findViewById(R.id.legal_text);
        legalText.setText(readRawTextFile(R.raw.legal));

        ImageView logoView = (ImageView) view.findViewById(R.id.logo);
        logoView.setImageResource(logo);

        TextView infoText = (TextView) view.findViewById(R.id.info_text);
        // The raw info text is used as a format pattern for app name, version and developer name
        // in that order, and the result is parsed as HTML. For example, "<b>%s</b> v%s by %s" with
        // "App", "1.0", "Dev" gives "<b>App</b> v1.0 by Dev".
        String infoString = String.format(readRawTextFile(R.raw.info), appName, version, devName);
        infoText.setText(Html.fromHtml(infoString));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.setTitle(title).create();

    }

    /**
     * getActivity() must be non-null here, so this works only while the fragment is attached.
     */
    public String readRawTextFile(int id) {
        InputStream inputStream = getActivity().getResources().openRawResource(id);

        StringBuilder builder = new StringBuilder();
        String line;
        // readLine drops line breaks, so "a\nb" becomes "ab". Try-with-resources closes the reader
        // on both the normal and the failure path.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(inputStream))) {
            while ((line = in.readLine()) != null)
                builder.append(line);
        } catch (Exception e) {
            // Any read failure yields an empty string, which leaves the legal text blank and makes
            // the formatted info text empty.
            return "";
        }

        return builder.toString();
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }
}
