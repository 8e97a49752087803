/*
 * Robolectric tests drive the calculator's memory dialog through AppDriver. Each test fills memory
 * cells, either by typing and pressing M+ or by writing to the activity's store directly, then
 * opens the dialog and acts on its list rows. It then checks the store, the current cell, the
 * memory label and the input and result. The helpers find a row by adapter position and pick
 * context menu items by their displayed title.
 */
package com.elvevan.calculator;

import static com.elvevan.calculator.AppDriver.isOpen;
import static com.elvevan.calculator.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MemoryDialogTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own driver.
     */
    private final AppDriver app = new AppDriver();

    private HistoryFragment open() {
        return app.openDialog(R.string.memory, "memory");
    }

    private static View row(HistoryFragment dialog, int position) {
        // getChildAt counts only the visible children, so the adapter position is shifted by the
        // first visible one; for example, position 8 with row 6 at the top gives child 2, and an
        // off-screen row gives null.
        return dialog.listView.getChildAt(position - dialog.listView.getFirstVisiblePosition());
    }

    private String label() {
        return ((TextView) app.activity.findViewById(R.id.memory_label)).getText().toString();
    }

    /** Long-presses the row and picks the context menu's item with this title. */
    private void contextMenu(HistoryFragment dialog, int position, int title) {
        // showContextMenuForChild returns true only when a menu was built, and the menu is then
        // read as the latest alert dialog.
        assertTrue(dialog.listView.showContextMenuForChild(row(dialog, position)));
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = menu.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Items are matched by their text against the resolved string resource, not by id.
            if (items.getAdapter().getItem(i).toString().equals(app.activity.getString(title))) {
                shadowOf(items).performItemClick(i);
                // Settling runs the work posted by the click before the caller's assertions.
                app.settle();
                return;
            }
        }
        throw new AssertionError("no menu item " + app.activity.getString(title));
    }

    @Test
    public void rowsListTheCellsWithTheCurrentOneChecked() {
        // Typing 12+3 and pressing M+ twice appends 15 to cell 0 twice, so the cell reads 15+15 =
        // 30 and becomes the current cell.
        app.type("12+3").press("M+", "M+");
        HistoryFragment dialog = open();
        // There is one row per configured display cell, whether or not the cell holds a value.
        assertEquals(app.activity.getResources().getInteger(R.integer.display_cells), dialog.listView.getCount());
        assertEquals(0, dialog.listView.getCheckedItemPosition());
        // The position column is 1-based, so row 0 shows "1".
        assertEquals("1", text(row(dialog, 0), R.id.list_history_item_position));
        assertEquals("15+15", text(row(dialog, 0), R.id.list_history_item_title));
        assertEquals("30", text(row(dialog, 0), R.id.list_history_item_result));
    }

    @Test
    public void tapOnARowMakesItTheCurrentCell() {
        app.activity.store.appendToCell(2, "1000");
        HistoryFragment dialog = open();
        dialog.listView.performItemClick(row(dialog, 2), 2, 3);
        app.settle();
        assertEquals(2, app.activity.currentCell);
        // The label formats the cell's result with a grouping separator, so 1000 shows as 1,000.
        assertEquals("1,000", label());
        assertFalse(isOpen(dialog));
    }

    @Test
    public void contextMenuLoadsAndCopiesTheRow() {
        app.activity.store.appendToCell(1, "20");
        // Two appends to the same cell join with a plus, giving 20+22 = 42.
        app.activity.store.appendToCell(1, "22");
        contextMenu(open(), 1, R.string.menu_load);
        assertEquals(1, app.activity.currentCell);
        assertEquals("42", label());
        contextMenu(open(), 1, R.string.menu_copy_expression);
        assertEquals("20+22", app.input());
        // After the expression is copied, × and the copied result 42 give 20+22×42, which is
        // 20+924 = 944 by operator precedence.
        app.press("×");
        contextMenu(open(), 1, R.string.menu_copy_result);
        assertEquals("20+22×42", app.input());
        assertEquals("=944", app.result());
    }

    @Test
    public void contextMenuEditsTheTitleAndClearsTheCell() {
        app.type("7").press("M+");
        HistoryFragment dialog = open();
        contextMenu(dialog, 0, R.string.set_title);
        AlertDialog titleDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(titleDialog).getView()).setText("Savings");
        // The positive button confirms the text typed into the title dialog's EditText.
        titleDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals("Savings", app.activity.store.loadCell(0).title);
        assertEquals("Savings", text(row(dialog, 0), R.id.list_history_item_details));
        // A titled cell's label puts the title before the result.
        assertEquals("Savings: 7", label());
        contextMenu(dialog, 0, R.string.clear);
        // Clearing empties the expression but keeps the title, so the label still reads "Savings:
        // 0".
        assertEquals("", app.activity.store.loadCell(0).expression);
        assertEquals("0", text(row(dialog, 0), R.id.list_history_item_result));
        assertEquals("Savings: 0", label());
    }

    @Test
    public void clearIconAsksThenEmptiesEveryCell() {
        app.type("5").press("M+");
        app.activity.store.appendToCell(3, "9");
        HistoryFragment dialog = open();
        dialog.getView().findViewById(R.id.history_clear_icon).performClick();
        // The clear icon only asks for confirmation; the cells are emptied once the positive
        // button is clicked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals("0", app.activity.store.loadCell(0).result);
        assertEquals("0", app.activity.store.loadCell(3).result);
        assertEquals("0", text(row(dialog, 3), R.id.list_history_item_result));
        // -1 marks that no cell is current, and the label is then empty.
        assertEquals(-1, app.activity.currentCell);
        assertEquals("", label());
    }

    @Test
    public void doneIconClosesAndTheListReopensWhereItWasScrolled() {
        // A finger on the screen puts the window in touch mode, where the list keeps a restored scroll.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        HistoryFragment dialog = open();
        dialog.listView.setSelection(6);
        app.settle();
        dialog.getView().findViewById(R.id.history_done_icon).performClick();
        app.settle();
        assertFalse(isOpen(dialog));
        // A newly opened dialog starts at row 6, so the scroll position survives closing.
        assertEquals(6, open().listView.getFirstVisiblePosition());
    }
}
