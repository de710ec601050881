/*
 * Runs a memory clean for MainTouch's clean button away from the UI thread. onPreExecute spins the
 * tapped icon through startRotation, and doInBackground waits two seconds and then calls
 * cleanMemory. onPostExecute stops the spin and toasts either the formatted byte count or a plain
 * message, as withSize selects.
 */
package com.control.service;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.Toast;

import com.control.easytouch.R;

public class MemoryCleanTask extends AsyncTask<Void, Void, Float> {

	private ImageView icon;
	private boolean withSize;
	final MainTouch owner;
	private Context context;

	public MemoryCleanTask(MainTouch owner, Context context,
			ImageView icon, boolean withSize) {
		super();
		this.owner = owner;
		this.context = context;
		this.icon = icon;
		this.withSize = withSize;
	}

	protected Float cleanInBackground(Void... params) {
		try {
			Thread.sleep(2000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The 1f factor turns the Long into a float; the value is the free memory that cleanMemory
		// read before killing any process.
		return 1f * owner.cleanMemory(context);
	}

	@Override
	protected void onPreExecute() {
		owner.startRotation(icon);
	}

	@Override
	protected void onPostExecute(Float tempSize) {
		showResult(tempSize);
	}

	protected void showResult(Float tempSize) {
		// rotateAnimation was set by startRotation in onPreExecute, so it is non-null here.
		if (!owner.rotateAnimation.hasEnded()) {
			owner.rotateAnimation.cancel();
		}
		if (withSize) {
			Toast.makeText(
					context,
					owner.getResources().getString(
							R.string.cleaned_memory)
							+ " " + owner.formatSize(tempSize),
					Toast.LENGTH_SHORT).show();
		} else{
			Toast.makeText(
					context,
					owner.getResources().getString(
							R.string.memory_has_been_cleaned),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected Float doInBackground(Void... params) {
		return cleanInBackground(params);
	}
}
