package it.neokree.materialtabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Stand-in for the MaterialTabs library (not served by any registry): a row of tabs in the order
 * they are added; one is marked selected, the first until another is, and a tap reports to the
 * tab's listener.
 */
public class MaterialTabHost extends LinearLayout {

    private final ArrayList<MaterialTab> tabs = new ArrayList<MaterialTab>();
    private MaterialTab selected;

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MaterialTab newTab() {
        return new MaterialTab(this);
    }

    public void addTab(MaterialTab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view);
        if (selected == null) {
            setSelectedNavigationItem(0);
        }
    }

    public void setSelectedNavigationItem(int position) {
        if (selected != null) {
            selected.setSelected(false);
        }
        selected = tabs.get(position);
        selected.setSelected(true);
    }

    void tabTapped(MaterialTab tab) {
        if (tab == selected) {
            tab.listener.onTabReselected(tab);
            return;
        }
        MaterialTab left = selected;
        setSelectedNavigationItem(tab.position);
        if (left != null) {
            left.listener.onTabUnselected(left);
        }
        tab.listener.onTabSelected(tab);
    }
}
