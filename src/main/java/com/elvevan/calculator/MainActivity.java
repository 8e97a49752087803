/*
 * Runs the calculator screen: a pager of PAGES calculator pages, a keypad, a digits-after-point
 * spinner, a memory label and voice input. PagesAdapter records which page the pager shows, and
 * key taps, voice results and spinner changes all go to that page. Memory keys write through
 * CalculatorStore, then reload the cell with selectCell, which converts it to display form and
 * shows it through appendCell. currentCell is the state that the memory keys, the memory dialog
 * and updateCell all read.
 */
package com.elvevan.calculator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The calculator: pages of live calculation, a keypad, the memory cells, the history and voice
 * input.
 */
public class MainActivity extends FragmentActivity {

	/**
	 * Number of pages the pager offers; getItem receives positions 0 to PAGES − 1.
	 */
	static final int PAGES = 10;
	/**
	 * Request code that onActivityResult checks to recognise the speech recognizer's answer.
	 */
	static final int VOICE_REQUEST = 1;

	CalculatorStore store;
	SharedPreferences preferences;
	Resources resources;
	/**
	 * Set in onCreate; the keypad, voice and spinner handlers reach the page on screen through it.
	 */
	PagesAdapter pagerAdapter;

	/** The current memory cell, -1 for none. */
	int currentCell = -1;
	TextView memoryLabel;

	/** A memory cell, or a row of the cells' dialog. */
	static class CellData {
		int index;
		/**
		 * The cell's index in the store; selectCell fills it, and appendCell makes it the current
		 * cell.
		 */
		int position;
		String expression;
		String result;
		String title;
	}

	/** The pages, with the one on screen. */
	static class PagesAdapter extends FragmentPagerAdapterBase {
		private CalculatorFragment currentPage;

		PagesAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public Fragment getItem(int position) {
			return CalculatorFragment.newInstance(position);
		}

		@Override
		public int getCount() {
			return PAGES;
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			super.setPrimaryItem(container, position, object);
			// The pager calls this for the page it shows, so currentPage follows the swipes; until
			// the first call it is null.
			currentPage = (CalculatorFragment) object;
		}

		CalculatorFragment getCurrentPage() {
			return currentPage;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		store = new CalculatorStore(this);
		preferences = getPreferences(MODE_PRIVATE);
		resources = getResources();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		memoryLabel = findViewById(R.id.memory_label);
		// The copy button starts disabled; onInputChanged enables it once the page on screen has
		// input.
		findViewById(R.id.imageButton_copy).setEnabled(false);
		((Button) findViewById(R.id.key_decimal)).setText(String.valueOf(ExpressionFormatter.DECIMAL_SEPARATOR));
		pagerAdapter = new PagesAdapter(getSupportFragmentManager());
		((ViewPager) findViewById(R.id.pager)).setAdapter(pagerAdapter);
		setupDigitsSpinner();
	}

