/*
 * Drives a RecyclerView of MenuItem cards, each with a title, an icon and a SwitchButton, and ties
 * the switch on the first card to starting and stopping BubblesService. onCreateViewHolder builds
 * a BubbleViewHolder for each card, and onBindViewHolder fills it through bindItem. Each bind
 * attaches a fresh BubbleSwitchListener, which reads this adapter's items, context and
 * serviceIntent. Taps on a card go to the ItemClickListener set through setItemClickListener.
 */
package com.control.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.control.bubble.BubblesService;
import com.control.easytouch.R;
import com.control.item.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class BubbleListAdapter extends RecyclerView.Adapter{
	/**
	 * These static lists are shared by every instance of the adapter. bubbleList supplies the row
	 * count only while enabled is true.
	 */
	public static List bubbleList = new ArrayList();
	public static List selectedList = new ArrayList();
	public ItemClickListener listener;
	List items;
	public Context context;
	Boolean enabled = false;
	Intent serviceIntent;
	
	public BubbleListAdapter(Context context, List items){
		this.context = context;
		this.items = items;
		// One intent for BubblesService is built here, and the switch listener reuses it for both
		// stopService and startService, so both calls name the same service.
		serviceIntent = new Intent(context, BubblesService.class);
		serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}
	
    public BubbleViewHolder createBubbleHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lv, parent, false);
        return new BubbleViewHolder(this,view);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
	
	public void bindItem(BubbleViewHolder holder, int pos){
		holder.titleView.setText(((MenuItem)items.get(pos)).getLabel());
		holder.iconView.setImageResource(((MenuItem)items.get(pos)).getIcon());
		
		// The row position is stored in the switch's tag. The switch listener later reads it back
		// to find the MenuItem it toggles.
		holder.switchView.setTag(pos);
		// only the first row shows the switch
		 if((int)holder.switchView.getTag()>0){
			 holder.switchView.setVisibility(View.GONE);
		 }
		 else {
			 holder.switchView.setVisibility(View.VISIBLE);
		 }
		
		// A recycled holder still carries the listener of its last row, so it is detached before
		// the switch is set to this row's state.
		holder.switchView.setOnCheckedChangeListener(null);
		if(((MenuItem)items.get((int)holder.switchView.getTag())).isSelected()){
			holder.switchView.setChecked(true);
		}
        else {
        	holder.switchView.setChecked(false);
        }
		
		// The listener is attached only after setChecked, so restoring the row's state above
		// neither runs the listener nor starts or stops the service.
		holder.switchView.setOnCheckedChangeListener(new BubbleSwitchListener(this,holder));
	}

	@Override
	public int getItemCount() {
		// When enabled is false, the count comes from items, the same list bindItem reads. A null
		// list gives 0.
		int count = 0;
        if (enabled) {
            if (bubbleList != null) {
                count = bubbleList.size();
            }
        } else {
            if (items != null) {
                count = items.size();
            }
        }
        return count;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
		bindItem((BubbleViewHolder)holder, pos);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
		return createBubbleHolder(viewGroup, pos);
	}
}
