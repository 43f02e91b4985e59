package com;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A map that keeps its {@link MapNode} entries in insertion order; keys are found through a hash index.
 */
final class LinkedMap<K, V> extends AbstractMap<K, V> {
    // header of the iteration list: df.dd is the first entry, df.de the last
    final MapNode<K, V> df = new MapNode<>();
    // modification count
    int de;
    int size;
    private final Map<Object, MapNode<K, V>> index = new HashMap<>();

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean containsKey(Object key) {
        return index.containsKey(key);
    }

    @Override
    public V get(Object key) {
        MapNode<K, V> node = index.get(key);
        return node == null ? null : node.dg;
    }

    @Override
    public V put(K key, V value) {
        MapNode<K, V> node = index.get(key);
        if (node == null) {
            node = new MapNode<>(null, key, df, df.de);
            index.put(key, node);
            size++;
            de++;
        }
        return node.setValue(value);
    }

    @Override
    public V remove(Object key) {
        MapNode<K, V> node = index.get(key);
        if (node == null) {
            return null;
        }
        removeEntry(node, true);
        return node.dg;
    }

    @Override
    public void clear() {
        index.clear();
        df.dd = df.de = df;
        size = 0;
        de++;
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return new MapEntrySet(this);
    }

    @Override
    public Collection<V> values() {
        return new ValueCollection(this);
    }

    MapNode<K, V> findByEntry(Map.Entry<?, ?> entry) {
        MapNode<K, V> node = index.get(entry.getKey());
        return node != null && Objects.equals(node.dg, entry.getValue()) ? node : null;
    }

    // unlinks the entry from the index and from the iteration list
    void removeEntry(MapNode<K, V> node, boolean unlink) {
        index.remove(node.df);
        node.de.dd = node.dd;
        node.dd.de = node.de;
        size--;
        de++;
    }
}
