// Stand-in for material TabLayout: a horizontal strip of clickable TextViews, one per tab; the
// selected one is marked selected with a dark background, and selecting tells the listeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {
    private final ArrayList<Tab> tabs = new ArrayList<>();
    /** The tab-selected listeners, in the order they were added. */
    public final ArrayList<OnTabSelectedListener> selectedListeners = new ArrayList<>();

    private final LinearLayout strip;
    private Tab selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public int getTabCount() {
        return tabs.size();
    }

    /** Adds the listener unless it is already there. */
    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }

    public void addTab(Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        if (setSelected) {
            selectTab(tab);
        }
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.position;
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public void selectTab(Tab tab) {
        // Reselecting the current tab does nothing here, and the old tab gets no unselect call.
        // The library's listener also has onTabUnselected and onTabReselected, which this stub's
        // interface lacks.
        if (tab == selected) {
            return;
        }
        if (selected != null) {
            mark(selected, false);
        }
        selected = tab;
        mark(tab, true);
        for (OnTabSelectedListener l : new ArrayList<>(selectedListeners)) {
            l.onTabSelected(tab);
        }
    }

    private static void mark(Tab tab, boolean on) {
        tab.view.setSelected(on);
        tab.view.setBackgroundColor(on ? Color.DKGRAY : Color.TRANSPARENT);
        tab.view.setTextColor(on ? Color.WHITE : Color.GRAY);
    }

    public static class Tab {
        /** The tab's clickable view; a click selects the tab. */
        public TextView view;
        private final TabLayout parent;
        private CharSequence text;
        private int position = -1;

        Tab(TabLayout parent) {
            this.parent = parent;
            view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setPadding(32, 16, 32, 16);
            view.setTextColor(Color.GRAY);
            view.setOnClickListener(v -> select());
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            view.setText(text);
            return this;
        }

        public CharSequence getText() {
            return text;
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            parent.selectTab(this);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
    }
}
