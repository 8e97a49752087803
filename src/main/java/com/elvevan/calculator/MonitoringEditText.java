/*
 * Extends EditText so that, after the text context menu's paste, copy or cut action has run, the
 * matching listener, if one is set, is called. Each kind has one listener slot: setting a new one
 * replaces the old, and null turns that event off.
 */
package com.elvevan.calculator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that tells its listeners when the paste, copy or cut context action has run.
 */
public class MonitoringEditText extends EditText {

	public interface PasteEventListener {
		void onEvent();
	}

	public interface CopyEventListener {
		void onEvent();
	}

	public interface CutEventListener {
		void onEvent();
	}

	private PasteEventListener pasteEventListener;
	private CopyEventListener copyEventListener;
	private CutEventListener cutEventListener;

	public MonitoringEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPasteEventListener(PasteEventListener listener) {
		this.pasteEventListener = listener;
	}

	public void setOnCopyEventListener(CopyEventListener listener) {
		this.copyEventListener = listener;
	}

	public void setOnCutEventListener(CutEventListener listener) {
		this.cutEventListener = listener;
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		// The platform action runs first, so a listener sees the text after the paste or cut; the
		// platform's return value is passed on unchanged.
		boolean consumed = super.onTextContextMenuItem(id);
		if (id == android.R.id.paste && pasteEventListener != null) {
			pasteEventListener.onEvent();
		} else if (id == android.R.id.copy && copyEventListener != null) {
			copyEventListener.onEvent();
		} else if (id == android.R.id.cut && cutEventListener != null) {
			cutEventListener.onEvent();
		}
		return consumed;
	}
}
