/*
 * Tracks one row per gesture. ACTION_DOWN picks the row, ACTION_MOVE becomes a swipe once the drag
 * is clearly sideways and then moves and fades the row, and ACTION_UP or ACTION_CANCEL ends the
 * gesture through reset. The listener from getScrollListener must be attached to the list for
 * paused to take effect.
 */
package com.elvevan.calculator;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Lets the rows of a ListView be swiped away. A row dragged sideways past half the list's width,
 * or flung sideways, is dismissed and the callback gets its position; a shorter drag puts the row
 * back. While the list scrolls, no swipe starts.
 */
public class SwipeDismissListener implements View.OnTouchListener {

	public interface DismissCallback {
		boolean canDismiss(int position);

		void onDismiss(ListView listView, int[] reverseSortedPositions);
	}

	private final ListView listView;
	private final DismissCallback callback;
	private final int touchSlop;
	private final int minFlingVelocity;
	private final int maxFlingVelocity;

	private boolean paused;
	private boolean swiping;
	private float downX;
	private float downY;
	private int downPosition;
	private View downView;
	private VelocityTracker velocityTracker;

	public SwipeDismissListener(ListView listView, DismissCallback callback) {
		this.listView = listView;
		this.callback = callback;
		ViewConfiguration configuration = ViewConfiguration.get(listView.getContext());
		touchSlop = configuration.getScaledTouchSlop();
		// A fling must be at least 16 times the system's minimum fling speed to count.
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 16;
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	/** Stops swiping while the list is being scrolled. */
	public AbsListView.OnScrollListener getScrollListener() {
		return new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Only touch scrolling pauses swiping; a fling or an idle list clears it.
				paused = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		};
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downView = null;
			if (paused) {
				return false;
			}
			downPosition = listView.pointToPosition((int) event.getX(), (int) event.getY());
			if (downPosition != ListView.INVALID_POSITION && callback.canDismiss(downPosition)) {
				// Child indexes count from the first visible row, so subtracting its position
				// gives the row's view.
				downView = listView.getChildAt(downPosition - listView.getFirstVisiblePosition());
				downX = event.getX();
				downY = event.getY();
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
			}
			// Returning false leaves the down event to the list, so the list can still scroll or
			// take a click.
			return false;
		case MotionEvent.ACTION_MOVE:
			if (downView == null || paused) {
				return false;
			}
			velocityTracker.addMovement(event);
			float deltaX = event.getX() - downX;
			// With a touch slop of 16, dx 30 and dy 10 start a swipe, while dy 20 does not.
			if (!swiping && Math.abs(deltaX) > touchSlop && Math.abs(event.getY() - downY) < Math.abs(deltaX) / 2) {
				swiping = true;
				listView.requestDisallowInterceptTouchEvent(true);
				// The list must not take the gesture for a click or a long press.
				MotionEvent cancel = MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				listView.onTouchEvent(cancel);
				cancel.recycle();
			}
			if (swiping) {
				downView.setTranslationX(deltaX);
				// Opacity reaches 0 at half the list's width: width 1000 and dx 250 give 0.5.
				downView.setAlpha(Math.max(0f, 1f - 2f * Math.abs(deltaX) / listView.getWidth()));
				return true;
			}
			return false;
		case MotionEvent.ACTION_UP:
			if (downView == null) {
				return false;
			}
			velocityTracker.addMovement(event);
			velocityTracker.computeCurrentVelocity(1000);
			float distance = event.getX() - downX;
			float velocityX = velocityTracker.getXVelocity();
			// A fling needs a speed within the system bounds, more sideways than vertical, in the
			// same direction as the drag.
			boolean flung = Math.abs(velocityX) >= minFlingVelocity && Math.abs(velocityX) <= maxFlingVelocity
					&& Math.abs(velocityTracker.getYVelocity()) < Math.abs(velocityX) && (velocityX < 0) == (distance < 0);
			// Width 1000 and a distance of 600 dismiss the row even without a fling; the halving
			// is integer division.
			boolean dismiss = swiping && (Math.abs(distance) > listView.getWidth() / 2 || flung);
			boolean consumed = swiping;
			// reset clears downView but not downPosition, so the callback still gets the row's
			// position after the row is put back.
			reset();
			if (dismiss) {
				callback.onDismiss(listView, new int[] {downPosition});
			}
			return consumed;
		case MotionEvent.ACTION_CANCEL:
			if (downView != null) {
				reset();
			}
			return false;
		default:
			return false;
		}
	}

	/** Puts the touched row back in place and forgets the gesture. */
	private void reset() {
		// Callers check downView first, and velocityTracker is obtained whenever downView is set,
		// so both are non-null here.
		downView.setTranslationX(0);
		downView.setAlpha(1f);
		downView = null;
		swiping = false;
		velocityTracker.recycle();
		velocityTracker = null;
	}
}
