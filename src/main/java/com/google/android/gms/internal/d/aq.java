/*
 * Answers string setting lookups from a content provider and keeps the answers in cDI, so repeated
 * keys skip the provider query. a(resolver, name, default) prepares the cache under the class
 * lock, then tries the cache, then a bulk load for keys under a known prefix. Only after that does
 * it make a single-key query outside the lock. The ap observer flags changes in cDH; the next
 * lookup then clears all caches and swaps in a new cDN, and a(Object, String, String) drops any
 * result fetched under the old cDN.
 */
package com.google.android.gms.internal.d;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public class aq
{
  public static final Uri CONTENT_URI;
  private static final Uri cDE;
  public static final Pattern cDF;
  public static final Pattern cDG;

  static final AtomicBoolean cDH;
  private static HashMap<String, String> cDI;
  private static final HashMap<String, Boolean> cDJ;
  private static final HashMap<String, Integer> cDK;
  private static final HashMap<String, Long> cDL;
  private static final HashMap<String, Float> cDM;
  /**
   * A generation token that is replaced on every reset, so a result fetched before a reset can be
   * recognised by identity.
   */
  private static Object cDN;
  /**
   * True once the prefix bulk load has filled cDI since the last reset.
   */
  private static boolean cDO;
  private static String[] cDP;

  static {
    MethodCollector.i(37211);
    CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");
    cDE = Uri.parse("content://com.google.android.gsf.gservices/prefix");
    // Flag 2 is Pattern.CASE_INSENSITIVE, so "TRUE" and "Yes" match too.
    cDF = Pattern.compile("^(1|true|t|on|yes|y)$", 2);
    cDG = Pattern.compile("^(0|false|f|off|no|n)$", 2);
    cDH = new AtomicBoolean();
    cDJ = new HashMap();
    cDK = new HashMap();
    cDL = new HashMap();
    cDM = new HashMap();
    cDP = new String[0];
    MethodCollector.o(37211);
  }

  // Looks up a value, first in the cache, then in the content provider.
  public static String a(ContentResolver resolver, String name, String defaultValue)
  {
    MethodCollector.i(37208);
    String result;
    Object generation;
    synchronized (aq.class)
    {
      // This must run first and with the lock held, because it may create or clear cDI before cDI
      // is read.
      a(resolver);
      generation = cDN;
      String value;
      if (cDI.containsKey(name)) {
        value = (String)cDI.get(name);
        // A key cached with a null value is known to be absent, so the default comes back with no
        // new query.
        result = value != null ? value : defaultValue;
        MethodCollector.o(37208);
        return result;
      }
      for (String prefix : cDP) {
        if (name.startsWith(prefix)) {
          // The bulk load runs once per generation. After that, a prefixed key still missing from
          // cDI returns the default with no single-key query.
          if ((!cDO) || (cDI.isEmpty())) {
            cDI.putAll(a(resolver, cDP));

            cDO = true;
            if (cDI.containsKey(name)) {
              String temp = (String)cDI.get(name);
              result = temp != null ? temp : defaultValue;
              MethodCollector.o(37208);
              return result;
            }
          }
          MethodCollector.o(37208);
          return defaultValue;
        }
      }
    }
    // The query runs outside the lock. The generation captured above lets the store below skip its
    // write if a reset happened while the query ran.
    Cursor cursor = resolver.query(CONTENT_URI, null, null, new String[] { name }, null);
    if (cursor == null) {
      if (cursor != null) {
        cursor.close();
      }
      MethodCollector.o(37208);
      return defaultValue;
    }
    try {
      if (cursor.moveToFirst()) {
        String value = cursor.getString(1);
        if ((value != null) && (value.equals(null))) {
          value = null;
        }
        a(generation, name, value);
        if (value != null) {
          result = value;
          return result;
        }
        return defaultValue;
      }
      // A missing row is cached as null, so the next lookup of this key is answered from the
      // cache.
      a(generation, name, null);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      MethodCollector.o(37208);
    }

    return defaultValue;
  }

  // Loads all values whose keys start with the given prefixes.
  private static Map<String, String> a(ContentResolver cr, String... prefixes) {
    MethodCollector.i(37210);
    Cursor cursor = cr.query(cDE, null, null, prefixes, null);
    // Column 0 of each row is the key and column 1 the value. A null cursor gives an empty map.
    TreeMap map = new TreeMap();
    if (cursor == null) {
      MethodCollector.o(37210);
      return map;
    }
    try {
      while (cursor.moveToNext()) {
        map.put(cursor.getString(0), cursor.getString(1));
      }
    } finally {
      cursor.close();
      MethodCollector.o(37210);
    }
    return map;
  }

  // Creates the cache on first use and clears it after a change notification.
  private static void a(ContentResolver resolver) {
    MethodCollector.i(37207);
    if (cDI == null) {
      cDH.set(false);
      cDI = new HashMap();
      cDN = new Object();
      cDO = false;
      // The observer is registered only on the first call, while cDI is still null. With true it
      // also watches URIs below CONTENT_URI.
      resolver.registerContentObserver(CONTENT_URI, true, new ap(null));
      MethodCollector.o(37207);
      return;
    }
    if (cDH.getAndSet(false)) {
      cDI.clear();
      cDJ.clear();
      cDK.clear();
      cDL.clear();
      cDM.clear();
      cDN = new Object();
      cDO = false;
    }
    MethodCollector.o(37207);
  }

  // Stores the value only if the cache was not reset in the meantime.
  private static void a(Object expectedGeneration, String key, String value) {
    MethodCollector.i(37209);
    synchronized (aq.class) {
      if (expectedGeneration == cDN) {
        cDI.put(key, value);
      }
    }
    MethodCollector.o(37209);
  }
}
