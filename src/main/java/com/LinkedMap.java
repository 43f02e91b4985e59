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
    // header of the iteration list: header.next is the first entry, header.prev the last
    final MapNode<K, V> header = new MapNode<>();
    int modCount;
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
        return node == null ? null : node.value;
    }

    @Override
    public V put(K key, V value) {
        MapNode<K, V> node = index.get(key);
        if (node == null) {
            node = new MapNode<>(null, key, header, header.prev);
            index.put(key, node);
            size++;
            modCount++;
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
        return node.value;
    }

    @Override
    public void clear() {
        index.clear();
        header.next = header.prev = header;
        size = 0;
        modCount++;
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
        return node != null && Objects.equals(node.value, entry.getValue()) ? node : null;
    }

    // unlinks the entry from the index and from the iteration list
    void removeEntry(MapNode<K, V> node, boolean unlink) {
        index.remove(node.key);
        node.prev.next = node.next;
        node.next.prev = node.prev;
        size--;
        modCount++;
    }
}
