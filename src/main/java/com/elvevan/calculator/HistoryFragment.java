/*
 * A dialog that lists the calculator's stored cells from MainActivity's store and lets the user
 * load, retitle, clear or copy one of them. onCreate reads the activity's private preferences and
 * picks a style, onCreateView inflates the list, and onActivityCreated needs both of those before
 * it fills the list through a cursor adapter. Every change to a cell rewrites the store, fetches a
 * fresh cursor and swaps it into the adapter. Dismissing the dialog saves the scroll position to
 * preferences, and the next instance restores it.
 */
package com.elvevan.calculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.elvevan.calculator.MainActivity.CellData;

public class HistoryFragment extends DialogFragment {
	
	ListView listView;
	/**
	 * Replaced on every refresh through changeCursor, which closes the previous cursor.
	 * onDestroyView closes the last one.
	 */
	Cursor cursor;
	HistoryAdapter adapter;
	
	/**
	 * Assigned in onCreate and used both for the style choice and for the saved scroll position.
	 */
	SharedPreferences preferences;
	
	/**
	 * Puts the current cell index in the arguments bundle so that it survives the fragment being
	 * recreated. onActivityCreated reads it with a default of 1.
	 */
	static HistoryFragment newInstance(int curCell){
	    HistoryFragment f = new HistoryFragment();
	    Bundle args = new Bundle();
	    args.putInt("curCell", curCell);
	    f.setArguments(args);
	    return f;
	}
	