	/** Digits after the point, 0 to 40; the stored value is selected and highlighted. */
	private void setupDigitsSpinner() {
		List<Integer> digits = new ArrayList<>();
		// Each list index equals its value, so the saved spinner position is the digit count
		// itself.
		for (int i = 0; i <= 40; i++) {
			digits.add(i);
		}
		final HighlightArrayAdapter adapter = new HighlightArrayAdapter(this, android.R.layout.simple_spinner_item, digits);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Spinner spinner = findViewById(R.id.spinner_digits);
		spinner.setAdapter(adapter);
		// Falls back to 8 digits when nothing has been saved yet.
		int selected = preferences.getInt("OPTION_DIGITS_AFTER_POINT_VAL", 8);
		spinner.setSelection(selected);
		adapter.setSelectedPosition(selected);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				preferences.edit().putInt("OPTION_DIGITS_AFTER_POINT_VAL", position).apply();
				adapter.setSelectedPosition(position);
				// Re-evaluates only when a page is on screen and its input field exists, so the
				// new digit count reaches its result at once.
				CalculatorFragment page = pagerAdapter.getCurrentPage();
				if (page != null && page.inputField != null) {
					page.evaluateInput();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/** A key of the keypad. */
	public void onKey(View key) {
		CalculatorFragment page = pagerAdapter.getCurrentPage();
		int id = key.getId();
		if (id == R.id.key_clear) {
			page.saveAndClear();
		} else if (id == R.id.key_equals) {
			page.copyResultToInput();
		} else if (id == R.id.key_backspace) {
			page.sendKeyCode(KeyEvent.KEYCODE_DEL);
		} else if (id == R.id.key_memory_add || id == R.id.key_memory_subtract) {
			// substring(1) below drops the first character, so a result of one character or none
			// adds nothing to memory.
			String result = page.resultView.getText().toString();
			if (result.length() > 1) {
				// With no current cell, the value goes to cell 0.
				int cell = currentCell < 0 ? 0 : currentCell;
				// Converts back to stored form for the store: with ',' grouping and '.' decimal,
				// "=1,234.5" gives "1234.5".
				String value = ExpressionFormatter.format(result.substring(1));
				if (id == R.id.key_memory_add) {
					store.appendToCell(cell, value);
				} else {
					store.appendNegated(cell, value);
				}
				// Reloads the cell, so the label shows its new value and it becomes the current
				// cell.
				selectCell(cell);
			}
		} else {
			// Any other key sends its label, such as a digit or an operator, to the page.
			page.handleKeyInput(((Button) key).getText().toString());
		}
	}

	/** Copies the current result, as a tap on the result does. */
	public void copyResult(View view) {
		pagerAdapter.getCurrentPage().resultView.performClick();
	}

	public void showHistory(View view) {
		CalculatorHistoryFragment.newInstance(0).show(getSupportFragmentManager(), "history");
	}

	public void showMemory(View view) {
		// The dialog opens on the current cell, or on -1 when no cell is chosen.
		HistoryFragment.newInstance(currentCell).show(getSupportFragmentManager(), "memory");
	}

	/** Asks the system's speech recognizer; its answer comes back in onActivityResult. */
	public void startVoiceInput(View view) {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		startActivityForResult(intent, VOICE_REQUEST);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == VOICE_REQUEST && resultCode == RESULT_OK && data != null) {
			ArrayList<String> hypotheses = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			// The hypotheses and the default locale's language code, such as "en", go to the
			// parser, and the text it builds is fed to the page like key input.
			String text = SpokenInputParser.parseResult(hypotheses, Locale.getDefault().getLanguage());
			pagerAdapter.getCurrentPage().handleKeyInput(text);
		}
	}

	public void onResultCopied() {
		Toast.makeText(this, R.string.result_copied, Toast.LENGTH_SHORT).show();
	}

	/** The copy button is enabled only while the page on screen has input. */
	public void onInputChanged(Editable editable, String input) {
		CalculatorFragment page = pagerAdapter.getCurrentPage();
		// The Editable is compared by identity, so edits on a page that is not on screen leave the
		// button alone; while no page is known, any change counts.
		if (page == null || page.inputField == null || page.inputField.getText() == editable) {
			findViewById(R.id.imageButton_copy).setEnabled(!input.isEmpty());
		}
	}

	static void setupInputField(EditText field) {
		field.setGravity(ExpressionFormatter.gravity);
	}

	/**
	 * Puts U+200B at the operators as the input field has them for ExpressionFormatter.operatorMode,
	 * so that a long expression wraps at an operator.
	 */
	public String formatForDisplay(String text) {
		StringBuilder display = new StringBuilder();
		for (char c : text.toCharArray()) {
			// '−' here is the minus sign U+2212, not the ASCII '-'; '(' gets no mark.
			boolean operator = "+−×/%)".indexOf(c) >= 0;
			// Modes 2 and 3 mark before an operator and modes 1 and 3 after it: in mode 1, "2+3"
			// becomes 2, +, U+200B, 3.
			if (operator && ExpressionFormatter.operatorMode >= 2) {
				display.append('\u200B');
			}
			display.append(c);
			if (operator && ExpressionFormatter.operatorMode % 2 == 1) {
				display.append('\u200B');
			}
		}
		return display.toString();
	}

	/** Makes the cell the current memory cell and shows its title and result. */
	public void appendCell(CellData cellData) {
		currentCell = cellData.position;
		// An empty title shows the result alone; title "Rent" with result "1,200" shows "Rent:
		// 1,200".
		memoryLabel.setText(cellData.title.isEmpty() ? cellData.result : cellData.title + ": " + cellData.result);
	}

	/** Makes the stored cell the current one; -1 leaves none. */
	public void selectCell(int index) {
		if (index < 0) {
			currentCell = -1;
			memoryLabel.setText("");
			return;
		}
		CellData cellData = store.loadCell(index);
		cellData.position = index;
		// The store keeps stored form, so the result is converted to display form before it is
		// shown.
		cellData.result = ExpressionFormatter.formatResult(cellData.result);
		appendCell(cellData);
	}

	public void updateCell(int index, CellData cellData) {
		// Only the current cell's label is refreshed; changes to other cells are not shown here.
		if (index == currentCell) {
			appendCell(cellData);
		}
	}
}
