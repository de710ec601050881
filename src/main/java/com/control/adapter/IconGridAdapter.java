/*
 * Shows a grid of drawable resources, one cell for each id in the icons array. Each cell is
 * inflated from the icon_grid layout, and its ImageView is set to that resource.
 */
package com.control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.control.easytouch.R;

public class IconGridAdapter extends BaseAdapter {

	private Context context;
	private int[] icons;
	
	public IconGridAdapter(Context context, int[] icons){
		this.context=context;
		this.icons=icons;
	}
	
	@Override
	public int getCount() {
		return icons.length;
	}

	@Override
	public Object getItem(int position) {
		// Cells have no backing object, so getItem returns null and the position is the only link
		// back to the icons array.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		// A new view is inflated with no parent on every call and convertView is not used, so each
		// returned cell is a fresh view.
		View gridView = inflater.inflate(R.layout.icon_grid, null);
		
		ImageView itemIcon = (ImageView)gridView.findViewById(R.id.itemIcon);
		itemIcon.setImageResource(icons[position]);
		
		return gridView;
	}

}
