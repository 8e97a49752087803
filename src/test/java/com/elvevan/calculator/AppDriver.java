package com.elvevan.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: starts MainActivity and drives it as a person would. */
final class AppDriver {
    final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    final MainActivity activity = controller.get();

    CalculatorFragment page() {
        return activity.pagerAdapter.getCurrentPage();
    }

    /** Clicks the keypad keys with these labels, letting each evaluation finish. */
    AppDriver press(String... labels) {
        for (String label : labels) {
            Button key = find(activity.getWindow().getDecorView(), label);
            if (key == null) {
                throw new AssertionError("no key " + label);
            }
            key.performClick();
            settle();
        }
        return this;
    }

    /** Types text through the page's input, one keypad key a character. */
    AppDriver type(String text) {
        for (char c : text.toCharArray()) {
            press(String.valueOf(c));
        }
        return this;
    }

    AppDriver key(int keyCode) {
        page().sendKeyCode(keyCode);
        settle();
        return this;
    }

    /** Runs what is queued on the main thread and waits for the page's evaluation. */
    void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        CalculatorFragment page = page();
        if (page != null && page.evalTask != null && page.evalTask.getStatus() != AsyncTask.Status.PENDING) {
            try {
                page.evalTask.get(10, TimeUnit.SECONDS);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The input as it reads, without the zero-width spaces. */
    String input() {
        return page().inputField.getText().toString().replace("\u200B", "");
    }

    String result() {
        return page().resultView.getText().toString();
    }

    /** Taps the button with this label and returns the dialog fragment it shows under the tag. */
    @SuppressWarnings("unchecked")
    <T extends DialogFragment> T openDialog(int label, String tag) {
        find(activity.getWindow().getDecorView(), activity.getString(label)).performClick();
        settle();
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The text of the row's view with this id, without the zero-width spaces. */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString().replace("\u200B", "");
    }

    static boolean isOpen(DialogFragment dialog) {
        return dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    /** The stored history rows, newest first, as "expression=result". */
    List<String> history() {
        List<String> rows = new ArrayList<>();
        activity.store.openDatabase();
        Cursor cursor = activity.store.getHistory();
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(cursor.getColumnIndex("expression")) + "=" + cursor.getString(cursor.getColumnIndex("result")));
        }
        cursor.close();
        activity.store.closeDatabase();
        return rows;
    }

    static Button find(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
