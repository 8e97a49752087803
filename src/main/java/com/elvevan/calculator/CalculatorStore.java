/*
 * Persists calculator state in a SQLite database with three tables: pages keyed by page number, a
 * fixed set of cells whose row ids are the cell number plus one, and a history log. Nearly every
 * public method opens the writable database through the helper, runs one query or update, and
 * closes the helper again, so callers need no setup. getCells and getHistory instead query
 * whatever database openDatabase last opened and leave closing to the caller. The two append
 * methods rebuild a cell's expression, re-evaluate it with ExpressionCalculator and write both
 * back.
 */
package com.elvevan.calculator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class CalculatorStore {
    
    final Context context;
    /**
     * Set by openDatabase and not cleared by closeDatabase, so getCells and getHistory rely on
     * openDatabase having been called beforehand.
     */
    SQLiteDatabase db;
    DatabaseHelper helper;
    
    public CalculatorStore(final Context context) {
        this.context = context;
        helper = new DatabaseHelper(context);
    }
    
    /**
     * Returns the new row id, or -1 when the entry repeats the newest row; db.insert also returns
     * -1 if the insert fails.
     */
    public long addHistory(final long pageNumber, String expression, String result, String pageTitle) {
        // The trim below runs before every insert. The inner query takes the 5000 highest untitled
        // ids, and the delete removes untitled rows below the smallest of them, so with untitled
        // ids 1..5003 rows 1..3 go. With fewer than 5000 untitled rows, or none (min is NULL),
        // nothing is deleted, and titled rows are never touched.
        openDatabase();
        //trim history, keep only the latest 5000 untitled entries
        db.execSQL("DELETE FROM history WHERE title == '' " +
                   "and _id < (" +
                   "SELECT min(_id) " + 
                   "FROM (SELECT _id FROM history " + 
                   "WHERE title == '' " +
                   "ORDER BY _id DESC LIMIT 5000))");
        // get last history item
        final Cursor cursor = db.query("history",
                new String[] {"_id", "expression", "result"},
                null, null, null, null, "_id DESC", "1");
        // dont put the same expression twice in a row
        if(cursor != null && cursor.moveToFirst()) {
            // Compares the formatted new values with the newest row, whether titled or not; only a
            // match of both expression and result counts as a repeat.
            if(ExpressionFormatter.format(expression).equals(cursor.getString(cursor.getColumnIndex("expression"))) && 
                    ExpressionFormatter.format(result).equals(cursor.getString(cursor.getColumnIndex("result")))){
                    // This early return skips the cleanup below, so it must close the cursor and
                    // the helper itself.
                    cursor.close();	
                    closeDatabase();
                    return -1;
            }
        }		
        cursor.close();		
        final ContentValues values = new ContentValues();
        values.put("page", pageNumber);
        values.put("expression", ExpressionFormatter.format(expression));
        values.put("result", ExpressionFormatter.format(result));			
        // page_title is formatted like the expression, while the row's own title column keeps its
        // empty default, which marks the entry as untitled for trimming and deleteUntitledHistory.
        values.put("page_title", ExpressionFormatter.format(pageTitle));
        // Stored as text in the device's local time; getHistory passes it through strftime when
        // reading.
        values.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        final long id = db.insert("history", null, values);		
        closeDatabase();
        
        return id;
    }
    
    /**
     * Adds the expression to the specified cell. Returns the new expression and result.
     */
    public MainActivity.CellData appendToCell(final int cellNumber, final String expression) {
        // result starts as "Error" and is only replaced when evaluation succeeds; the stored
        // result is never read, because it is recomputed from the new expression.
        final MainActivity.CellData s = new MainActivity.CellData();
        s.index = cellNumber;		
        final int id = cellNumber + 1; // IDs start with 1
        // load old data
        openDatabase();
        // A missing row leaves the empty defaults, so the new expression stands alone and the
        // final update matches no row.
        final Cursor cursor = db.query("cells",
                new String[] {"_id", "expression", "result", "title"},
                "_id=" + id,
                null, 
                null, null, "_id ASC");
        s.expression = "";
        s.result = "Error";
        s.title = "";
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            s.expression = cursor.getString(cursor.getColumnIndex("expression"));			
            s.title = cursor.getString(cursor.getColumnIndex("title"));
        }		
        cursor.close();
        // prepare new data
        final ExpressionCalculator calculator;
        // Joins with "+": a stored "2×3" plus input "4" becomes "2×3+4", while a null or empty
        // stored expression is replaced outright.
        if(s.expression == null || s.expression.equals("")) {
            s.expression = expression;
        } else {
            s.expression = s.expression + "+" + expression;
        }
        calculator = new ExpressionCalculator(s.expression);
        // Evaluation always uses 40-digit precision. The displayed digit count comes from
        // preferences and is clamped to 0..40 so it never exceeds that precision: a stored 50
        // becomes 40, -1 becomes 0, and an unset preference gives 8.
        final int DECIMAL_DIGITS_FIX = 40;
        calculator.setPrecision(DECIMAL_DIGITS_FIX);
        try {
            // The cast needs this store to have been built with a MainActivity; any exception
            // here, including a failed cast or an evaluation error, is swallowed and the result
            // stays "Error".
            int digits = ((MainActivity)context).preferences.getInt("OPTION_DIGITS_AFTER_POINT_VAL", 8);
            if(digits < 0) digits = 0;
            if(digits > DECIMAL_DIGITS_FIX) digits = DECIMAL_DIGITS_FIX;
            ExpressionCalculator.PercentAwareDecimal bdResult = calculator.evaluate(digits);
            // The plain-string form with trailing zeros stripped gets a "%" suffix when the value
            // is flagged as a percentage, and ExpressionCalculator.stripTrailingZeros is then
            // applied to that text.
            s.result = ExpressionCalculator.stripTrailingZeros(bdResult.stripTrailingZeros().toPlainString() + (bdResult.isPercent() ? '%' : ""));
        } catch(Exception e) {	}
        // save the data	
        final ContentValues values = new ContentValues();
        values.put("expression", s.expression);
        values.put("result", s.result);
        // The extended expression is saved even when evaluation failed, so a cell can hold "Error"
        // as its result.
        db.update("cells", values, "_id=?", new String[] {String.valueOf(id)});
        closeDatabase();

        return s;
    }
    
    /**
     * Clears the cells table (sets all expressions to empty strings and all values to 0)
     */
    public void clearCells() {
        openDatabase();		
        // Updates every row but keeps ids, ord_id and titles, so the number of cells and their
        // names survive.
        db.execSQL("UPDATE cells SET expression='', result='0'");
        closeDatabase();
    }
    
    /**
     * Deletes all history items without titles.
     */
    public void deleteUntitledHistory() {
        openDatabase();
        // Entries given a title through setHistoryTitle are kept.
        db.execSQL("DELETE FROM history WHERE title = ''");
        closeDatabase();
    }

    /**
     * Sets the cell to empty string expression and 0 value
     */
    public void resetCell(int cellNumber) {
        openDatabase();		
        final ContentValues values = new ContentValues();
        values.put("expression", "");
        values.put("result", "0");		
        // Uses the same cell-number-plus-one mapping as the other cell methods and leaves the
        // title unchanged.
        db.update("cells", values, "_id=?", new String[] {String.valueOf(cellNumber + 1)});
        closeDatabase();
    }
    
    public void closeDatabase() {
        // Closing the helper closes the database it handed out, so cursors from getCells or
        // getHistory must be finished before this is called.
        helper.close();
    }
    
    /**
     * Deletes a history entry by ID
     */
    public void deleteHistory(long historyId) {
        openDatabase();
        db.execSQL("DELETE FROM history WHERE _id=" + historyId);
        closeDatabase();
    }
    
    /**
     * Returns an unmanaged cursor containing column _id, expression, result, title for the cells
     * Call closeDatabase later
     */
    public Cursor getCells() {
        String table = "cells";
        String[] columns = new String [] {"_id", "expression", "result", "title"};
        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String orderBy = "_id ASC";
        String having = null;
        // Runs on the db field without opening it, so openDatabase must have been called and not
        // yet closed. Rows come in id order, with cell 0 first.
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);		
    }
    
    /**
     * Returns an unmanaged cursor over the history entries, newest first
     * Call closeDatabase later
     */
    public Cursor getHistory() {
        final String table = "history";
        // The date column is passed through strftime and aliased back to "date", so callers read a
        // "YYYY-MM-DD HH:MM:SS" string under the same column name.
        final String[] columns = new String [] {"_id", "strftime('%Y-%m-%d %H:%M:%S', date) date", "page", "expression", "result", "title", "page_title"};
        final String selection = null;
        final String[] selectionArgs = null;
        final String groupBy = null;
        final String orderBy = "_id DESC";
        final String having = null;
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }
    
    /**
     * Reads a cell without changing it. Unlike the append methods, it returns the stored result; a
     * missing row yields an empty expression, result "0" and an empty title.
     */
    public MainActivity.CellData loadCell(final int cellNumber) {
        final MainActivity.CellData s = new MainActivity.CellData();
        s.index = cellNumber;	
        final int id = cellNumber + 1; // IDs start with 1
        // load old data
        openDatabase();
        final Cursor cursor = db.query("cells",
                new String[] {"_id", "expression", "result", "title"},
                "_id=" + id,
                null, 
                null, null, "_id ASC");
        s.expression = "";
        s.result = "0";
        s.title = "";
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            s.expression = cursor.getString(cursor.getColumnIndex("expression"));
            s.result = cursor.getString(cursor.getColumnIndex("result"));
            s.title = cursor.getString(cursor.getColumnIndex("title"));
        }
        cursor.close();		
        closeDatabase();
        return s;		
    }
    
    /**
     * Loads a page.
     * Returns a list with 4 entries: the expression, the result, the cursor position and the title,
     * or null if the page doesn't exist.
     */
    public List loadPage(final int pageNumber) {
        openDatabase();
        // query settings
        final String table = "pages";
        final String[] columns = new String [] {"_id", "expression", "result", "cursorPosition", "title"};
        // The page number is used directly as the row id, without the plus one used for cells,
        // matching the _id that savePage writes.
        final String selection = "_id=" + pageNumber;
        final String[] selectionArgs = null;
        final String groupBy = null;
        final String having = null;
        final String orderBy = null;
        // execute
        final Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);		
        // The returned list mixes types: the third element is an Integer cursor position and the
        // rest are strings, so callers must cast each element. Arrays.asList also makes the list
        // fixed-size.
        if(cursor != null && cursor.moveToFirst()) {
            closeDatabase();
            final List page = Arrays.asList(
                    cursor.getString(cursor.getColumnIndex("expression")), 
                    cursor.getString(cursor.getColumnIndex("result")),
                    cursor.getInt(cursor.getColumnIndex("cursorPosition")),
                    cursor.getString(cursor.getColumnIndex("title"))
            );
            cursor.close();
            return page;
        } else {
            cursor.close();
            closeDatabase();
            return null;
        }
    }
    
    /**
     * Returns this so calls can be chained; on first use, getWritableDatabase creates or upgrades
     * the schema through DatabaseHelper.
     */
    public CalculatorStore openDatabase() {
        db = helper.getWritableDatabase();
        return this;
    }
    
    public long savePage(final long pageNumber, String expression, String result, final int position, final String title) {
        openDatabase();
        final ContentValues values = new ContentValues();
        values.put("_id", pageNumber);
        values.put("expression", ExpressionFormatter.format(expression));
        values.put("result", ExpressionFormatter.format(result));		
        values.put("cursorPosition", position);
        values.put("title", title);
        // replace inserts or overwrites the row with this _id, so saving a page again keeps a
        // single row; it returns the row id, or -1 on failure.
        final long id = db.replace("pages", null, values);		
        closeDatabase();		
        return id;
    }
    
    /**
     * A non-empty title exempts the entry from trimming in addHistory and from
     * deleteUntitledHistory; setting it back to "" makes it untitled again.
     */
    public void setHistoryTitle(final int id, final String title) {
        openDatabase();
        final ContentValues values = new ContentValues();
        values.put("title", title);		
        db.update("history", values, "_id=?", new String[] {String.valueOf(id)});
        closeDatabase();
    }
    
    /**
     * Sets the title of the specified cell.
     */
    public void setCellTitle(final long cellNumber, final String title) {
        openDatabase();
        final ContentValues values = new ContentValues();
        values.put("title", title);		
        // cellNumber is a long here, but the same plus-one mapping to row ids applies.
        db.update("cells", values, "_id=?", new String[] {String.valueOf(cellNumber + 1)});
        closeDatabase();
    }
    
    /**
     * Appends expression negatively to the specified cell. Returns the new expression and result.
     */
    public MainActivity.CellData appendNegated(final int cellNumber, final String expression) {
        // Works like appendToCell, but joins with the minus sign U+2212 instead of a hyphen, which
        // is the character onUpgrade converts stored hyphens to.
        final MainActivity.CellData s = new MainActivity.CellData();
        s.index = cellNumber;
        int id = cellNumber + 1; // IDs start with 1
        // load old data
        openDatabase();
        Cursor cursor = db.query("cells",
                new String[] {"_id", "expression", "result", "title"},
                "_id=" + id,
                null, 
                null, null, "_id ASC");
        s.expression = "";
        s.result = "Error";
        s.title = "";
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            s.expression = cursor.getString(cursor.getColumnIndex("expression"));
            s.title = cursor.getString(cursor.getColumnIndex("title"));
        }
        cursor.close();
        // prepare new data
        ExpressionCalculator calculator;
        if(s.expression == null || s.expression.equals("")) {
            // An empty cell gets a leading "0" so the expression starts with an operand: input "5"
            // gives "0−5", while a stored "12" gives "12−5".
            s.expression = "0" + "\u2212" + expression;
        } else {
            s.expression = s.expression + "\u2212" + expression;
        }
        calculator = new ExpressionCalculator(s.expression);
        final int DECIMAL_DIGITS_FIX = 40;
        calculator.setPrecision(DECIMAL_DIGITS_FIX);
        try {
            int digits = ((MainActivity)context).preferences.getInt("OPTION_DIGITS_AFTER_POINT_VAL", 8);
            if(digits < 0) digits = 0;
            if(digits > DECIMAL_DIGITS_FIX) digits = DECIMAL_DIGITS_FIX;
            ExpressionCalculator.PercentAwareDecimal bdResult = calculator.evaluate(digits);
            s.result = ExpressionCalculator.stripTrailingZeros(bdResult.stripTrailingZeros().toPlainString() + (bdResult.isPercent() ? '%' : ""));
        } catch(Exception e) {	}
        // save the data
        ContentValues values = new ContentValues();
        values.put("expression", s.expression);
        values.put("result", s.result);		
        db.update("cells", values, "_id=?", new String[] {String.valueOf(id)});
        closeDatabase();
        
        return s;
    }
    
    /**
     * Opens "CalculatorDB" at version 3. onCreate builds the full current schema and onUpgrade
     * patches files from older versions step by step.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        
        Context context;
        
        DatabaseHelper(Context context) {
            super(context, "CalculatorDB", null, 3);
            this.context = context;
        }
        
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Any SQLException stops the remaining statements without being reported.
            try {
                //pages table
                final String pages = "CREATE TABLE pages (_id INTEGER PRIMARY KEY, " +
                        "expression TEXT NOT NULL, " + 
                        "result TEXT NOT NULL, " +
                        "cursorPosition INTEGER NOT NULL DEFAULT(0), " +		
                        "title TEXT NOT NULL DEFAULT('') " +
                ");";
                db.execSQL(pages);
                //cells table
                final String cells = "CREATE TABLE cells (_id INTEGER PRIMARY KEY, " +
                        "ord_id INTEGER NOT NULL DEFAULT(1), " +
                        "expression TEXT NOT NULL, " + 
                        "result TEXT NOT NULL, " +		
                        "title TEXT NOT NULL DEFAULT('') " +
                ");";
                db.execSQL(cells);
                //history table
                final String history = "CREATE TABLE history (_id INTEGER PRIMARY KEY, " +
                        "date DATETIME NULL, " +		
                        "page INTEGER NOT NULL, " + 
                        "expression TEXT NOT NULL, " + 
                        "result TEXT NOT NULL, " +
                        "title TEXT NOT NULL DEFAULT(''), " +
                        "page_title TEXT NOT NULL DEFAULT('') " +
                ");";
                db.execSQL(history);
                //insert data into the cells table
                for(int i = 1; i <= context.getResources().getInteger(R.integer.display_cells); i++) {
                    // Seeds one row per display cell, ids 1 to the count in
                    // R.integer.display_cells, with ord_id equal to _id, an empty expression and
                    // result "0", the same state clearCells and resetCell restore.
                    final String cell = "INSERT INTO cells (_id, ord_id, expression, result)" +
                            " VALUES (" + i + ", " + i + ", '', '0');";
                    db.execSQL(cell);
                }
            } catch (SQLException e) {}			
        }
        
        /**
         * The empty body replaces SQLiteOpenHelper's default downgrade, which throws, so a file
         * from a newer version opens with its schema unchanged.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db,
                int oldVersion, int newVersion) {
        }
        
        @Override
        public void onUpgrade(SQLiteDatabase db,
                int oldVersion, int newVersion) {
            // replace hyphens with the minus sign
            if(oldVersion <= 1) {				
                try {
                    // Converts every hyphen in stored page, cell and history text to U+2212 so
                    // older data uses the same minus sign the append methods write.
                    db.execSQL("UPDATE pages SET expression = REPLACE(expression,'-','\u2212'), result = REPLACE(result,'-','\u2212');");
                    db.execSQL("UPDATE cells SET expression = REPLACE(expression,'-','\u2212'), result = REPLACE(result,'-','\u2212');");
                    db.execSQL("UPDATE history SET expression = REPLACE(expression,'-','\u2212'), result = REPLACE(result,'-','\u2212');");
                    //add title column to pages
                    db.execSQL("ALTER TABLE pages ADD COLUMN title TEXT NOT NULL DEFAULT('');");
                } catch(SQLException e) {}
            }
            // add page_title column to history
            if(oldVersion <= 2) {
                try {
                    // Each step tests oldVersion <= n, so an old file receives every later step in
                    // order: a version 1 file gets the minus conversion, the pages title column
                    // and this column.
                    db.execSQL("ALTER TABLE history ADD COLUMN page_title TEXT NOT NULL DEFAULT('');");
                } catch(SQLException e) {}
            }
            if(oldVersion == 3) {
                // recreate tables
                onCreate(db);
            }
        }
    }

}
