/*
 * Array adapter whose dropdown rows mark one chosen position with the theme's colorActivated
 * color. setSelectedPosition stores the position and redraws the rows; -1, the starting value,
 * highlights nothing.
 */
package com.elvevan.calculator;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import colors.ThemeColors;

class HighlightArrayAdapter extends ArrayAdapter {

	private int selectedPosition = -1;

    @SuppressWarnings("unchecked")
	public HighlightArrayAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraw the views
        notifyDataSetChanged();
    }

    @Override
    public View getDropDownView(int position, View convertView,
            ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        if (position == selectedPosition) {
             // Set the background color from the theme attribute colorActivated
            view.setBackgroundColor(ThemeColors.resolveColor(view, R.attr.colorActivated));
        }
        else {
            // Views are recycled through convertView, so unselected rows must be reset or they may
            // keep an earlier highlight.
            view.setBackgroundColor(Color.TRANSPARENT);
        }

        return view;
    }

}
