package com.telvizo.sef;

import static com.telvizo.sef.TestSupport.waitFor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvizo.sef.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test (the normal test run leaves it out): launches MainActivity under
 * Robolectric, the app's host here, and prints what the screen shows once the root check and
 * the first entropy reading are in.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView entropy = activity.findViewById(R.id.textview_entropy_current);
        View checkingRoot = activity.findViewById(R.id.textview_checking_root);
        waitFor(() -> checkingRoot.getVisibility() == View.GONE && entropy.length() > 0);
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
