/*
 * Checks the history dialog, CalculatorHistoryFragment, on a running MainActivity: rows listed
 * newest first with grouping and titles, taps that put an expression or result into the input,
 * giving a row a title, swipes that delete a row or put it back, clearing, closing, and the dialog
 * style picked from the settings. Rows are written straight into the activity's store before the
 * dialog opens, and assertStyle covers HistoryFragment as well.
 */
package com.elvevan.calculator;

import static com.elvevan.calculator.AppDriver.isOpen;
import static com.elvevan.calculator.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryDialogTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own driver and activity.
     */
    private final AppDriver app = new AppDriver();

    private CalculatorHistoryFragment open() {
        return app.openDialog(R.string.history, "history");
    }

    private static View row(CalculatorHistoryFragment dialog, int position) {
        // The list holds views only for the visible rows, so the position is made relative to the
        // first visible one: position 1 with first visible 0 is child 1.
        return dialog.historyList.getChildAt(position - dialog.historyList.getFirstVisiblePosition());
    }

    @Test
    public void rowsListTheHistoryNewestFirst() {
        // Rows are added for page 0 with expression, result and title; the second row added is the
        // newest.
        app.activity.store.addHistory(0, "1234+1", "1235", "Rent");
        app.activity.store.addHistory(0, "2×3", "6", "");
        CalculatorHistoryFragment dialog = open();
        assertEquals(2, dialog.historyList.getCount());
        View newest = row(dialog, 0);
        assertEquals("2×3", text(newest, R.id.btHistoryExpression));
        assertEquals("6", text(newest, R.id.btHistoryResult));
        // An empty title hides tvTitle; a title instead ends the date line after ", ", as Rent
        // does below.
        assertEquals(View.GONE, newest.findViewById(R.id.tvTitle).getVisibility());
        View oldest = row(dialog, 1);
        // Numbers stored ungrouped are shown grouped.
        assertEquals("1,234+1", text(oldest, R.id.btHistoryExpression));
        assertEquals("1,235", text(oldest, R.id.btHistoryResult));
        assertTrue(text(oldest, R.id.tvDate).endsWith(", Rent"));
    }

    @Test
    public void tapOnExpressionOrResultInsertsItAndCloses() {
        app.activity.store.addHistory(0, "1234+1", "1235", "");
        CalculatorHistoryFragment dialog = open();
        row(dialog, 0).findViewById(R.id.btHistoryExpression).performClick();
        app.settle();
        assertFalse(isOpen(dialog));
        assertEquals("1,234+1", app.input());
        app.press("×");
        row(open(), 0).findViewById(R.id.btHistoryResult).performClick();
        app.settle();
        // The result 1235 goes in after the ×, so the input reads 1234 + 1×1235 and evaluates to
        // 2,469.
        assertEquals("1,234+1×1,235", app.input());
        assertEquals("=2,469", app.result());
    }

    @Test
    public void tapOnTheDateGivesTheRowATitle() {
        app.activity.store.addHistory(0, "2×3", "6", "");
        CalculatorHistoryFragment dialog = open();
        // Tapping the date opens an AlertDialog whose view is a text field; its positive button
        // saves the title.
        row(dialog, 0).findViewById(R.id.tvDate).performClick();
        AlertDialog titleDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(titleDialog).getView()).setText("Lunch");
        titleDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        View titled = row(dialog, 0);
        assertEquals(View.VISIBLE, titled.findViewById(R.id.tvTitle).getVisibility());
        assertEquals("Lunch", text(titled, R.id.tvTitle));
    }

    /** Drags sideways from the free start of the row, as a finger would. */
    private static void swipe(ListView list, View row, float distance, long duration) {
        // The gesture is a DOWN at x = 4 in the middle of the row, four equal MOVE steps and an
        // UP, spread over duration milliseconds, so its speed is distance over duration.
        long start = SystemClock.uptimeMillis();
        float x = 4;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 4; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + duration * step / 4, MotionEvent.ACTION_MOVE, x + distance * step / 4, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + duration, MotionEvent.ACTION_UP, x + distance, y, 0));
    }

    @Test
    public void swipeDeletesTheRow() {
        app.activity.store.addHistory(0, "1+1", "2", "");
        app.activity.store.addHistory(0, "2+2", "4", "");
        CalculatorHistoryFragment dialog = open();
        ListView list = dialog.historyList;
        // 70% of the list width in 400 ms deletes the newest row, 2+2, from both the store and the
        // list.
        swipe(list, row(dialog, 0), list.getWidth() * 0.7f, 400);
        app.settle();
        assertEquals(Collections.singletonList("1+1=2"), app.history());
        assertEquals(1, list.getCount());
    }

    @Test
    public void shortDragPutsTheRowBackAndAFlingDeletesIt() {
        app.activity.store.addHistory(0, "1+1", "2", "");
        CalculatorHistoryFragment dialog = open();
        ListView list = dialog.historyList;
        // 30% of the width in 400 ms is too short a drag, so the row slides back to translation 0.
        swipe(list, row(dialog, 0), list.getWidth() * 0.3f, 400);
        app.settle();
        assertEquals(1, list.getCount());
        assertEquals(0f, row(dialog, 0).getTranslationX(), 0f);
        // The same 30% in 40 ms, ten times as fast, counts as a fling and deletes the row.
        swipe(list, row(dialog, 0), list.getWidth() * 0.3f, 40);
        app.settle();
        assertEquals(Collections.emptyList(), app.history());
    }

    @Test
    public void noSwipeStartsWhileTheListScrolls() {
        app.activity.store.addHistory(0, "1+1", "2", "");
        CalculatorHistoryFragment dialog = open();
        ListView list = dialog.historyList;
        View row = row(dialog, 0);
        long start = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 4, y, 0));
        // The first move goes 60 px down with no sideways travel, so the list scrolls; the later
        // sideways move to 80% of the width no longer starts a swipe, and the row stays.
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 100, MotionEvent.ACTION_MOVE, 4, y + 60, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 400, MotionEvent.ACTION_MOVE, list.getWidth() * 0.8f, y + 60, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 500, MotionEvent.ACTION_UP, list.getWidth() * 0.8f, y + 60, 0));
        app.settle();
        assertEquals(Collections.singletonList("1+1=2"), app.history());
    }

    @Test
    public void clearAsksThenDeletesTheUntitledRows() {
        app.activity.store.addHistory(0, "1+1", "2", "");
        app.activity.store.addHistory(0, "2+2", "4", "");
        // Id 1 is the first row added, 1+1; after the clear it is the one left, since only
        // untitled rows go.
        app.activity.store.setHistoryTitle(1, "Kept");
        CalculatorHistoryFragment dialog = open();
        // Clear first asks, and only the positive answer deletes.
        dialog.getView().findViewById(R.id.btnClear).performClick();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(question.isShowing());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals(Collections.singletonList("1+1=2"), app.history());
        assertEquals(1, dialog.historyList.getCount());
    }

    @Test
    public void clearWithNoRowsDoesNothing() {
        open().getView().findViewById(R.id.btnClear).performClick();
        // With an empty history no question dialog is shown at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void closeButtonCloses() {
        CalculatorHistoryFragment dialog = open();
        dialog.getView().findViewById(R.id.btnClose).performClick();
        app.settle();
        assertFalse(isOpen(dialog));
    }

    /** Opens both dialogs with these settings and checks that each takes the style. */
    private void assertStyle(int theme, boolean fullScreen, boolean keepLightOn, int lightTheme, int style) {
        // The settings are committed before each show, and each dialog is dismissed and settled
        // before the next one is shown under the same tag.
        app.activity.preferences.edit().putInt("CURRENT_THEME", theme).putBoolean("OPTION_FULL_SCREEN", fullScreen)
                .putBoolean("OPTION_KEEP_LIGHT_ON", keepLightOn).putInt("CUR_LIGHT_THEME", lightTheme).commit();
        DialogFragment[] dialogs = {CalculatorHistoryFragment.newInstance(0), HistoryFragment.newInstance(0)};
        for (DialogFragment dialog : dialogs) {
            dialog.show(app.activity.getSupportFragmentManager(), "style");
            app.settle();
            assertEquals(dialog.getClass().getSimpleName(), style, dialog.getTheme());
            dialog.dismiss();
            app.settle();
        }
    }

    @Test
    public void dialogStyleFollowsTheSettings() {
        // Theme 1 takes the DialogTheme family; a false keep-light-on flag picks the dark variant,
        // and full screen picks the fullscreen one.
        assertStyle(1, false, false, 0, R.style.DialogTheme_dark);
        assertStyle(1, false, true, 0, R.style.DialogTheme);
        assertStyle(1, true, false, 0, R.style.DialogTheme_fullscreen_dark);
        assertStyle(1, true, true, 0, R.style.DialogTheme_fullscreen);
        // Theme 0 takes the holo family, light or dark by CUR_LIGHT_THEME 0 or 1, with the same
        // two flags.
        assertStyle(0, false, false, 0, R.style.DialogTheme_holo_light_dark);
        assertStyle(0, false, true, 0, R.style.DialogTheme_holo_light);
        assertStyle(0, true, false, 0, R.style.DialogTheme_holo_light_fullscreen_dark);
        assertStyle(0, true, true, 0, R.style.DialogTheme_holo_light_fullscreen);
        assertStyle(0, false, false, 1, R.style.DialogTheme_holo_dark_dark);
        assertStyle(0, false, true, 1, R.style.DialogTheme_holo_dark);
        assertStyle(0, true, false, 1, R.style.DialogTheme_holo_dark_fullscreen_dark);
        assertStyle(0, true, true, 1, R.style.DialogTheme_holo_dark_fullscreen);
        // Theme 2 outside night mode gives the holo light dark style, as theme 0 does with light
        // theme 0.
        assertStyle(2, false, false, 0, R.style.DialogTheme_holo_light_dark);
    }

    @Test
    @Config(qualifiers = "night")
    public void systemNightModeTakesTheDarkStyles() {
        // Under the night qualifier theme 2 gives DialogTheme_dark, as theme 1 does with both
        // flags off.
        assertStyle(2, false, false, 0, R.style.DialogTheme_dark);
    }
}
