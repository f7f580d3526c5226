/*
 * Keeps a process-wide list of activities in the order they are added. Callers add and remove
 * themselves, and removing an activity that is not in the list leaves the list unchanged.
 */
package com.draletro.beauty.libbaseuicomponent.base;

import android.app.Activity;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack{

	public static List<Activity> activities;

	static {
		MethodCollector.i(71939);
		activities = new ArrayList<>();
		MethodCollector.o(71939);
	}

	public static void addActivity(Activity activity) {
		MethodCollector.i(71937);
		activities.add(activity);
		MethodCollector.o(71937);
	}
	
	public static void removeActivity(Activity activity) {
		MethodCollector.i(71938);
		activities.remove(activity);
		MethodCollector.o(71938);
	}
	
}
