/*
 * Walks the nodes of a LinkedMap's circular list, starting after the header sentinel and stopping
 * when it wraps back to it. Each step checks the map's modCount against the value captured at
 * construction and fails fast if they differ. remove() deletes the last returned node through the
 * map, then adopts the new modCount so iteration can continue.
 */
package com;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

abstract class NodeIterator<T> implements Iterator<T>
{
   final LinkedMap map;
   MapNode next;
   MapNode lastReturned;
   int expectedModCount;

   private NodeIterator(LinkedMap valueMap)
   {
      map = valueMap;
      next = valueMap.header.next;
      lastReturned = null;
      expectedModCount = valueMap.modCount;
   }

   NodeIterator(LinkedMap valueMap, Object unused)
   {
      this(valueMap);
   }

   @Override
   public final boolean hasNext()
   {
      return next != map.header;
   }

   final MapNode nextNode()
   {
      MapNode c = this.next;

      if (c == map.header)
         throw new NoSuchElementException();

      if (this.map.modCount != this.expectedModCount)
         throw new ConcurrentModificationException();

      this.next = c.next;
      this.lastReturned = c;

      return c;
   }

   @Override
   public final void remove()
   {
      if (this.lastReturned == null)
         throw new IllegalStateException();

      // Resyncing after the removal stops this iterator's own change from tripping the check in
      // nextNode.
      this.map.removeEntry(this.lastReturned, true);
      this.lastReturned = null;
      this.expectedModCount = this.map.modCount;
   }
}