	/**
	 * Saves the index of the first visible row and that row's pixel offset from the top, which can
	 * be negative when it is partly scrolled off. When the list has no children, the offset stays
	 * 0. Each value is written with its own synchronous commit.
	 */
	void saveScrollPosition(){
		int index = listView.getFirstVisiblePosition();
		View v = listView.getChildAt(0);
		int top = 0;
		if(v != null){
			top = v.getTop();
		}
		preferences.edit().putInt("OPTION_MEMORY_CELL_INDEX", index).commit();
		preferences.edit().putInt("OPTION_MEMORY_CELL_TOP", top).commit();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		((MainActivity)getActivity()).store.openDatabase();
		cursor = ((MainActivity)getActivity()).store.getCells();
		
		adapter = new HistoryAdapter(getActivity(), R.layout.list_item_history, cursor, 0);
		
		listView.setAdapter(adapter);
		// Marks the row at the current cell's position as checked, falling back to position 1 when
		// the argument is missing.
		listView.setItemChecked(getArguments().getInt("curCell", 1), true);
		listView.requestFocus();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long rowid) {
				// Builds the cell from the row's displayed text, not from the cursor, so
				// expression and result are already display-formatted. The title is empty when
				// bindView hid the details view.
				CellData cellData = new CellData();
				cellData.position = position;
				cellData.expression = ((TextView)view.findViewById(R.id.list_history_item_title)).getText().toString();
				cellData.result = ((TextView)view.findViewById(R.id.list_history_item_result)).getText().toString();
				cellData.title = (view.findViewById(R.id.list_history_item_details).getVisibility() == View.GONE) ? "" : ((TextView)view.findViewById(R.id.list_history_item_details)).getText().toString();
				
				((MainActivity)getActivity()).appendCell(cellData);
				
				dismiss();
			}
			
		});
		
		registerForContextMenu(listView);
		
		((MainActivity)getActivity()).store.closeDatabase();
		
		// -1 for the index and Integer.MIN_VALUE for the offset, which can be negative, mean nothing
		// has been saved yet. The scroll is restored only when both keys hold a different value.
		int mCellIndex = preferences.getInt("OPTION_MEMORY_CELL_INDEX", -1);
		int mCellTop = preferences.getInt("OPTION_MEMORY_CELL_TOP", Integer.MIN_VALUE);
		
		if(mCellIndex != -1 && mCellTop != Integer.MIN_VALUE){
			listView.setSelectionFromTop(mCellIndex, mCellTop);
		}

	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// info.position is the list position, and it is passed straight to the store and to
		// MainActivity as the cell index.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();	
		
		if(item.getItemId() == R.id.history_item_load) {
			CellData cellData = new CellData();
			cellData.position = info.position;
			cellData.expression = ((TextView)info.targetView.findViewById(R.id.list_history_item_title)).getText().toString();
			cellData.result = ((TextView)info.targetView.findViewById(R.id.list_history_item_result)).getText().toString();
			cellData.title = (info.targetView.findViewById(R.id.list_history_item_details).getVisibility() == View.GONE) ? "" : ((TextView)info.targetView.findViewById(R.id.list_history_item_details)).getText().toString();
			
			((MainActivity)getActivity()).appendCell(cellData);
			dismiss();
		}
		
		if(item.getItemId() == R.id.history_item_edit_title) {
			final CellData cellData = new CellData();
			cellData.position = info.position;
			cellData.expression = ((TextView)info.targetView.findViewById(R.id.list_history_item_title)).getText().toString();
			cellData.result = ((TextView)info.targetView.findViewById(R.id.list_history_item_result)).getText().toString();
			cellData.title = (info.targetView.findViewById(R.id.list_history_item_details).getVisibility() == View.GONE) ? "" : ((TextView)info.targetView.findViewById(R.id.list_history_item_details)).getText().toString();
			
			// onConfirm saves the new title to the store, then reloads the cursor so the row shows
			// it, then pushes the updated cell to MainActivity. It returns true.
			new EditTextDialog(getActivity(),
					R.string.set_title,
					0,
					cellData.title) {
		  		
		  		@Override
		  		public boolean onConfirm(String newTitle) {
		  			
		  			((MainActivity)getActivity()).store.setCellTitle(info.position, newTitle);
		  			cellData.title = newTitle;
		  			
		  			((MainActivity)getActivity()).store.openDatabase();
		  			cursor = ((MainActivity)getActivity()).store.getCells();
		  			adapter.changeCursor(cursor);
		  	  		adapter.notifyDataSetChanged();
		  	  		((MainActivity)getActivity()).store.closeDatabase();
		  	  		
		  	  		((MainActivity)getActivity()).updateCell(info.position, cellData);
		  			
		  			return true;
		  		}	
		  	}.show();
		}
		
		// Resets the stored cell, refreshes the list and selects that cell in MainActivity. This
		// is the only branch that returns early; all the others fall through to the super call.
		if(item.getItemId() == R.id.history_item_clear) {
			((MainActivity)getActivity()).store.resetCell(info.position);
  			
  			((MainActivity)getActivity()).store.openDatabase();
  			cursor = ((MainActivity)getActivity()).store.getCells();
  			adapter.changeCursor(cursor);
  	  		adapter.notifyDataSetChanged();
  	  		((MainActivity)getActivity()).store.closeDatabase();
  	  		
  	  		((MainActivity)getActivity()).selectCell(info.position);
  	  		return true;
		}
		
		if(item.getItemId() == R.id.history_item_copy_expression) {
			if(info.targetView.findViewById(R.id.list_history_item_title) != null){
				((MainActivity)getActivity()).pagerAdapter.getCurrentPage().handleKeyInput(((TextView)info.targetView.findViewById(R.id.list_history_item_title)).getText().toString());
				dismiss();
			}
		}
		
		if(item.getItemId() == R.id.history_item_copy_result) {
			if(info.targetView.findViewById(R.id.list_history_item_result) != null){
				((MainActivity)getActivity()).pagerAdapter.getCurrentPage().handleKeyInput(((TextView)info.targetView.findViewById(R.id.list_history_item_result)).getText().toString());
				dismiss();
			}
		}
		
		// The load, edit-title and copy branches all reach this call after doing their work.
		return super.onContextItemSelected(item);
	}

	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
	        ContextMenu.ContextMenuInfo menuInfo) {
	    MenuInflater inflater = getActivity().getMenuInflater();
	    inflater.inflate(R.menu.history_item_context, menu);
	    
	    // Each menu item gets a listener that calls this fragment's own onContextItemSelected
	    // directly. Returning true marks the click as consumed.
	    MenuItem.OnMenuItemClickListener listener = new MenuItem.OnMenuItemClickListener(){

			public boolean onMenuItemClick(MenuItem item) {
				onContextItemSelected(item);
				return true;
			}
	    	
	    };
	    
	    int count = menu.size();
		for(int i = 0; i < count; i++){
			menu.getItem(i).setOnMenuItemClickListener(listener);
		}
	    
	    super.onCreateContextMenu(menu, v, menuInfo);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Any later read of preferences depends on this assignment, and that includes
		// saveScrollPosition.
		preferences = getActivity().getPreferences(Activity.MODE_PRIVATE);
		int currentTheme = preferences.getInt("CURRENT_THEME", 2);
		
		// Theme 1, or theme 2 with the system night mode on, chooses from the non-holo styles. Any
		// other case chooses a holo style based on CUR_LIGHT_THEME. Within each group,
		// OPTION_FULL_SCREEN and OPTION_KEEP_LIGHT_ON pick the variant. For example, theme 2 with
		// night mode off, full screen on, keep-light off and CUR_LIGHT_THEME 0 yields
		// DialogTheme_holo_light_fullscreen_dark.
		if(currentTheme == 1 || (currentTheme == 2 && (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)){
			if(preferences.getBoolean("OPTION_FULL_SCREEN", false)){
				if(preferences.getBoolean("OPTION_KEEP_LIGHT_ON", false)){
					setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme_fullscreen);
				} else {
					setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme_fullscreen_dark);
				}
			} else {
				if(preferences.getBoolean("OPTION_KEEP_LIGHT_ON", false)){
					setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme);
				} else {
					setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme_dark);
				}
			}
		} else {
			if(preferences.getBoolean("OPTION_FULL_SCREEN", false)){
				if(preferences.getBoolean("OPTION_KEEP_LIGHT_ON", false)){
					if(preferences.getInt("CUR_LIGHT_THEME", 0) == 0){
						setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme_holo_light_fullscreen);
					} else {
						setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme_holo_dark_fullscreen);
					}
				} else {
					if(preferences.getInt("CUR_LIGHT_THEME", 0) == 0){
						setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme_holo_light_fullscreen_dark);
					} else {
						setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme_holo_dark_fullscreen_dark);
					}
				}
			} else {
				if(preferences.getBoolean("OPTION_KEEP_LIGHT_ON", false)){
					if(preferences.getInt("CUR_LIGHT_THEME", 0) == 0){
						setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme_holo_light);
					} else {
						setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme_holo_dark);
					}
				} else {
					if(preferences.getInt("CUR_LIGHT_THEME", 0) == 0){
						setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme_holo_light_dark);
					} else {
						setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme_holo_dark_dark);
					}
				}
			}
		}
		
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The position is saved before super.onDismiss, while listView still holds its children.
		saveScrollPosition();
		super.onDismiss(dialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		getDialog().setTitle(((MainActivity)getActivity()).resources.getString(R.string.history));
		View v = inflater.inflate(R.layout.history_fragment, container, false);
		// onActivityCreated relies on this field being set here before it attaches the adapter.
		listView = v.findViewById(R.id.list_history);
		
		ImageView clear_history_icon = v.findViewById(R.id.history_clear_icon);
		clear_history_icon.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()); 
				builder.setMessage(R.string.alert_history_clear_content);  

				// Add the buttons
				builder.setPositiveButton(R.string.clear, new DialogInterface.OnClickListener() {
					// Deletes every stored cell, reloads the now empty cursor and passes -1 to
					// selectCell.
					public void onClick(DialogInterface dialog, int id) {
			           	  		
				  		((MainActivity)getActivity()).store.clearCells();
				  		((MainActivity)getActivity()).store.openDatabase();
				  		cursor = ((MainActivity)getActivity()).store.getCells();
				  		adapter.changeCursor(cursor);
				  		adapter.notifyDataSetChanged();
				  		((MainActivity)getActivity()).store.closeDatabase();
				  		((MainActivity)getActivity()).selectCell(-1);
				  		
				  		dialog.dismiss();
			           }
			       });
				builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			   		  		dialog.dismiss();
			           }
			       });
				
				// Create the AlertDialog
				AlertDialog dialog = builder.create();
				dialog.show();
				
			}
			
		});
		
		ImageView done_icon = v.findViewById(R.id.history_done_icon);
		done_icon.setOnClickListener(new View.OnClickListener(){

				public void onClick(View v) {
					dismiss();
				}
			
		});
		
		return v;
	}
	
	public class HistoryAdapter extends ResourceCursorAdapter{

		public HistoryAdapter(Context context, int layout, Cursor c, int flags) {
			super(context, layout, c, flags);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			
			TextView position = view.findViewById(R.id.list_history_item_position);
			// Shows the row's _id column as its position label.
			position.setText(cursor.getString(cursor.getColumnIndex("_id")));
			TextView title = view.findViewById(R.id.list_history_item_title);
			// The raw expression goes through ExpressionFormatter.formatResult first and then
			// MainActivity.formatForDisplay. The text alignment comes from the static
			// ExpressionFormatter.gravity.
			title.setText(((MainActivity)getActivity()).formatForDisplay(ExpressionFormatter.formatResult(cursor.getString(cursor.getColumnIndex("expression")))));
			title.setGravity(ExpressionFormatter.gravity);
			TextView message = view.findViewById(R.id.list_history_item_result);
           	message.setText(((MainActivity)getActivity()).formatForDisplay(ExpressionFormatter.formatResult(cursor.getString(cursor.getColumnIndex("result")))));
           	message.setGravity(ExpressionFormatter.gravity);
           	TextView details = view.findViewById(R.id.list_history_item_details);
           	// An empty title hides the details view. The click and context-menu handlers check for
           	// that GONE state and read it as an empty title.
           	if(!cursor.getString(cursor.getColumnIndex("title")).equals("")){
           		details.setText(cursor.getString(cursor.getColumnIndex("title")));
           		details.setVisibility(View.VISIBLE);
           	} else {
           		details.setVisibility(View.GONE);
           	}
		}    
		
	}

	@Override
	public void onDestroyView() {
	    if (getDialog() != null && isAdded()) {
	        // Clears the dismiss message on the dialog before the view is torn down. This runs
	        // only while the dialog exists and the fragment is still added.
	        getDialog().setDismissMessage(null);
	    }
	    // Closes the cursor currently in use. Earlier cursors were already closed when
	    // changeCursor replaced them.
	    if (cursor != null) cursor.close();
	    super.onDestroyView();
	}

}
