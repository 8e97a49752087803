package com.elvevan.calculator;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Each page is a Fragment whose tag is built from the container id and getItemId. getItem is
 * called only when fragmentManager returns no fragment for that tag. The adapter saves no state of
 * its own: saveState returns null and restoreState does nothing.
 */
public abstract class FragmentPagerAdapterBase extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private FragmentTransaction curTransaction = null;
    private Fragment currentPrimaryItem = null;

    /**
     * @param fm The FragmentManager that holds the page fragments
     */
    public FragmentPagerAdapterBase(FragmentManager fm) {
    	super();
        fragmentManager = fm;
    }

    /**
     * @param position The position of the page to be instantiated.
     * @return Returns a Fragment representing the specified position.
     * <p/>
     * Called only when the FragmentManager holds no Fragment for this position yet.
     */
    public abstract Fragment getItem(int position);

    /**
     * Reuses the Fragment of this position from the FragmentManager if there is one,
     * otherwise adds a new one.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The transaction is created lazily and shared by every instantiateItem and destroyItem
        // call until finishUpdate resets it to null.
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        // Do we already have this fragment?
        final long itemId = getItemId(position);
        // The tag depends only on the container id and getItemId, so the same item in the same
        // container always gets the same tag.
        String name = makeItemTag(container.getId(), itemId);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            curTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            curTransaction.add(container.getId(), fragment,
                    makeItemTag(container.getId(), itemId));
        }
        // A page that is not the current primary gets the same false calls setPrimaryItem makes
        // when a page loses primary status. Only setPrimaryItem passes true.
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    /**
     * @return a tag to identify the Fragment in the FragmentManager.
     */
    private static String makeItemTag(int viewId, long id) {
        // Example: view id 2131 and item id 3 give "android:switcher:2131:3". Changing this format
        // means later lookups no longer match fragments added under the old tags.
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * Provide a stable ID for the given position, which will be used to keep track of the Fragment in the
     * FragmentManager.
     *
     * @param position
     * @return a stable identifier; the position itself by default.
     */
    public long getItemId(int position) {
        // Overrides must return a stable, unique value per item, because the tag and therefore
        // fragment reuse depend on it.
        return position;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        curTransaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Does nothing when no page was added or removed since the last update. Afterwards the
        // field is null, so the next pass creates a fresh transaction.
        if (curTransaction != null) {
            curTransaction.commitAllowingStateLoss();
            curTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {}

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment)object;
        // Acts only when the primary page changes. The previous primary gets false and the new one
        // gets true; a null object only clears the previous primary.
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {}
}
