/*
 * Shows the saved calculation history as a themed dialog list and lets the user reuse, retitle,
 * swipe away or clear entries. Each list load follows the same steps: the activity's store opens
 * the database, getHistory returns a cursor, that cursor goes to a HistoryAdapter (a new one in
 * reloadCursor, swapped into the existing one elsewhere), and the store closes the database. The
 * cursor field is shared by reloading, the clear-button row check, swipe deletion, title editing
 * and onDestroyView, which closes it. onCreate picks the dialog style from preferences,
 * onCreateView builds the views and listeners, and onActivityCreated does the first load. Tapping
 * an expression or result sends its shown text to the current calculator page and closes the
 * dialog.
 */
package com.elvevan.calculator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A dialog fragment that expects its host to be MainActivity: the callbacks cast getActivity() to
 * it to reach store, resources, formatForDisplay and pagerAdapter, so any other host activity
 * fails with ClassCastException.
 */
public class CalculatorHistoryFragment extends androidx.fragment.app.DialogFragment {
    /**
     * Assigned in onCreateView; reloadCursor and the swipe listener both need it non-null.
     */
    ListView historyList;
    /**
     * Replaced by a fresh adapter on every reloadCursor call, while swipe deletion and title edits
     * keep the same adapter and only swap its cursor.
     */
    HistoryAdapter historyAdapter;

    /**
     * Current history cursor. Whoever replaces it releases the old one, either by closing it first
     * (reloadCursor) or by passing the new one to changeCursor, which closes the previous cursor.
     */
    Cursor cursor;

    /**
     * Creates the fragment with an argument bundle holding the key PanelState set to STATE1.
     */
    static CalculatorHistoryFragment newInstance(int num) {
        CalculatorHistoryFragment f = new CalculatorHistoryFragment();

        Bundle args = new Bundle();
        args.putString("PanelState", "STATE1");
        f.setArguments(args);

        return f;
    }

    /**
     * Rebuilds the list from scratch: closes the previous cursor if any, reads a new one between
     * openDatabase and closeDatabase, and wraps it in a new HistoryAdapter set on historyList.
     * Runs on the first load and after clearing, and needs the activity attached and historyList
     * assigned.
     */
    private void reloadCursor() {
        if (cursor != null) cursor.close();
        ((MainActivity)getActivity()).store.openDatabase();
        cursor = ((MainActivity)getActivity()).store.getHistory();
        // The number passed as layout is the row layout each item is inflated from; flags 0 turns
        // off auto-requery and content observers, so rows change only when this class supplies a
        // new cursor.
        historyAdapter = new HistoryAdapter(getActivity(), 2131492912, cursor, 0);
        historyList.setAdapter(historyAdapter);
        ((MainActivity)getActivity()).store.closeDatabase();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // reloadCursor calls historyList.setAdapter, so historyList must already be assigned by
        // onCreateView when this runs.
        reloadCursor();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle only takes effect if called before the dialog is built, which is why the choice
        // is made here, from the activity's private preferences.
        SharedPreferences prefs = getActivity().getPreferences(Context.MODE_PRIVATE);

        // A missing CURRENT_THEME counts as 2. Theme 1 always takes the dark branch, theme 2 takes
        // it only when the system night-mode bits are set, and any other value takes the light
        // branch. For example, theme 2 at night with full screen on and keep-light off ends at
        // 2131820835.
        int currentTheme = prefs.getInt("CURRENT_THEME", 2);

        // Dialog style depends on theme, full screen and keep-light options
        if (currentTheme == 1 || (currentTheme == 2 && ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES))) {
            // The dark branch chooses among four styles using only the full-screen and keep-light
            // options; CUR_LIGHT_THEME plays no part here.
            if (prefs.getBoolean("OPTION_FULL_SCREEN", false)) {
                if (prefs.getBoolean("OPTION_KEEP_LIGHT_ON", false))
                    setStyle(STYLE_NORMAL, 2131820836);
                else
                    setStyle(STYLE_NORMAL, 2131820835);
            } else {
                if (prefs.getBoolean("OPTION_KEEP_LIGHT_ON", false))
                    setStyle(STYLE_NORMAL, 2131820837);
                else
                    setStyle(STYLE_NORMAL, 2131820834);
            }
        } else {
            // The light branch chooses among eight styles and also reads CUR_LIGHT_THEME, where 0
            // (also the default) picks one set and any other value the other. For example, theme 0
            // with full screen off, keep-light on and light theme 0 ends at 2131820845.
            if (prefs.getBoolean("OPTION_FULL_SCREEN", false)) {
                if (prefs.getBoolean("OPTION_KEEP_LIGHT_ON", false)) {
                    if (prefs.getInt("CUR_LIGHT_THEME", 0) == 0)
                        setStyle(STYLE_NORMAL, 2131820844);
                    else
                        setStyle(STYLE_NORMAL, 2131820840);

                } else {
                    if (prefs.getInt("CUR_LIGHT_THEME", 0) == 0)
                        setStyle(STYLE_NORMAL, 2131820843);
                    else
                        setStyle(STYLE_NORMAL, 2131820839);
                }
            } else {
                if (prefs.getBoolean("OPTION_KEEP_LIGHT_ON", false)) {
                    if (prefs.getInt("CUR_LIGHT_THEME", 0) == 0)
                        setStyle(STYLE_NORMAL, 2131820845);
                    else
                        setStyle(STYLE_NORMAL, 2131820841);
                } else {
                    if (prefs.getInt("CUR_LIGHT_THEME", 0) == 0)
                        setStyle(STYLE_NORMAL, 2131820842);
                    else
                        setStyle(STYLE_NORMAL, 2131820838);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the title before inflating, which relies on getDialog() being non-null, i.e. on the
        // fragment being shown as a dialog.
        getDialog().setTitle(((MainActivity)getActivity()).resources.getString(2131755102));
        View view = inflater.inflate(2131492911, container, false);

        // Kept in the field because reloadCursor, called later from onActivityCreated, sets the
        // adapter on it.
        historyList = view.findViewById(R.id.historyList);

        ImageView clearButton = view.findViewById(R.id.btnClear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation is offered only when the current cursor has at least one row; on an
                // empty list the tap does nothing.
                if (cursor.getCount() > 0) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
                    builder.setMessage(2131755079);
                    // On confirm, the store's deleteUntitledHistory runs, then reloadCursor
                    // replaces both the cursor and the adapter so the list shows what remains.
                    builder.setPositiveButton(2131755077, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((MainActivity)getActivity()).store.deleteUntitledHistory();
                            reloadCursor();

                            dialog.dismiss();
                        }
                    });
                    // Cancel only closes the confirmation and leaves the history untouched.
                    builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });

