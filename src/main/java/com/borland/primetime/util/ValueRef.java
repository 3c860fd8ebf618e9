package com.borland.primetime.util;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** A weak value of a WeakValueHashMap, remembering its key so the entry can be dropped. */
class ValueRef extends WeakReference {
  final Object key;

  ValueRef(Object key, Object value, ReferenceQueue queue) {
    super(value, queue);
    this.key = key;
  }
}
