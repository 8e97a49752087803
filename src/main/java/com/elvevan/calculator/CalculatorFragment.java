/*
 * Runs one numbered calculator page: it keeps an editable expression, normalizes it after every
 * edit, evaluates it in the background and shows the result prefixed with "=". The TextWatcher in
 * onCreateView drives the flow. onTextChanged records the inserted text and its offset, then
 * afterTextChanged passes the whole text through insertImplicitZero and normalizeExpression,
 * writes it back, notifies the activity and calls evaluateInput. Buttons and hardware keys are
 * turned into simulated key events. Deletions arrive as the letters b and d, which
 * normalizeExpression treats as backspace and forward-delete markers, and r, which it strips
 * because r is not an allowed character. Page content is restored from the activity's store in
 * onCreateView and written back in onPause, keyed by the page index kept in the fragment
 * arguments.
 */
package com.elvevan.calculator;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * A single calculator page.
 */
public class CalculatorFragment extends Fragment {

	/** The input field. */
	public MonitoringEditText inputField;
	
	/** The result view. */
	public TextView resultView;
	
	/** The page label. */
	public TextView pageLabel;
	
	/** The note view. */
	public TextView noteView;

	/**
	 * Holds the most recent evaluation; evaluateInput cancels it before starting a new one, so an
	 * older, slower result cannot overwrite a newer one.
	 */
	EvaluateTask evalTask;

	/**
	 * Removes trailing operators and balances the parentheses.
	 */
	private String stripTrailingOperators(String input) {
		String clean = input.replace(String.valueOf('\u200B'), "").replace(String.valueOf('\u202F'), "");
		String operators = "+-−×/√^(";
		int operatorPosition = clean.length() - 1;
		// Strings of length 0 or 1 come back unchanged, so a lone "+" is not trimmed.
		if (operatorPosition < 1) {
			return clean;
		}
		// Walks back over trailing operators and "(" characters, for example "3×(4+" becomes
		// "3×(4"; the break stops at -1 when every character is an operator, and substring(0, 0)
		// then yields "".
		while (operators.contains(String.valueOf(clean.charAt(operatorPosition)))) {
			operatorPosition--;
			if (operatorPosition < 0) {
				break;
			}
		}
		// Parentheses are balanced only by their net count, not their order: "3×(4" has one open
		// and becomes "3×(4)", "2)+3" becomes "(2)+3", and ")(" nets to zero and is left as it is.
		clean = clean.substring(0, operatorPosition + 1);
		
		// count parentheses
		int openCount = 0;
		for (int i = 0; i < clean.length(); i++) {
			if (clean.charAt(i) == '(') {
				openCount++;
			}
			if (clean.charAt(i) == ')') {
				openCount--;
			}
		}
		// add parentheses
		if (openCount > 0) {
			for (int i = 0; i < openCount; i++) {
				clean = clean + ")";
			}
		} else if (openCount < 0) {
			for (int i = 0; i < openCount * -1 ; i++) {
				clean = "(" + clean;
			}
		}
		
		return clean;
	}
	
	/**
	 * Hide keyboard.
	 *
	 * @param activity the activity
	 */
	public static void hideKeyboard(Activity activity) {
	    InputMethodManager inputManager = (InputMethodManager) activity
	        .getSystemService(Context.INPUT_METHOD_SERVICE);

	    // check if no view has focus:
	    View currentFocusedView = activity.getCurrentFocus();
	    // With nothing focused, a throwaway View is used so that getWindowToken has an object to
	    // be called on.
	    if (currentFocusedView == null) {
	        currentFocusedView = new View(activity);
	    }

	    inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
	}
	
	/**
	 * New instance.
	 *
	 * @param index the index
	 * @return the fragment page
	 */
	public static CalculatorFragment newInstance(int index){
		// The index is stored under "CURRENT_PAGE" in the arguments, where onPause and
		// onCreateView read it back to pick the stored page.
		CalculatorFragment currentPage = new CalculatorFragment();
		Bundle arguments = new Bundle();
		arguments.putInt("CURRENT_PAGE", index);
		currentPage.setArguments(arguments);
		return currentPage;
	}
	
