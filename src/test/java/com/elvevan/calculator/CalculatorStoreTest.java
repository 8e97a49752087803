/*
 * Checks that CalculatorStore brings a version-1 database up to date when it opens it: the old
 * schema is built by hand under the store's database name, with one page and one history row, and
 * both rows are then read back through the store.
 */
package com.elvevan.calculator;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalculatorStoreTest {

    @Test
    public void versionOneDatabaseIsUpgradedOnOpen() {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath("CalculatorDB");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // These three tables are the old schema; its history table has no page_title column.
        old.execSQL("CREATE TABLE pages (_id INTEGER PRIMARY KEY, expression TEXT NOT NULL, result TEXT NOT NULL, cursorPosition INTEGER NOT NULL DEFAULT(0))");
        old.execSQL("CREATE TABLE cells (_id INTEGER PRIMARY KEY, ord_id INTEGER NOT NULL DEFAULT(1), expression TEXT NOT NULL, result TEXT NOT NULL, title TEXT NOT NULL DEFAULT(''))");
        old.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY, date DATETIME NULL, page INTEGER NOT NULL, expression TEXT NOT NULL, result TEXT NOT NULL, title TEXT NOT NULL DEFAULT(''))");
        old.execSQL("INSERT INTO pages (_id, expression, result) VALUES (?, ?, ?)", new Object[] {0, "5-3", "2"});
        old.execSQL("INSERT INTO history (page, expression, result) VALUES (?, ?, ?)", new Object[] {0, "1-2", "-1"});
        old.setVersion(1);
        old.close();

        CalculatorStore store = new CalculatorStore(context);
        // The "-" written in the old page reads back as "−", together with the cursorPosition
        // default 0 and an empty fourth value.
        assertEquals(Arrays.asList("5−3", "2", 0, ""), store.loadPage(0));
        store.openDatabase();
        Cursor history = store.getHistory();
        history.moveToFirst();
        // The history row is converted the same way in both expression and result, and its
        // page_title reads as empty.
        assertEquals("1−2", history.getString(history.getColumnIndex("expression")));
        assertEquals("−1", history.getString(history.getColumnIndex("result")));
        assertEquals("", history.getString(history.getColumnIndex("page_title")));
        history.close();
        store.closeDatabase();
    }
}
