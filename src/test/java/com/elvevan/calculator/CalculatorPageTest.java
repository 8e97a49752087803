/*
 * Drives one calculator page through AppDriver under Robolectric and checks what a person sees:
 * the live result while keys are typed, editing and grouping of the input, Enter and Escape with
 * the history rows they write, the page note, and the page restored after the activity is rebuilt.
 * Each test makes its own driver, and resultOf lets one driver run several expressions in turn.
 */
package com.elvevan.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CalculatorPageTest {

    /**
     * The input is emptied by setting its text rather than pressing C, then the expression is
     * typed one key a character; the returned result starts with "=" when there is a value.
     */
    private static String resultOf(AppDriver app, String expression) {
        app.page().inputField.setText("");
        return app.type(expression).result();
    }

    @Test
    public void typingShowsTheResultAtOnce() {
        AppDriver app = new AppDriver();
        assertEquals("=24", resultOf(app, "12+3×4"));
        // The percent is of the left operand: 10% of 200 is 20, so 200+10% gives 220.
        assertEquals("=220", resultOf(app, "200+10%"));
        // The result is grouped as 1,024, while the input keeps 2^10 as typed.
        assertEquals("=1,024", resultOf(app, "2^10"));
        assertEquals("2^10", app.input());
        assertEquals("=3", resultOf(app, "3√27"));
        // An unfinished tail, "×(" or "−", is left out of the live result, so both expressions
        // still show 5.
        assertEquals("=5", resultOf(app, "5×("));
        assertEquals("=5", resultOf(app, "5−"));
    }

    @Test
    public void invalidOrFailingExpressionsGiveAnEmptyResult() {
        AppDriver app = new AppDriver();
        // All three leave the result empty rather than showing any error text.
        assertEquals("", resultOf(app, "2(3"));
        assertEquals("", resultOf(app, "5/0"));
        assertEquals("", resultOf(app, "10%50%"));
    }

    @Test
    public void decimalKeyParenthesisAndDeletion() {
        AppDriver app = new AppDriver().type(".5");
        // A decimal point typed first gets a leading zero.
        assertEquals("0.5", app.input());
        assertEquals("=0.5", app.result());
        resultOf(app, "5)");
        // A closing parenthesis with none open gets a matching "(" put at the start.
        assertEquals("(5)", app.input());
        resultOf(app, "12345");
        assertEquals("12,345", app.input());
        app.key(KeyEvent.KEYCODE_DEL);
        assertEquals("1,234", app.input());
        // Position 2 is just past the comma in "1,234"; DEL there removes the 1 before the comma,
        // not only the comma, and 234 needs no grouping.
        app.page().inputField.setSelection(2);
        app.key(KeyEvent.KEYCODE_DEL);
        assertEquals("234", app.input());
        app.page().inputField.setSelection(0);
        app.key(KeyEvent.KEYCODE_FORWARD_DEL);
        assertEquals("34", app.input());
    }

    @Test
    public void enterPutsTheResultIntoTheInputAndWritesHistory() {
        AppDriver app = new AppDriver().type("12+3").key(KeyEvent.KEYCODE_ENTER);
        assertEquals("15", app.input());
        assertEquals(Collections.singletonList("12+3=15"), app.history());
        // The = key acts as Enter did: 15 was left in the input, so 15×2 gives 30 and a second
        // row, listed first.
        app.press("×", "2", "=");
        assertEquals("30", app.input());
        assertEquals(Arrays.asList("15×2=30", "12+3=15"), app.history());
    }

    @Test
    public void escapeClearsAndKeepsARowOnlyForAnOperation() {
        AppDriver app = new AppDriver().type("5").key(KeyEvent.KEYCODE_ESCAPE);
        // A bare number cleared with Escape writes no row, while 1000+1 cleared with C does.
        assertEquals("", app.input());
        assertEquals(Collections.emptyList(), app.history());
        app.type("1000+1").press("C");
        assertEquals("", app.input());
        // The same row is not written twice in a row.
        app.type("1000+1").press("C");
        assertEquals(Collections.singletonList("1000+1=1001"), app.history());
    }

    /**
     * Tapping the page label opens an AlertDialog whose view is the note field; the positive
     * button saves the text.
     */
    private static void enterNote(AppDriver app, String note) {
        app.page().pageLabel.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText field = (EditText) org.robolectric.Shadows.shadowOf(dialog).getView();
        field.setText(note);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
    }

    @Test
    public void pageNoteShowsAndAnEmptyOneHides() {
        AppDriver app = new AppDriver();
        enterNote(app, " Rent ");
        assertEquals(View.VISIBLE, app.page().noteView.getVisibility());
        assertEquals("Rent", app.page().noteView.getText().toString());
        enterNote(app, "");
        assertEquals(View.GONE, app.page().noteView.getVisibility());
    }

    @Test
    public void pageSurvivesTheActivityBeingDestroyedAndCreatedAgain() {
        AppDriver app = new AppDriver().type("1234×2");
        enterNote(app, "Week");
        // The new driver builds a fresh activity that must read the page back: the input is
        // regrouped, the result computed again and the note kept.
        app.controller.pause().stop().destroy();
        AppDriver again = new AppDriver();
        assertTrue(again.activity != app.activity);
        assertEquals("1,234×2", again.input());
        assertEquals("=2,468", again.result());
        assertEquals("Week", again.page().noteView.getText().toString());
    }
}