	/**
	 * Saves input text, result text, a constant 0 and the trimmed note under this page's index
	 * before the base class pauses.
	 */
	@Override
	public void onPause() {
		((MainActivity)getActivity()).store.savePage(getArguments().getInt("CURRENT_PAGE"), this.inputField.getText().toString(), this.resultView.getText().toString(), 0, this.noteView.getText().toString().trim());
		super.onPause();
	}

	/**
	 * Processes the input: known characters are sent as simulated key events,
	 * anything else is inserted at the cursor.
	 *
	 * @param input the input
	 */
	public void handleKeyInput(String input) {
		// Digits, separators and the four operators go through the field's own key handling; "−"
		// here is U+2212, so an ASCII "-" falls to the default branch.
		switch(input) {
		case "0" : this.sendKeyCode(KeyEvent.KEYCODE_0); break;
		case "1" : this.sendKeyCode(KeyEvent.KEYCODE_1); break;
		case "2" : this.sendKeyCode(KeyEvent.KEYCODE_2); break;
		case "3" : this.sendKeyCode(KeyEvent.KEYCODE_3); break;
		case "4" : this.sendKeyCode(KeyEvent.KEYCODE_4); break;
		case "5" : this.sendKeyCode(KeyEvent.KEYCODE_5); break;
		case "6" : this.sendKeyCode(KeyEvent.KEYCODE_6); break;
		case "7" : this.sendKeyCode(KeyEvent.KEYCODE_7); break;
		case "8" : this.sendKeyCode(KeyEvent.KEYCODE_8); break;
		case "9" : this.sendKeyCode(KeyEvent.KEYCODE_9); break;
		case "." :		this.sendKeyCode(KeyEvent.KEYCODE_PERIOD); break;
		case "," :		this.sendKeyCode(KeyEvent.KEYCODE_COMMA); break;
		case "+" :	this.sendKeyCode(KeyEvent.KEYCODE_PLUS); break;
		case "−" :this.sendKeyCode(KeyEvent.KEYCODE_MINUS); break;
		case "×" : this.sendKeyCode(KeyEvent.KEYCODE_STAR); break;
		case "/" : this.sendKeyCode(KeyEvent.KEYCODE_SLASH); break;
		// With a selection, an 'r' key first replaces the selected text, and normalizeExpression
		// removes that r; the input is then inserted at the cursor.
		default:
			if(this.inputField.hasSelection()){
				this.sendKeyCode(KeyEvent.KEYCODE_R);
			}
			int insertionPoint = this.inputField.getSelectionStart();
			this.inputField.getText().insert(insertionPoint, input);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Disable the copy button for 100ms.
	 */
	public void disableButtonBriefly(){
		// The copy button is looked up in the activity's layout, not this fragment's view; it is
		// re-enabled 100 ms later through the button's own message queue.
		final ImageButton button = getActivity().findViewById(R.id.imageButton_copy);
		button.setEnabled(false);
		button.postDelayed(new Runnable() {
            @Override
            public void run() {
                button.setEnabled(true);
            }
        }, 100);
	}
	
	/**
	 * Evaluate entire input string and display the result.
	 */
	void evaluateInput() {
		// cancel(true) makes AsyncTask skip onPostExecute for the old task, so its result never
		// reaches resultView.
		if (this.evalTask != null) {
			this.evalTask.cancel(true);
			this.evalTask = null;
		}
		// A fresh task is made on each call because an AsyncTask can be executed only once.
		this.evalTask = new EvaluateTask();
		String input = ExpressionFormatter.format(this.inputField.getText().toString());
		if (isValidExpression(input)) {
			// Percent signs are rewritten before trimming. For "50%+", the "%" at index 2 is
			// followed by "+", so it stays, and the trim gives "50%"; "5%3" becomes "5‰3".
			String[] mInput = {stripTrailingOperators(replacePercentOperators(input))};
			this.evalTask.execute(mInput);
		} else {
			// An expression rejected by isValidExpression blanks the result instead of showing a
			// stale one.
			this.resultView.setText("");
		}
	}
	
	/**
	 * Store current result and input as a history entry. Clear input field. 
	 */
	public void saveAndClear() {
		// Saves only when the result holds more than the "=", the input has an operator after its
		// first character, and the result differs from the input. "2+3" with "=5" is saved, "7"
		// with "=7" is not, and "−5" alone is not.
		if(this.resultView.getText().length() > 1 && this.inputField.getText().length() > 0 && ExpressionCalculator.containsAnyChar(this.inputField.getText().toString().substring(1), "+-−×/√^%") && !this.resultView.getText().toString().substring(1).equals(this.inputField.getText().toString())) {
			((MainActivity)getActivity()).store.addHistory(0L, this.inputField.getText().toString(), this.resultView.getText().toString().substring(1), this.noteView.getText().toString());
		}
		// The input is cleared even when nothing was saved; the watcher then normalizes and
		// evaluates the empty text.
		this.inputField.setText("");
	}

	/**
	 * Inserts a missing "(" for an unmatched ")" and a leading "0" before a decimal separator
	 * that does not follow a number. Returns the adjusted cursor position.
	 */
	public int insertImplicitZero(StringBuilder stringBuilder, String input, int lastPosition, int lastCount, int position) {
		// Called from afterTextChanged with the inserted text, its start offset and the current
		// cursor; each insertion before the cursor moves the returned position one to the right.
		char before;


		// The builder already contains the new ")"; the scan covers only text before it. A
		// non-positive net count means no "(" is waiting, so "5+3" with ")" typed at the end
		// becomes "(5+3)".
		if (input.equals(")")) {
			// search for matching "(" and if not found, insert a new one
			int closeCount = 0;
			for (int index = lastPosition - 1; index >= 0; index--) {
				if (stringBuilder.charAt(index) == ')') {
					closeCount--;
				} else if (stringBuilder.charAt(index) == '(') {
					closeCount++;
				}
			}
			if (closeCount <= 0) {
				stringBuilder.insert(0, "(");
				position++;
			}
		}

		if (input.equals(String.valueOf(ExpressionFormatter.DECIMAL_SEPARATOR))) {
			// A separator typed at the very start gets a leading zero, so "." becomes "0.".
			if (lastPosition == 0) {
				stringBuilder.insert(0, "0");
				position++;
			} else if (stringBuilder.length() <= 0 || lastPosition <= 0) {
				return position;
			} else {
				before = stringBuilder.charAt(lastPosition - 1);
				if (before == '\u200B') {
					if (lastPosition > 1) {
						before = stringBuilder.charAt(lastPosition - 2);
					}
				}
				if (!("0123456789".contains(String.valueOf(before)) || before == ExpressionFormatter.GROUPING_SEPARATOR || before == ExpressionFormatter.DECIMAL_SEPARATOR)) {
					stringBuilder.insert(lastPosition, "0");
					position++;
				}
			}
		}
		return position;
	}

	public void copyResultToInput() {
		// Any non-empty result is added to history, even when the input is empty.
		if(this.resultView.getText().length() > 0) {
			((MainActivity)getActivity()).store.addHistory(0L, this.inputField.getText().toString(), this.resultView.getText().toString().substring(1), this.noteView.getText().toString());
		}
		// Replaces the input with the result minus its "="; setText fires the watcher, which
		// reformats and re-evaluates, and the cursor is then moved to the end.
		if(this.inputField.getText().length() > 0 && this.resultView.getText().length() > 0){
			this.inputField.setText(this.resultView.getText().toString().substring(1)); 
			this.inputField.setSelection(this.inputField.getText().length()); 
		}
	}

	/**
	 * Lifecycle callback method.
	 * References the views to the fragment's fields, sets the page number and restores the stored page content. 
	 */
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		// inflate view from xml
		View rootView = layoutInflater.inflate(R.layout.fragment_main, viewGroup, false);
		Bundle arguments = getArguments();
		this.inputField = rootView.findViewById(R.id.editText_input);
		// The watcher is attached before the stored text is restored below, so restored text is
		// normalized and evaluated like typed text.
		this.inputField.addTextChangedListener(new TextWatcher() {
			private boolean updating = false;
			int lastBefore = 0;
			private String changedText = "";
			private int changeStart = 0;
			private int changeCount = 0;
			/**
			 * Do formatting after text change.
			 *
			 * @param editable the editable
			 */
			@Override
			public void afterTextChanged(Editable editable) {
				// editable.replace below fires these callbacks again; the updating flag makes
				// those nested calls return without recording or rewriting.
				if (updating) {
					return;
				}
				updating = true;
				StringBuilder stringBuilder = new StringBuilder(editable.toString());
				// The cursor is read before the rewrite, and each helper returns it shifted for
				// the characters it inserted or deleted.
				int cursorPosition = CalculatorFragment.this.inputField.getSelectionStart();
				cursorPosition = insertImplicitZero(stringBuilder, changedText, changeStart, changeCount, cursorPosition);
				cursorPosition = normalizeExpression(stringBuilder, cursorPosition);

				// The whole content is swapped in one replace, so the field sees one change rather
				// than one per inserted separator or spacer.
				editable.replace(0, editable.length(), stringBuilder);
				notifyInputChanged();
				evaluateInput();
				updating = false;
				// The adjusted cursor is applied only if it lies inside the new text, since
				// normalization can move it out of range.
				if (cursorPosition >= 0 && cursorPosition <= CalculatorFragment.this.inputField.getText().length()) {
					CalculatorFragment.this.inputField.setSelection(cursorPosition);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (updating) {
					return;
				}
				// Only the newly inserted span is kept; insertImplicitZero compares it with ")"
				// and the decimal separator.
				changedText = s.subSequence(start, start + count).toString();
				changeStart = start;
				changeCount = count;
			}
		});

		// reference local variables to layout objects
		this.resultView = rootView.findViewById(R.id.TextView_result);
		this.pageLabel = rootView.findViewById(R.id.page_label);
		this.noteView = rootView.findViewById(R.id.TextView_values);
		// The label shows the 1-based page number with padding spaces, so index 0 shows " 1 ".
		this.pageLabel.setText(" "+Integer.toString(arguments.getInt("CURRENT_PAGE")+1)+" ");
		List<String> mLabels = ((MainActivity)getActivity()).store.loadPage(arguments.getInt("CURRENT_PAGE"));
		if(mLabels != null) {
			// resultView and noteView are already assigned here, which the watcher's call to
			// evaluateInput needs. Element 0 is the saved input and element 3 the note, matching
			// the order used in onPause; dots become commas when the decimal separator is a comma.
			this.inputField.setText( ExpressionFormatter.DECIMAL_SEPARATOR == '.' ? mLabels.get(0).toString() : mLabels.get(0).toString().replace('.', ','));
			this.inputField.setGravity(ExpressionFormatter.gravity);
			if(mLabels.get(3).toString().isEmpty()) {
				this.noteView.setVisibility(View.GONE);
			} else {
				this.noteView.setText(mLabels.get(3).toString());
				this.noteView.setVisibility(View.VISIBLE);
			}
		}

		this.pageLabel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				showNoteDialog();
			}
		});

