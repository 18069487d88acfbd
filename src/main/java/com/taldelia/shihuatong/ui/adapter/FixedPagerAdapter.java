/*
 * Fragment state pager that wraps each page in an ItemObject, which pairs the fragment with the
 * data item at its position. That pairing lets getItemPosition tell whether a page's data has
 * moved or gone. Subclasses supply itemAt, isSameItem and findPosition. Overridden base callbacks
 * unwrap the fragment before passing it up, so the base class never sees the wrapper.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class FixedPagerAdapter<T> extends FragmentStatePagerAdapter {


    /**
     * One slot per position. A slot holds the live wrapper, or null before the page is
     * instantiated or after it is destroyed.
     */
    private List<ItemObject> items;

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager hands back the wrapper, so the fragment has to be unwrapped before the base
        // class can use it.
        super.setPrimaryItem(container, position, ((ItemObject) object).fragment);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return super.isViewFromObject(view, ((ItemObject) object).fragment);
    }

    public FixedPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
        items = new ArrayList<>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pads the list with nulls so that set(position) has a slot to write into. For example, a
        // list of size 1 asked for position 3 gains three nulls.
        while (items.size() <= position) {
            items.add(null);
        }

        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        ItemObject newItem = new ItemObject(fragment, itemAt(position));
        items.set(position, newItem);
        return newItem;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Clears the slot, so getItemPosition stops tracking this wrapper, before the base class
        // destroys the fragment.
        items.set(position, null);
        super.destroyItem(container, position, ((ItemObject) object).fragment);
    }

    @Override
    public int getItemPosition(Object object) {
        ItemObject item = (ItemObject) object;

        // A tracked wrapper whose data still matches itemAt at its recorded index stays in place.
        // Otherwise findPosition gives its new index, and a negative result yields POSITION_NONE,
        // which removes the page. Wrappers not found in items are left unchanged. contains matches
        // by identity, because ItemObject does not override equals.
        if (items.contains(item)) {
            if (isSameItem(item.data, itemAt(items.indexOf(item)))) {
                return POSITION_UNCHANGED;
            }

            int newPosition = findPosition(item.data);
            return newPosition >= 0 ? newPosition : POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }
    }

    public abstract T itemAt(int position);

    public abstract boolean isSameItem(T item1, T item2);

    public abstract int findPosition(T item);

    /**
     * Inner class, so T is the adapter's type parameter. Each instance belongs to the adapter that
     * created it.
     */
    public class ItemObject {

        public Fragment fragment;

        public T data;

        public ItemObject(Fragment fragment, T data) {
            this.fragment = fragment;
            this.data = data;
        }
    }
}
