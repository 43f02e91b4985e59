package com;

import java.util.Map;

final class MapNode<K, V> implements Map.Entry<K, V> {
    // parent node
    MapNode<K, V> da;
    // left child
    MapNode<K, V> db;
    // right child
    MapNode<K, V> dc;
    // next node in iteration order
    MapNode<K, V> dd;
    // previous node in iteration order
    MapNode<K, V> de;
    // key
    final K df;
    // value
    V dg;
    // subtree height
    int dh;

    MapNode(MapNode<K, V> parent, K key, MapNode<K, V> next, MapNode<K, V> prev) {
        this.da = parent;
        this.df = key;
        this.dh = 1;
        this.dd = next;
        this.de = prev;
        prev.dd = this;
        next.de = this;
    }

    MapNode() {
        this.df = null;
        this.de = this.dd = this;
    }

    public K getKey() {
        return this.df;
    }

    public V getValue() {
        return this.dg;
    }

    @Override
    public V setValue(V value) {
        Object object = this.dg;
        this.dg = value;
        return (V) object;
    }

    @Override
    public boolean equals(Object object) {
        boolean isEntry = object instanceof Map.Entry;
        if (dmc.db != 0) return isEntry;
        if (!isEntry) return false;
        object = (Map.Entry)object;
        if (this.df == null) {
            if (((Map.Entry)object).getKey() != null) return false;
        } else {
            if (!this.df.equals(((Map.Entry)object).getKey())) return false;
        }
        if (this.dg == null) {
            if (((Map.Entry)object).getValue() != null) return false;
            return true;
        }
        if (!this.dg.equals(((Map.Entry)object).getValue())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int mode = dmc.db;
        int keyHash;
        if (mode == 0 && this.df == null) {
            keyHash = 0;
        } else {
            keyHash = this.df.hashCode();
        }
        int valueHash;
        if (mode == 0 && this.dg == null) {
            valueHash = 0;
        } else {
            valueHash = this.dg.hashCode();
        }
        return keyHash ^ valueHash;
    }

    public String toString() {
        return this.df + "=" + this.dg;
    }

    // Returns the leftmost node of this subtree.
    public MapNode<K, V> da() {
        int mode = dmc.db;
        MapNode<K, V> node = this;
        MapNode<K, V> child = node.db;
        MapNode<K, V> next;
        while (child != null) {
            node = child;
            next = node.db;
            if (mode != 0) {
                return next;
            }
            child = next;
            if (mode != 0) {
                break;
            }
        }
        return node;
    }

    // Returns the rightmost node of this subtree.
    public MapNode<K, V> db() {
        int mode = dmc.db;
        MapNode<K, V> node = this;
        MapNode<K, V> child = node.dc;
        MapNode<K, V> next;
        while (child != null) {
            node = child;
            next = node.dc;
            if (mode != 0) {
                return next;
            }
            child = next;
            if (mode != 0) {
                break;
            }
        }
        return node;
    }
}