		this.noteView.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View view) {
				showNoteDialog();
			}
		});


		this.inputField.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String input = CalculatorFragment.this.inputField.getText().toString();
				int position = CalculatorFragment.this.inputField.getSelectionStart();
				if (position != 0) {
					char cursorSymbol = input.charAt(position - 1);
					boolean cursorFlag = ExpressionFormatter.cursorFlag;
				}
			}
		});


		MainActivity.setupInputField(this.inputField);

		// set OnClickListener for the result text view to copy result to clipboard

		this.resultView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Copies the result without its leading "=" and with separators stripped, labelled
				// with the app name, and briefly disables the copy button.
				if (CalculatorFragment.this.resultView.getText().toString().length() > 0) {
					disableButtonBriefly();
					((MainActivity) getActivity()).onResultCopied();
					ClipboardManager clipboard = (ClipboardManager) CalculatorFragment.this.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText(((MainActivity) CalculatorFragment.this.getActivity()).resources.getString(R.string.app_name), ExpressionFormatter.stripSeparators(CalculatorFragment.this.resultView.getText().toString().substring(1)));
					clipboard.setPrimaryClip(clip);
				}
			}
		});

		/* Set up PasteEventListener, CopyEventListener and CutEventListener.
		 * Disables the copy button briefly after copying or cutting. */

		this.inputField.setOnPasteEventListener(new MonitoringEditText.PasteEventListener(){
			/**
			 * Handle paste event.
			 */
			@Override
			public void onEvent() {
			}
		});

		// Copy and cut in the field also disable the copy button for 100 ms.
		this.inputField.setOnCopyEventListener(new MonitoringEditText.CopyEventListener(){
			/**
			 * Handle copy event.
			 */
			@Override
			public void onEvent() {
				disableButtonBriefly();
			}
		});

		this.inputField.setOnCutEventListener(new MonitoringEditText.CutEventListener(){
			/**
			 * Handle cut event.
			 */
			@Override
			public void onEvent() {
				disableButtonBriefly();
			}
		});

		// set up Key Listener for MonitoringEditText to handle keys from a hardware keyboard
		this.inputField.setShowSoftInputOnFocus (false);
		// Each handled key acts only on ACTION_DOWN but returns true for both down and up, so the
		// field's default handling never sees them; any other key returns false and is handled
		// normally. The b, d and r codes sent from here are not handled by this listener, so they
		// fall through and are typed as marker letters.
		this.inputField.setOnKeyListener(new View.OnKeyListener() {
			private boolean keyBusy = false;
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
		        hideKeyboard(getActivity());
				if(keyCode == KeyEvent.KEYCODE_DEL) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						if (CalculatorFragment.this.inputField.hasSelection()) {
							CalculatorFragment.this.sendKeyCode(KeyEvent.KEYCODE_R);
						}
						else {
							CalculatorFragment.this.sendKeyCode(KeyEvent.KEYCODE_B);
						}
					}
					return true;
				}
				// Both comma and period keys insert the configured decimal separator, replacing
				// any selection first.
				if(keyCode == KeyEvent.KEYCODE_COMMA || keyCode == KeyEvent.KEYCODE_NUMPAD_COMMA || keyCode == KeyEvent.KEYCODE_PERIOD || keyCode == KeyEvent.KEYCODE_NUMPAD_DOT) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						if (CalculatorFragment.this.inputField.hasSelection()) {
							CalculatorFragment.this.sendKeyCode(KeyEvent.KEYCODE_R);
						}
						int insertionPoint = CalculatorFragment.this.inputField.getSelectionStart();
						CalculatorFragment.this.inputField.getText().insert(insertionPoint, String.valueOf(ExpressionFormatter.DECIMAL_SEPARATOR));
					}
					return true;
				}
				if(keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						if (CalculatorFragment.this.inputField.hasSelection()) {
							CalculatorFragment.this.sendKeyCode(KeyEvent.KEYCODE_R);
						}
						else {
							CalculatorFragment.this.sendKeyCode(KeyEvent.KEYCODE_D);
						}
					}
					return true;
				}
				// Enter, numpad Enter and "=" copy the result into the input; Escape saves to
				// history and clears.
				if( keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_EQUALS) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						copyResultToInput();
					}
					return true;
				}
				
				if( keyCode == KeyEvent.KEYCODE_ESCAPE) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						saveAndClear();
					}
					return true;
				}
				return false;
			}
		});

		// Return the inflated view
		return rootView;
	}

