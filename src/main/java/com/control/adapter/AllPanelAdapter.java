/*
 * Feeds a list view with PanelItem rows, each shown as an icon and a name from the
 * item_lv_all_panel layout. A row view is inflated only when the list offers no convertView.
 * Otherwise the AllPanelHolder kept in the view's tag supplies the icon and label views to rebind.
 */
package com.control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.control.easytouch.R;
import com.control.item.PanelItem;

import java.util.ArrayList;

public class AllPanelAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList items;
	
	public AllPanelAdapter(Context context, ArrayList items){
		this.context=context;
		this.items=items;
	}
	
	/**
	 * The list must hold at least one entry. With three items the count is 2, so only positions 0
	 * and 1 are bound, and an empty list would give a count of -1.
	 */
	@Override
	public int getCount() {
		// the last item of the list is not shown
		return items.size()-1;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		inflater=(LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		
		AllPanelHolder holder;
		if (convertView == null) {
		    View newView = inflater.inflate(R.layout.item_lv_all_panel, parent, false);
		    holder = AllPanelHolder.create((LinearLayout)newView);
		    newView.setTag(holder);
		} else{
		    holder = (AllPanelHolder) convertView.getTag();
		}

		holder.icon.setImageResource(((PanelItem)items.get(position)).getIconRes());
		holder.label.setText(((PanelItem)items.get(position)).getName());
		
		return holder.root;
	}
}
