/*
 * Checks the controls MainActivity adds around the page: the page label and copy button at start,
 * the keypad, copying the result, the memory keys and their cell, the digits drop-down with its
 * saved setting, and voice input from a recognizer answer, using Robolectric shadows for the
 * clipboard, toasts and started activities.
 */
package com.elvevan.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnPageOne() {
        AppDriver app = new AppDriver();
        assertEquals(" 1 ", app.page().pageLabel.getText().toString());
        // The copy button starts disabled while there is no result.
        assertFalse(app.activity.findViewById(R.id.imageButton_copy).isEnabled());
    }

    @Test
    public void keypadTypesAnExpressionAndTheResultShows() {
        AppDriver app = new AppDriver().press("1", "2", "+", "3", "×", "4", "−", "(", "6", "/", "2", ")");
        assertEquals("12+3×4−(6/2)", app.input());
        // 12 + 3×4 − 6/2 works out as 12 + 12 − 3 = 21.
        assertEquals("=21", app.result());
        app.press("⌫", "⌫");
        assertEquals("12+3×4−(6/", app.input());
        // Two backspaces leave "/" and an open parenthesis at the end; the live result leaves the
        // "/" out, giving 12 + 12 − 6 = 18.
        assertEquals("=18", app.result());
    }

    @Test
    public void copyButtonPutsTheResultOnTheClipboard() {
        // The button taps the result, so this is also the path of a tap on the result.
        AppDriver app = new AppDriver().type("999+1");
        assertTrue(app.activity.findViewById(R.id.imageButton_copy).isEnabled());
        app.activity.findViewById(R.id.imageButton_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the plain value 1000, without "=" or grouping.
        assertEquals("1000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.activity.getString(R.string.result_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memoryAddThenSubtractChangeTheCurrentCellAndTheLabel() {
        AppDriver app = new AppDriver().type("1000+234");
        TextView label = app.activity.findViewById(R.id.memory_label);
        app.press("M+");
        // M+ adds the result 1,234 to memory; after C, M− takes 34 off, and the label shows 1,200.
        assertEquals("1,234", label.getText().toString());
        app.press("C").type("34").press("M−");
        assertEquals("1,200", label.getText().toString());
        MainActivity.CellData cell = app.activity.store.loadCell(0);
        // The cell keeps the memory steps as an ungrouped expression along with its result.
        assertEquals("1234−34", cell.expression);
        assertEquals("1200", cell.result);
    }

    @Test
    public void digitsDropDownChangesTheDigitsOfTheResult() {
        AppDriver app = new AppDriver().type("2/3");
        assertEquals("=0.66666667", app.result());
        Spinner digits = app.activity.findViewById(R.id.spinner_digits);
        // Item position 8 matches the 8 digits shown by default; choosing 3 rounds 2/3 to 0.667
        // and saves 3.
        assertEquals(8, digits.getSelectedItemPosition());
        digits.setSelection(3);
        app.settle();
        assertEquals("=0.667", app.result());
        assertEquals(3, app.activity.preferences.getInt("OPTION_DIGITS_AFTER_POINT_VAL", -1));
    }

    @Test
    public void recognizerAnswerReachesThePage() {
        AppDriver app = new AppDriver();
        AppDriver.find(app.activity.getWindow().getDecorView(), app.activity.getString(R.string.voice)).performClick();
        Intent asked = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        // The voice button starts the speech recognizer for a result, and the answer is then
        // handed back by hand.
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        Intent answer = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("two plus three")));
        shadowOf(app.activity).receiveResult(asked, Activity.RESULT_OK, answer);
        app.settle();
        // The spoken words become 2+3 in the input, and the result follows.
        assertEquals("2+3", app.input());
        assertEquals("=5", app.result());
    }
}
