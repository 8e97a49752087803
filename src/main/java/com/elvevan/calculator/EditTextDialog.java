package com.elvevan.calculator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * A dialog builder holding one text field. OK hands the text to onConfirm; cancel closes.
 */
public abstract class EditTextDialog extends AlertDialog.Builder {

	/**
	 * @param title the title's string id
	 * @param message the message's string id, or 0 for none
	 * @param text the field's initial text
	 */
	public EditTextDialog(Context context, int title, int message, String text) {
		super(context);
		final EditText editText = new EditText(context);
		editText.setText(text);
		setTitle(title);
		if (message != 0) {
			setMessage(message);
		}
		setView(editText);
		setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				onConfirm(editText.getText().toString());
			}
		});
		setNegativeButton(android.R.string.cancel, null);
	}

	/** Takes the entered text. */
	public abstract boolean onConfirm(String text);
}
