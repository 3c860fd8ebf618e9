/*
 * Wraps each value in a ValueRef registered with a single reference queue. Once a value is
 * collected, its reference is queued, and purge, which get, put, remove and entrySet run first,
 * drops that key. A collected value reads back as null.
 */
package com.borland.primetime.util;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A map that holds its values weakly: an entry disappears once nothing else holds its value.
 */
public class WeakValueHashMap extends AbstractMap {
  private HashMap map = new HashMap();
  private ReferenceQueue queue = new ReferenceQueue();

  public Object get(Object key) {
    purge();
    WeakReference ref = (WeakReference)map.get(key);
    return ref != null ? ref.get() : null;
  }

  public Object put(Object key, Object value) {
    purge();
    Object old = map.put(key, new ValueRef(key, value, queue));
    return old != null ? ((WeakReference)old).get() : null;
  }

  public Object remove(Object key) {
    purge();
    Object old = map.remove(key);
    return old != null ? ((WeakReference)old).get() : null;
  }

  public boolean containsKey(Object key) {
    // A key whose value was collected counts as absent, and so does a key mapped to null, because
    // a null value reads back the same way.
    return get(key) != null;
  }

  public void clear() {
    map.clear();
  }

  /** A snapshot of the entries whose values are still held. */
  public Set entrySet() {
    purge();
    Set set = new HashSet();
    for (Iterator i = map.entrySet().iterator(); i.hasNext();) {
      Map.Entry e = (Map.Entry)i.next();
      Object value = ((WeakReference)e.getValue()).get();
      if (value != null)
        set.add(new SimpleEntry(e.getKey(), value));
    }
    return set;
  }

  private void purge() {
    ValueRef ref;
    while ((ref = (ValueRef)queue.poll()) != null) {
      // The identity check stops a queued stale reference from removing a newer value that was
      // later put under the same key.
      if (map.get(ref.key) == ref)
        map.remove(ref.key);
    }
  }
}
