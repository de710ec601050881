/*
 * Holds the views of one bubble card and forwards a tap anywhere on the card to the adapter's
 * ItemClickListener, along with the card's position.
 */
package com.control.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.control.easytouch.R;
import com.kyleduo.switchbutton.SwitchButton;

class BubbleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	TextView titleView;
	ImageView iconView;
	SwitchButton switchView;
	CardView cardView;
	final BubbleListAdapter adapter;

	public BubbleViewHolder(BubbleListAdapter adapter, View view){
		super(view);
		this.adapter = adapter;
		cardView = (CardView)view.findViewById(R.id.cardlist_item);
		titleView = (TextView)view.findViewById(R.id.tvItem);
		iconView = (ImageView)view.findViewById(R.id.imgItem);
		switchView = (SwitchButton)view.findViewById(R.id.cbDisable);
		view.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The adapter's listener is used without a null check, so setItemClickListener must have
		// been called before any card is tapped.
		adapter.listener.onItemClick(v, getPosition());
	}
	
}
