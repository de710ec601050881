package it.neokree.materialtabs;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the MaterialTabs library (not served by any registry): one tab of a
 * MaterialTabHost, shown as its text; a tap on it goes to the host.
 */
public class MaterialTab implements View.OnClickListener {

    private final MaterialTabHost host;
    final TextView view;
    MaterialTabListener listener;
    int position;

    MaterialTab(MaterialTabHost host) {
        this.host = host;
        view = new TextView(host.getContext());
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        view.setOnClickListener(this);
        setSelected(false);
    }

    public MaterialTab setText(CharSequence text) {
        view.setText(text);
        return this;
    }

    public MaterialTab setTabListener(MaterialTabListener listener) {
        this.listener = listener;
        return this;
    }

    public int getPosition() {
        return position;
    }

    void setSelected(boolean selected) {
        view.setSelected(selected);
        view.setTextColor(selected ? Color.WHITE : Color.parseColor("#90CAF9"));
    }

    @Override
    public void onClick(View v) {
        host.tabTapped(this);
    }
}
