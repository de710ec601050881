/*
 * Binds AppEntry items to cells of the item_gr_panel layout, choosing each cell's icon by package
 * name and reusing cells through a GroupItemHolder kept in the view tag. Two package names are
 * reserved: "none" shows the new-action drawable and "exit" shows the back drawable. Any other
 * name is looked up with the PackageManager to fetch the installed app's icon.
 */
package com.control.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.control.easytouch.R;
import com.control.item.AppEntry;

import java.util.ArrayList;

public class GroupListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList items;
	
	public GroupListAdapter(Context context, ArrayList items){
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
		
		GroupItemHolder holder;
		if (convertView == null) {
		    View newView = inflater.inflate(R.layout.item_gr_panel, parent, false);
		    holder = GroupItemHolder.create((LinearLayout)newView);
		    newView.setTag(holder);
		} else{
		    holder = (GroupItemHolder) convertView.getTag();
		}
		
		// The checks run in order, so a reserved name never reaches the PackageManager lookup. For
		// example, an entry with package name "exit" gets the back icon and keeps its own name as
		// the label.
		if(((AppEntry)items.get(position)).getPackageName().equals("none")){
			holder.icon.setImageResource(R.drawable.icon_action_new);
		}
		else if(((AppEntry)items.get(position)).getPackageName().equals("exit")){
			holder.icon.setImageResource(R.drawable.icon_back_new);
		}
		else{
			// If the package is not installed, the exception is logged and the system's default
			// app icon replaces a recycled row's old icon. The label below is still set.
			try {
				Drawable icon = context.getPackageManager().getApplicationIcon(((AppEntry)items.get(position)).getPackageName());
				holder.icon.setImageDrawable(icon);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				holder.icon.setImageDrawable(context.getPackageManager().getDefaultActivityIcon());
			}
		}
		holder.label.setText(((AppEntry)items.get(position)).getName());
		
		return holder.root;
	}

}