/**
 * Evaluates the expression on a background thread and shows the formatted result.
 */
class EvaluateTask extends AsyncTask {
	  /** To be run on background thread */
	  protected String evaluate(String... strings) {
		  // Empty input yields an empty result, without building a calculator.
		  if (strings[0].isEmpty()) {
		  	return "";
		  }
		  ExpressionCalculator calculator = new ExpressionCalculator(prepareForEvaluation(strings[0])).setPrecision(2000);
		  try {
			  // The digits-after-point setting defaults to 8 and is clamped to 0..40, so a stored
			  // 50 is used as 40.
			  int numberOfDecimals = ((MainActivity) getActivity()).preferences.getInt("OPTION_DIGITS_AFTER_POINT_VAL", 8);
			  if (numberOfDecimals < 0) {
				  numberOfDecimals = 0;
			  }
			  if (numberOfDecimals > 40) {
				  numberOfDecimals = 40;
			  }
			  ExpressionCalculator.PercentAwareDecimal result = calculator.evaluate(numberOfDecimals);
			  // For a plain value 2.50 the result is "=2.5"; a percent result gets "%" appended
			  // before trailing zeros are stripped. Any exception yields "", which blanks the
			  // result.
			  return "=" + ExpressionCalculator.stripTrailingZeros(result.stripTrailingZeros().toPlainString() + (result.isPercent() ? '%' : ""));
		  } catch (Exception ignored) {
			  return "";
		  }
	}
	/** Shows result on UI thread. */
	protected void displayResult(String result) {
		super.onPostExecute(result);
		// Runs on the UI thread, so the view can be updated here.
		CalculatorFragment.this.resultView.setText(ExpressionFormatter.formatResult(result));
	}
	@Override
	  /** Wrapper.
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	  protected Object doInBackground(Object[] objects) {
		// evaluateInput passes a String[] as the varargs array, so the cast back to String[]
		// holds.
		return evaluate((String[]) objects);
	  }
	  @Override
	  /** Wrapper.
		 * @see android.os.AsyncTask#onPostExecute(Result)
		 */
	  protected void onPostExecute(Object o) {
		displayResult((String) o);
	  }
	  @Override
	  protected void onPreExecute() {
	    super.onPreExecute();
	  }
	}


	/**
	 * Replaces '*' and '-', removes disallowed characters, applies the 'd' (forward delete) and
	 * 'b' (backspace) markers, and reinserts grouping separators and \u200B around operators.
	 * Returns the adjusted cursor position.
	 */
	public int normalizeExpression(StringBuilder inputStringBuilder, int cursorPosion) {
		// ASCII '*' and '-' are mapped to the display operators '×' and '−' before filtering.
		String stringResult = inputStringBuilder.toString().replace('*', '×').replace('-', '−');
		inputStringBuilder.replace(0, inputStringBuilder.length(), stringResult);
		// The grouping separator is allowed only when it is non-zero; 'd' and 'b' must pass this
		// filter so the marker passes below can act on them.
		String allowedChars = "0123456789+-−×/%()^√db" + ExpressionFormatter.DECIMAL_SEPARATOR + (ExpressionFormatter.GROUPING_SEPARATOR == 0 ? "" : ExpressionFormatter.GROUPING_SEPARATOR);

		int a = 0;
		boolean lastWasDecimal = false;
		int digitGroupCount = 0;

		// Removes every disallowed character, right to left, moving the cursor back for each
		// removal before it.
		for (int i = inputStringBuilder.length() - 1; i >= 0; i--) {
			if (!allowedChars.contains(String.valueOf(inputStringBuilder.charAt(i)))) {
				inputStringBuilder.deleteCharAt(i);
				if (cursorPosion > i) {
					cursorPosion--;
				}
			}
		}
		// Example: "12d34" with the cursor at 3 becomes "124", and the cursor becomes 2; a
		// grouping separator right after the d is removed along with the digit that follows it.
		for (int i = 0; i < inputStringBuilder.length(); i++) { // 'd' marks a forward delete: remove it together with the following character
			if (inputStringBuilder.charAt(i) == 'd') {
				inputStringBuilder.deleteCharAt(i);
				if (cursorPosion > i) {
					cursorPosion--;
				}
				if (i < inputStringBuilder.length()) {
					if (inputStringBuilder.charAt(i) == ExpressionFormatter.GROUPING_SEPARATOR) {
						inputStringBuilder.deleteCharAt(i);
					}
				}
				if (i < inputStringBuilder.length()) {
					inputStringBuilder.deleteCharAt(i);
				}
				// Steps back so the character that moved into position i is tested again.
				i--;
			}
		}
		for (int i = inputStringBuilder.length() - 1; i >= 0; i--) {
			// Example with ',' grouping: "1,234b" loses the b and the 4, and the rest of this pass
			// regroups "1,23" as "123".
			if (i >= 0 && inputStringBuilder.charAt(i) == 'b') { // 'b' marks a backspace: remove it together with the preceding character
				inputStringBuilder.deleteCharAt(i);
				if (cursorPosion > i) {
					cursorPosion--;
				}
				a = i - 1;
				if (a >= 0 && inputStringBuilder.charAt(a) == ExpressionFormatter.GROUPING_SEPARATOR) {
					inputStringBuilder.deleteCharAt(a);
					if (cursorPosion > a) {
						cursorPosion--;
					}
					i = i - 2;
				} else {
					i = a;
				}
				if (i < 0) {
					continue;
				}
				inputStringBuilder.deleteCharAt(i);
				if (cursorPosion > i) {
					cursorPosion--;
				}
				continue;
			}
			// Grouping separators are removed here and rebuilt below in the same right-to-left
			// walk.
			if (ExpressionFormatter.GROUPING_SEPARATOR != 0 && inputStringBuilder.charAt(i) == ExpressionFormatter.GROUPING_SEPARATOR ||
					inputStringBuilder.charAt(i) == '\u200B') { // delete all grouping separators and \u200B, they are inserted again below
				inputStringBuilder.deleteCharAt(i);
				if (cursorPosion > i) {
					cursorPosion--;
				}
				continue;
			}
			if (allowedChars.contains(String.valueOf(inputStringBuilder.charAt(i)))) {
				// Counts digits from the right; on the fourth, a separator goes after it and the
				// count restarts at 1, so "1234567" becomes "1,234,567". Any non-digit, including
				// the decimal separator, resets the count.
				if (ExpressionFormatter.GROUPING_SEPARATOR != 0 && "0123456789".contains(String.valueOf(inputStringBuilder.charAt(i)))) { //input is number, insert grouping separator after every three digits
					digitGroupCount++;
					if (digitGroupCount == 4) {
						inputStringBuilder.insert(i+1, ExpressionFormatter.GROUPING_SEPARATOR);
						if (cursorPosion > i) {
							cursorPosion++;
						}
						digitGroupCount = 1;
					}
				} else {
					digitGroupCount = 0;
				}
				if ("+−×/%)".contains(String.valueOf(inputStringBuilder.charAt(i)))) { // input is operator, insert \u200B after it
					if (ExpressionFormatter.operatorMode == 1 || ExpressionFormatter.operatorMode == 3) {
						inputStringBuilder.insert(i+1, '\u200B');
						if (cursorPosion > i) {
							cursorPosion++;
						}
					}
				}
			} else {
				inputStringBuilder.deleteCharAt(i);
				if (cursorPosion > i) {
					cursorPosion--;
				}
			}
		}

		// Left-to-right pass that removes the grouping the previous pass put into decimals:
		// "0.12345" was grouped as "0.12,345" and returns to "0.12345".
		for (int i = 0; i < inputStringBuilder.length(); i++) {
			if (inputStringBuilder.charAt(i) == ExpressionFormatter.DECIMAL_SEPARATOR) {
				lastWasDecimal = true;
				continue;
			}
			if (ExpressionFormatter.GROUPING_SEPARATOR != 0 && inputStringBuilder.charAt(i) == ExpressionFormatter.GROUPING_SEPARATOR && lastWasDecimal) {
				inputStringBuilder.deleteCharAt(i);
				if (cursorPosion > i) {
					cursorPosion--;
				}
				i--;
				continue; // delete grouping separators after the decimal separator
			}
			if (!"0123456789".contains(String.valueOf(inputStringBuilder.charAt(i)))) {
				if (lastWasDecimal) {
					lastWasDecimal = false;
				}
			}
			if ("+−×/%)".contains(String.valueOf(inputStringBuilder.charAt(i)))) {
				if (ExpressionFormatter.operatorMode == 2 || ExpressionFormatter.operatorMode == 3) {
					inputStringBuilder.insert(i, '\u200B');
					if (cursorPosion > i) {
						cursorPosion++;
					}
					i++;
				}
			}
		}

		// A cursor that ends just after a grouping separator, and not at the end, is moved before
		// it.
		if (cursorPosion > 1 && cursorPosion + 1 < inputStringBuilder.length() &&
				(inputStringBuilder.charAt(cursorPosion - 1) == ExpressionFormatter.GROUPING_SEPARATOR)) {
			cursorPosion--;
		}
		
		return cursorPosion;
	}

	void notifyInputChanged() {
		// The activity receives both the live Editable and a String copy of it.
		String input = this.inputField.getText().toString();
		Editable editable = this.inputField.getText();
		((MainActivity) getActivity()).onInputChanged(editable, input);
	}
	
	/**
	 * Rejects ")√", a leading ")", ")" followed by a digit, "(" or ".", "(" preceded by a digit,
	 * ")" or ".", and a non-leading "%" whose previous character is not a digit, ")" or "."; for
	 * example "2(3" and "(2)3" fail.
	 */
	boolean isValidExpression(String string) {
		int length = string.length();
		if (string.contains(")√")) {
			return false; //fail
		}
		for (int i = 0; i < length; i++) {
			if (string.charAt(i) == ')') {
				if (i == 0) {
					return false; //fail
				}
				if (i + 1 == length) {
					continue;
				}
				if ("0123456789(.".contains(String.valueOf(string.charAt(i + 1)))) {
					return false; //fail
				}
			}
			if (string.charAt(i) == '(') {
				if (i == 0) {
					continue;
				}
				if ("0123456789).".contains(String.valueOf(string.charAt(i - 1)))) {
					return false; //fail
				}
			}
			if (string.charAt(i) == '%') {
				if (i == 0) {
					continue;
				}
				if (!"0123456789).".contains(String.valueOf(string.charAt(i - 1)))) {
					return false; //fail
				}
			}
		}
		return true; //success
	}
	
	/**
	 * Checks that the character before the cursor is not a digit, ')', '%' or a separator.
	 *
	 * @return true, if is separator allowed
	 */
	public boolean isSeparatorAllowed(){
		String string = this.inputField.getText().toString();
		int length = string.length();
		int selStart = this.inputField.getSelectionStart();
		if(length > 0 && selStart > 0 && selStart <= length ) {
			char before = string.charAt(selStart-1);
			if(selStart > 1) {
				if(before == '\u200B' || before == ExpressionFormatter.GROUPING_SEPARATOR) {
					before = string.charAt(selStart-2);
				}
			}
			if("0123456789)%.,".contains(String.valueOf(before))) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Simulate pressing hardware keyboard's key.
	 *
	 * @param key the key
	 */
	public void sendKeyCode(int key) {
		  // A down event followed by an up event, as a physical key press would send.
		  this.inputField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
		  this.inputField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
	}

	String replacePercentOperators(String expression) {
		StringBuilder stringBuilder = new StringBuilder(expression);
		int l = stringBuilder.length();
		String ops="0123456789(. ";
		String opsBefore="0123456789). ";
		// Only interior signs are checked; a first or last "%" is never changed. The length l
		// stays valid because setCharAt does not change it.
		for (int i=1; i < l-1; i++) {
			if (stringBuilder.charAt(i) == '%') {
				// A "%" between a digit, ")", "." or space and a digit, "(", "." or space becomes
				// "‰", telling it apart from a trailing percent.
				if (opsBefore.contains(String.valueOf(stringBuilder.charAt(i-1))) && ops.contains(String.valueOf(stringBuilder.charAt(i+1)))) {
					stringBuilder.setCharAt(i, '‰');
				}
			}
		}
		return stringBuilder.toString();
	}

	public void showNoteDialog() {
		// Prefills the trimmed note; confirming stores the trimmed text and hides the note view
		// when it is empty. The note reaches the store only through onPause.
		EditTextDialog dialog = new EditTextDialog(getActivity(), R.string.menu_note, 0, this.noteView.getText().toString().trim()) {
			@Override
			public boolean onConfirm(String text) {
				CalculatorFragment.this.noteView.setText(text.trim());
				if (text.trim().isEmpty()) {
					CalculatorFragment.this.noteView.setVisibility(View.GONE);
				} else {
					CalculatorFragment.this.noteView.setVisibility(View.VISIBLE);
				}
				return true;
			}
		};
		dialog.show();
	}

	String prepareForEvaluation(String s) {
		if (s.length() < 1) {
			return "";
		}
		boolean wasDigit = false;
		// Spaces and apostrophes are removed before the implicit digits are added.
		String cleanPending = s.replace(" ", "").replace("'", "");
		StringBuilder sb = new StringBuilder(cleanPending);
		// Inserts "2" before a "√" and "0" before a "." when no digit precedes them, so "√9"
		// becomes "2√9" and ".5" becomes "0.5". After an insertion, charAt(i) is the new digit,
		// which sets wasDigit and stops a second insertion on the next index.
		for (int i = 0; i < sb.length(); i++) {
			if (!wasDigit && sb.charAt(i) == '√') {
				sb.insert(i, "2");
			} else {
				if (!wasDigit && sb.charAt(i) == '.') {
					sb.insert(i, "0");
				}

			}
			wasDigit = "0123456789".contains(String.valueOf(sb.charAt(i)));
		}
		return sb.toString();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Focus goes to the input field once the activity exists, so hardware keys reach its key
		// listener.
		this.inputField.requestFocus();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
