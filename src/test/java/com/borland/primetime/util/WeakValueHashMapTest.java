/*
 * Checks that an entry goes once its value is reachable only through the map, while a value held
 * in a local stays.
 */
package com.borland.primetime.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class WeakValueHashMapTest {
  @Test
  void anEntryGoesWhenNothingElseHoldsItsValue() throws Exception {
    WeakValueHashMap map = new WeakValueHashMap();
    Object kept = new Object();
    map.put("kept", kept);
    map.put("dropped", new Object());
    // System.gc is only a request, so the loop retries up to 50 times, 10 ms apart.
    for (int i = 0; i < 50 && map.size() > 1; i++) {
      System.gc();
      Thread.sleep(10);
    }
    assertEquals(1, map.size());
    assertSame(kept, map.get("kept"));
    assertNull(map.get("dropped"));
  }
}
