package colors;

import android.util.TypedValue;
import android.view.View;

/**
 * Colours that come from the theme.
 */
public class ThemeColors {

	/** The colour that the view's theme gives the attribute. */
	public static int resolveColor(View view, int attr) {
		TypedValue value = new TypedValue();
		view.getContext().getTheme().resolveAttribute(attr, value, true);
		return value.data;
	}
}
