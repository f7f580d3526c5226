/*
 * Preference category header with a custom layout whose title can be vertically centered and whose
 * group height can be fixed. Both settings are stored in fields and applied to the bound views if
 * they exist, then applied again in each onBindView, so calls made before or after binding both
 * take effect.
 */
package com.draletro.beauty.uimodule.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draletro.beauty.uimodule.R;

public class CategoryPreference 
extends Preference {

	private TextView titleView;
	private int groupHeight;
	private RelativeLayout groupLayout;
	
	/**
	 * Stays true once set; there is no way back to the uncentered layout.
	 */
	private boolean titleCentered;
	
	public CategoryPreference(Context context) {
		this(context, null);
	}
	
	public CategoryPreference(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public CategoryPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setLayoutResource(R.layout.layout_category_preference);
	}
	
	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		groupLayout = (RelativeLayout)view.findViewById(R.id.preference_group_layout);
		titleView = (TextView)view.findViewById(android.R.id.title);
		if(titleCentered) {
			setTitleCentered();
		}
		// A height of zero or below is never applied, so the layout keeps its own height.
		if(groupHeight > 0) {
			setGroupHeight(groupHeight);
		}
	}
	
	/**
	 * The value is in pixels and goes straight into the layout params.
	 */
	public void setGroupHeight(int height) {
		groupHeight = height;
		if(groupLayout != null) {
			ViewGroup.LayoutParams layoutParams = groupLayout.getLayoutParams();
			layoutParams.height = height;
			groupLayout.setLayoutParams(layoutParams);
		}
	}
	
	public void setTitleCentered() {
		titleCentered = true;
		if(titleView != null) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
			// Adds CENTER_VERTICAL to the title's RelativeLayout rules.
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			titleView.setLayoutParams(layoutParams);
		}
	}
}
