/*
 * Fills a grid of quick-setting cells from PanelItem entries and, for some entry types, replaces
 * the stored icon with one that shows the device's current state. Each bind first sets the item's
 * icon and name, or hides both for type "none". It then compares the type against bluetooth,
 * location, wifi, airplane, sound_mode and rotate_screen and overrides the icon, and for
 * sound_mode the label too. The state is read at bind time from the system managers held in fields
 * and from Settings, so a cell's icon changes only when the grid binds it again.
 */
package com.control.adapter;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.control.easytouch.R;
import com.control.item.PanelItem;
import com.control.menu.ScreenSettings;

import java.util.ArrayList;

public class SystemSettingsAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList items;
	/**
	 * These managers are fetched once in the constructor and read on every bind of the matching
	 * cell.
	 */
	private AudioManager audioManager;
	private WifiManager wifiManager;
	private BluetoothAdapter bluetoothAdapter;

	public SystemSettingsAdapter(Context context, ArrayList items){
		this.context=context;
		this.items=items;
		this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // getDefaultAdapter returns null on a device without Bluetooth, and getView checks for
        // that before using it.
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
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
		
		SystemSettingsHolder holder;
		if (convertView == null) {
		    View newView = inflater.inflate(R.layout.item_gr_panel, parent, false);
		    holder = SystemSettingsHolder.create((LinearLayout)newView);
		    newView.setTag(holder);
		} else{
		    holder = (SystemSettingsHolder) convertView.getTag();
		}

		// A "none" entry hides both views and leaves the cell blank. getType must not be null,
		// since equals is called on it.
		if(((PanelItem)items.get(position)).getType().equals("none")){
			holder.icon.setVisibility(View.GONE);
			holder.label.setVisibility(View.GONE);
		}else{
			// A recycled cell may have been an empty one, so both views are shown again.
			holder.icon.setVisibility(View.VISIBLE);
			holder.label.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(((PanelItem)items.get(position)).getIconRes());
			holder.label.setText(((PanelItem)items.get(position)).getName());
		}
		
		/** Update bluetooth icon according to its status **/
		if (((PanelItem)items.get(position)).getType().equals("bluetooth")) {
			// With no Bluetooth adapter, the cell keeps the item's own icon set above. Otherwise
			// the white icon means enabled and the grey one means disabled.
			if(bluetoothAdapter != null){
				if (bluetoothAdapter.isEnabled()) {
					holder.icon.setImageResource(R.drawable.icon_bluetooth_white);
				}else{
		    		holder.icon.setImageResource(R.drawable.icon_bluetooth_disabled_grey);
		    	}	
			}
		}
		
		/** Update location icon according to its status **/
		else if (((PanelItem)items.get(position)).getType().equals("location")) {			
			// Only the GPS provider is checked, so when another location provider is on but GPS is
			// off, the off icon still shows.
			if (Settings.Secure.isLocationProviderEnabled(context.getContentResolver(), LocationManager.GPS_PROVIDER)) {
				holder.icon.setImageResource(R.drawable.icon_location_on_white);
		    }else{
		    	holder.icon.setImageResource(R.drawable.icon_location_off_grey);
		    }
		}
		
		/** Update wifi icon according to its status **/
		else if (((PanelItem)items.get(position)).getType().equals("wifi")) {					
			// The WifiManager from the constructor decides between the white on icon and the grey
			// off icon.
			if (wifiManager.isWifiEnabled()) {
		    	holder.icon.setImageResource(R.drawable.icon_signal_wifi_on_white);
		    }else{
		    	holder.icon.setImageResource(R.drawable.icon_signal_wifi_off_grey);
		    }
		}
		
		/** Update airplane icon according to its status **/
		else if (((PanelItem)items.get(position)).getType().equals("airplane")) {		
			if (ScreenSettings.isAirplaneModeOn(context)) {
		    	holder.icon.setImageResource(R.drawable.icon_airplanemode_on_white);
		    }else{
		    	holder.icon.setImageResource(R.drawable.icon_airplanemode_off_grey);
		    }
		}	
		
		/** Update sound mode icon according to its status **/
		else if (((PanelItem)items.get(position)).getType().equals("sound_mode")) {
			// The three checks are separate ifs, each reading the ringer mode again. The label is
			// replaced by Normal, Silent or Vibration, and a mode that matches none of them keeps
			// the item's own icon and name.
			if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
				holder.icon.setImageResource(R.drawable.icon_sound_white);
				holder.label.setText("Normal");
			}
			if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
				holder.icon.setImageResource(R.drawable.icon_volume_off_white);
				holder.label.setText("Silent");
			}
			if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
				holder.icon.setImageResource(R.drawable.icon_vibration_white);
				holder.label.setText("Vibration");
			}
        }
		
		/** Update auto rotate screen icon according to its status **/
		else if (((PanelItem)items.get(position)).getType().equals("rotate_screen")) {
			// ACCELEROMETER_ROTATION is 0 when auto-rotate is off, which gives the fixed phone
			// icon, and any other value gives the rotation icon. If the setting is missing, the
			// exception is logged and the cell keeps the item's own icon.
			try {
				if (Settings.System.getInt(context.getContentResolver(), 
						Settings.System.ACCELEROMETER_ROTATION) == 0) {    		
		    		holder.icon.setImageResource(R.drawable.icon_phone_iphone_white);
		        } else {
		        	holder.icon.setImageResource(R.drawable.icon_screen_rotation_white);
		        }
			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
			}
		}	
		 	
		return holder.root;
	}
}
