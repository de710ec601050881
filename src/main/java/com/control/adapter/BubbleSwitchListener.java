/*
 * Reacts to a switch change on a bubble card. It flips the MenuItem's selected flag, saves the new
 * start state with EasyTouchPrefs, and stops or restarts BubblesService through the adapter's
 * shared intent.
 */
package com.control.adapter;

import android.widget.CompoundButton;

import com.control.item.MenuItem;
import com.control.menu.EasyTouchPrefs;

class BubbleSwitchListener implements CompoundButton.OnCheckedChangeListener{
	final BubbleListAdapter adapter;
	final BubbleViewHolder holder;
	
	BubbleSwitchListener(BubbleListAdapter adapter, final BubbleViewHolder holder){
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The branch follows the item's stored flag, not isChecked. A selected item is turned off
		// and the service is stopped. Otherwise the item is selected, and the service is stopped
		// and then started again, so a running service restarts.
		if(((MenuItem)this.adapter.items.get((int)this.holder.switchView.getTag())).isSelected()){
			((MenuItem)this.adapter.items.get((int)this.holder.switchView.getTag())).setSelected(false);
			this.holder.switchView.setChecked(false);
			EasyTouchPrefs.setStartTouch(this.adapter.context, false);
			this.adapter.context.stopService(this.adapter.serviceIntent);
		}
		else {
        	((MenuItem)this.adapter.items.get((int)this.holder.switchView.getTag())).setSelected(true);
        	EasyTouchPrefs.setStartTouch(this.adapter.context, true);
        	this.holder.switchView.setChecked(true);
        	this.adapter.context.stopService(this.adapter.serviceIntent);
			this.adapter.context.startService(this.adapter.serviceIntent);
        }
	}
	
}