        ImageView closeButton = view.findViewById(R.id.btnClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Swipe-to-dismiss on the list; canDismiss returns true for every position, so any row can
        // be swiped away.
        SwipeDismissListener listener = new SwipeDismissListener(historyList, new SwipeDismissListener.DismissCallback() {
            @Override
            public boolean canDismiss(int position) {
                return true;
            }

            @Override
            public void onDismiss(ListView listView, int[] reverseSortedPositions) {
                // Deletes each swiped row by the _id the adapter reports for it. The cursor is
                // swapped only after the loop, so every position still refers to the snapshot the
                // user swiped; positions {4, 1} resolve to the ids of that snapshot's fifth and
                // second rows.
                for (int position:reverseSortedPositions) {
                    ((MainActivity) getActivity()).store.deleteHistory(historyAdapter.getItemId(position));
                }

                ((MainActivity)getActivity()).store.openDatabase();
                // Re-queries and hands the new cursor to the existing adapter with changeCursor,
                // which closes the old one, instead of building a new adapter as reloadCursor
                // does.
                cursor = ((MainActivity)getActivity()).store.getHistory();
                historyAdapter.changeCursor(cursor);
                historyAdapter.notifyDataSetChanged();
                ((MainActivity)getActivity()).store.closeDatabase();
            }
        });

        // Both the touch listener and the scroll listener come from the same SwipeDismissListener
        // instance.
        historyList.setOnTouchListener(listener);
        historyList.setOnScrollListener(listener.getScrollListener());

        return view;
    }

    @Override
    public void onDestroyView() {
        // The dismiss message is cleared only while the fragment is still added, so a later
        // dismissal of this dialog delivers no stored message.
        if (getDialog() != null) {
            if (isAdded())
                getDialog().setDismissMessage(null);
        }
        // Releases the last cursor; a later onActivityCreated fetches a new one through
        // reloadCursor.
        if (cursor != null) cursor.close();
        super.onDestroyView();
    }

    /**
     * Binds one history row per cursor position (expression, result, optional title and a date
     * line) and wires its click handlers. As an inner class it reaches the fragment's getActivity,
     * dismiss, historyAdapter and cursor.
     */
    public class HistoryAdapter extends ResourceCursorAdapter {

        public HistoryAdapter(Context context, int layout, Cursor c, int flags) {
            super(context, layout, c, flags);
        }

