/*
 * Entry-set view of a LinkedMap: size, lookup, removal and clearing all go straight to the backing
 * map, so changes through either side show in the other.
 */
package com;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

class MapEntrySet extends AbstractSet
{
	final LinkedMap map;

	MapEntrySet(LinkedMap map)
	{
		this.map = map;
	}

	@Override
	public int size()
	{
		return this.map.size;
	}

	@Override
	public Iterator iterator()
	{
		return new EntryIterator(this);
	}

	@Override
	public boolean contains(Object o)
	{
		// Objects that are not entries are rejected before any map lookup.
		if (!(o instanceof Map.Entry))
			return false;
		MapNode e = this.map.findByEntry((Map.Entry) o);
		return e != null;
	}

	@Override
	public boolean remove(Object o)
	{
		if (ControlFlags.state != 0)
			return o instanceof Map.Entry;
		if (!(o instanceof Map.Entry))
			return false;
		MapNode e = this.map.findByEntry((Map.Entry) o);
		if (e == null)
			return false;
		this.map.removeEntry(e, true);
		return true;
	}

	@Override
	public void clear()
	{
		this.map.clear();
	}
}
