/*
 * Binds AppEntry items to rows of the item_lv_app layout, one row per entry. Row views are reused
 * through an AppItemHolder stored in each view's tag, so a new row is inflated only when
 * convertView is null.
 */
package com.control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.control.easytouch.R;
import com.control.item.AppEntry;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList items;
	
	public AppListAdapter(Context context, ArrayList items){
		this.context=context;
		this.items=items;
	}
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
		
		AppItemHolder holder;
		if (convertView == null) {
		    View newView = inflater.inflate(R.layout.item_lv_app, parent, false);
		    holder = AppItemHolder.create((LinearLayout)newView);
		    newView.setTag(holder);
		} else{
		    holder = (AppItemHolder) convertView.getTag();
		}
		
		// An entry whose package name is "none" gets the fixed new-action drawable instead of its
		// own icon, and every other entry shows the Drawable it carries. The name is set in both
		// cases. getPackageName must not be null, since equals is called on it.
		if(((AppEntry)items.get(position)).getPackageName().equals("none")){
			holder.icon.setImageResource(R.drawable.icon_action_new);
		}else{
			holder.icon.setImageDrawable(((AppEntry)items.get(position)).getIcon());			
		}
		holder.label.setText(((AppEntry)items.get(position)).getName());
		
		return holder.root;
	}
}
