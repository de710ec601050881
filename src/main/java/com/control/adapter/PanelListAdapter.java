/*
 * Binds PanelItem entries to cells of the item_gr_panel layout, taking each cell's icon from the
 * item's resource id and its label from the item's name. A cell is inflated only when no
 * convertView is offered. Otherwise the PanelListHolder in its tag supplies the icon and label to
 * rebind.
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

public class PanelListAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	private ArrayList items;
	
	public PanelListAdapter(Context context, ArrayList items){
		this.context=context;
		this.items=items;
	}
	/**
	 * Every item in the list is shown, the last one included.
	 */
	@Override
	public int getCount() {
		return items.size();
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
		
		PanelListHolder holder;
		if (convertView == null) {
		    View newView = inflater.inflate(R.layout.item_gr_panel, parent, false);
		    holder = PanelListHolder.create((LinearLayout)newView);
		    newView.setTag(holder);
		} else{
		    holder = (PanelListHolder) convertView.getTag();
		}
		
		holder.icon.setImageResource(((PanelItem)items.get(position)).getIconRes());
		holder.label.setText(((PanelItem)items.get(position)).getName());
		
		return holder.root;
	}
}
