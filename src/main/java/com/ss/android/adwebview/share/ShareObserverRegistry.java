/*
 * Keeps observers in one static list; register appends, allowing duplicates, and unregister
 * removes the first equal entry.
 */
package com.ss.android.adwebview.share;

import java.util.ArrayList;
import java.util.List;

public class ShareObserverRegistry {
	private static List<ShareObserver> observers = new ArrayList<ShareObserver>();

	public static void register(ShareObserver ob) {
		ShareObserverRegistry.observers.add(ob);
	}

	public static void unregister(ShareObserver ob) {
		ShareObserverRegistry.observers.remove(ob);
	}

}
