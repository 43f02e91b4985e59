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
      next = valueMap.df.dd;
      lastReturned = null;
      expectedModCount = valueMap.de;
   }

   NodeIterator(LinkedMap valueMap, Object unused)
   {
      this(valueMap);
   }

   @Override
   public final boolean hasNext()
   {
      return next != map.df;
   }

   final MapNode nextNode()
   {
      MapNode c = this.next;

      if (c == map.df)
         throw new NoSuchElementException();

      if (this.map.de != this.expectedModCount)
         throw new ConcurrentModificationException();

      this.next = c.dd;
      this.lastReturned = c;

      return c;
   }

   @Override
   public final void remove()
   {
      if (this.lastReturned == null)
         throw new IllegalStateException();

      this.map.removeEntry(this.lastReturned, true);
      this.lastReturned = null;
      this.expectedModCount = this.map.de;
   }
}
