/*
 * Hosts the main, setting and favor panel editors as three swipeable pages with a matching tab
 * strip. The fragments are created once in onCreate and kept in fragments, which PanelPagerAdapter
 * reads by index, so their order fixes the page order. Tab taps move the pager through
 * onTabSelected, and swipes move the tabs through PanelPageChangeListener. The toolbar's
 * navigation button finishes the activity.
 */
package com.control.easytouch;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.control.fragment.FavorPanelFragment;
import com.control.fragment.MainPanelFragment;
import com.control.fragment.SettingPanelFragment;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import java.util.ArrayList;

public class PanelSettingScreen extends AppCompatActivity implements MaterialTabListener {

	MaterialTabHost tabHost;
	private ViewPager viewPager;
	private PanelPagerAdapter pagerAdapter;
	ArrayList fragments;
	private int initialItem;

	private void bindViews() {
		tabHost = (MaterialTabHost) findViewById(R.id.tabHost);
		viewPager = (ViewPager) findViewById(R.id.pager);
	}

	@Override
	public void onTabSelected(MaterialTab tab) {
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabReselected(MaterialTab tab) {

	}

	@Override
	public void onTabUnselected(MaterialTab tab) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.panel_setting_screen);
		// A caller can pass a current extra to open a given page. When the extra is missing, page
		// 0, the main panel, is used.
		initialItem = getIntent().getIntExtra("current", 0);
		Toolbar toolbar = (Toolbar) findViewById(R.id.anim_toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
		getSupportActionBar().setTitle(
				getResources().getString(R.string.panel_setting));
		bindViews();
		// This list must be filled before setAdapter, because the adapter takes its pages from it.
		fragments = new ArrayList();
		fragments.add(MainPanelFragment.newInstance());
		fragments.add(SettingPanelFragment.newInstance());
		fragments.add(FavorPanelFragment.newInstance());
		pagerAdapter = new PanelPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(initialItem);
		viewPager.setOnPageChangeListener(new PanelPageChangeListener(this));
		// Adds one tab per adapter page, titled from getPageTitle so tab and page labels match,
		// with this activity as each tab's listener.
		for (int i = 0; i < pagerAdapter.getCount(); i++) {
			tabHost.addTab(tabHost.newTab()
					.setText(pagerAdapter.getPageTitle(i)).setTabListener(this));
		}
		toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
	}
}