        /**
         * The parameter named cursor hides the fragment's field inside this method, which is why
         * the title callbacks write CalculatorHistoryFragment.this.cursor explicitly.
         */
        @Override
        public void bindView(View view, Context context, final Cursor cursor) {
            final Button expressionButton = view.findViewById(R.id.btHistoryExpression);
            // Expression text passes through ExpressionFormatter.formatResult and then the
            // activity's formatForDisplay; the result text below gets only formatResult.
            expressionButton.setText(((MainActivity)getActivity()).formatForDisplay(ExpressionFormatter.formatResult(cursor.getString(cursor.getColumnIndex("expression")))));
            // Gravity comes from a static field on ExpressionFormatter, so every row bound uses
            // whatever value it holds at bind time.
            expressionButton.setGravity(ExpressionFormatter.gravity);

            Button resultButton = view.findViewById(R.id.btHistoryResult);
            resultButton.setText(ExpressionFormatter.formatResult(cursor.getString(cursor.getColumnIndex("result"))));

            final TextView titleView = view.findViewById(R.id.tvTitle);

            // The title view shows only when the title column is non-empty; otherwise it is set to
            // GONE so it takes no space in the row.
            if (!cursor.getString(cursor.getColumnIndex("title")).equals(""))
            {
                titleView.setText(cursor.getString(cursor.getColumnIndex("title")));
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }

            final TextView dateView = view.findViewById(R.id.tvDate);

            // Any exception in this block, such as a date string that does not match the pattern,
            // skips setting the date text and does not stop the rest of the bind.
            try {
                // Stored dates are parsed with this fixed pattern in the default locale and time
                // zone, then shown as a short date, a separator string from resources, a medium
                // time and the optional page title.
                String dateFormat = "yyyy-MM-dd HH:mm:ss";
                String dateStr = cursor.getString(cursor.getColumnIndex("date"));
                SimpleDateFormat format = new SimpleDateFormat(dateFormat);
                Date date = format.parse(dateStr);

                String page_title = cursor.getString(cursor.getColumnIndex("page_title"));
                // A non-empty page title is prefixed with a comma and a space; an empty one adds
                // nothing to the date line.
                if (!page_title.isEmpty())
                    page_title = ", " + page_title;

                dateView.setText(DateFormat.getDateInstance(DateFormat.SHORT).format(date) + getResources().getString(2131755086) + DateFormat.getTimeInstance(DateFormat.MEDIUM).format(date) + page_title);
            } catch (Exception e) { }

            // Feeds the button's visible, already formatted text to the current page's
            // handleKeyInput, then closes the history dialog; the result button below does the
            // same with its own text.
            expressionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MainActivity)getActivity()).pagerAdapter.getCurrentPage().handleKeyInput(((Button)view).getText().toString());
                    dismiss();
                }
            });

            resultButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MainActivity)getActivity()).pagerAdapter.getCurrentPage().handleKeyInput(((Button)view).getText().toString());
                    dismiss();
                }
            });

            // The row id is read and captured now, because the cursor will have moved to other
            // rows by the time any click happens.
            final int id = cursor.getInt(cursor.getColumnIndex("_id"));

            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens an edit dialog prefilled with the current title, or with empty text
                    // when the title view is hidden.
                    AlertDialog.Builder builder = new EditTextDialog(getActivity(), 2131755103, 0, titleView.getVisibility() == View.GONE ? "" : titleView.getText().toString()) {
                        @Override
                        public boolean onConfirm(String text) {
                            ((MainActivity)getActivity()).store.setHistoryTitle(id, text);
                            ((MainActivity)getActivity()).store.openDatabase();
                            // After the title is saved, re-queries and swaps the cursor into the
                            // existing adapter. Assigning the outer field keeps onDestroyView and
                            // the clear button working on the live cursor.
                            CalculatorHistoryFragment.this.cursor = ((MainActivity)getActivity()).store.getHistory();
                            historyAdapter.changeCursor(CalculatorHistoryFragment.this.cursor);
                            historyAdapter.notifyDataSetChanged();
                            ((MainActivity)getActivity()).store.closeDatabase();

                            return true;
                        }
                    };
                    builder.show();
                }
            });

            // Tapping the date opens the same title editor as tapping the title, so an untitled
            // row, whose title view is GONE, can still be given a title.
            dateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new EditTextDialog(getActivity(), 2131755103, 0, titleView.getVisibility() == View.GONE ? "" : titleView.getText().toString()) {
                        @Override
                        public boolean onConfirm(String text) {
                            ((MainActivity)getActivity()).store.setHistoryTitle(id, text);
                            ((MainActivity)getActivity()).store.openDatabase();
                            CalculatorHistoryFragment.this.cursor = ((MainActivity)getActivity()).store.getHistory();
                            historyAdapter.changeCursor(CalculatorHistoryFragment.this.cursor);
                            historyAdapter.notifyDataSetChanged();
                            ((MainActivity)getActivity()).store.closeDatabase();

                            return true;
                        }
                    };
                    builder.show();
                }
            });
        }
    }
}
