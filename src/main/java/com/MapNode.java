/*
 * Each node sits in a circular doubly linked list through next and prev, which gives LinkedMap its
 * insertion order. It also has tree links whose subtree ends first and last find. While
 * NodeFlags.mode is 0, equals and hashCode compare key and value as Map.Entry requires.
 */
package com;

import java.util.Map;

final class MapNode<K, V> implements Map.Entry<K, V> {
    // parent node
    MapNode<K, V> parent;
    // left child
    MapNode<K, V> left;
    // right child
    MapNode<K, V> right;
    // next node in iteration order
    MapNode<K, V> next;
    // previous node in iteration order
    MapNode<K, V> prev;
    // key
    final K key;
    // value
    V value;
    // subtree height
    int height;

    /**
     * Links itself between prev and next, so both must be non-null. LinkedMap passes its header as
     * next and the current last node as prev, so each new entry joins at the tail.
     */
    MapNode(MapNode<K, V> parent, K key, MapNode<K, V> next, MapNode<K, V> prev) {
        this.parent = parent;
        this.key = key;
        this.height = 1;
        this.next = next;
        this.prev = prev;
        prev.next = this;
        next.prev = this;
    }

    /**
     * The list header points to itself both ways, which marks an empty list and lets linking and
     * unlinking skip null checks.
     */
    MapNode() {
        this.key = null;
        this.prev = this.next = this;
    }

    public K getKey() {
        return this.key;
    }

    public V getValue() {
        return this.value;
    }

    @Override
    public V setValue(V value) {
        // LinkedMap.put returns this old value, which is null for a freshly added key.
        V oldValue = this.value;
        this.value = value;
        return oldValue;
    }

    @Override
    public boolean equals(Object object) {
        boolean isEntry = object instanceof Map.Entry;
        if (NodeFlags.mode != 0) return isEntry;
        if (!isEntry) return false;
        object = (Map.Entry)object;
        if (this.key == null) {
            if (((Map.Entry)object).getKey() != null) return false;
        } else {
            if (!this.key.equals(((Map.Entry)object).getKey())) return false;
        }
        if (this.value == null) {
            if (((Map.Entry)object).getValue() != null) return false;
            return true;
        }
        if (!this.value.equals(((Map.Entry)object).getValue())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int mode = NodeFlags.mode;
        int keyHash;
        if (mode == 0 && this.key == null) {
            keyHash = 0;
        } else {
            keyHash = this.key.hashCode();
        }
        int valueHash;
        if (mode == 0 && this.value == null) {
            valueHash = 0;
        } else {
            valueHash = this.value.hashCode();
        }
        // With mode 0, a null key or value hashes as 0; a key hash of 5 and a value hash of 3 give
        // 5 ^ 3 = 6.
        return keyHash ^ valueHash;
    }

    public String toString() {
        return this.key + "=" + this.value;
    }

    // Returns the leftmost node of this subtree.
    public MapNode<K, V> first() {
        int mode = NodeFlags.mode;
        MapNode<K, V> node = this;
        MapNode<K, V> child = node.left;
        MapNode<K, V> next;
        // In mode 0 the loop follows left links until none remains and ends on the leftmost node;
        // a node with no left child is its own first.
        while (child != null) {
            node = child;
            next = node.left;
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
    public MapNode<K, V> last() {
        int mode = NodeFlags.mode;
        MapNode<K, V> node = this;
        MapNode<K, V> child = node.right;
        MapNode<K, V> next;
        while (child != null) {
            node = child;
            next = node.right;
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
