/*
 * Holds a key and a value fixed at construction; the two getters return them unchanged.
 */
package com.galterel.EXOlineDriver.utils;

/**
 * An immutable key and value.
 */
public class BPair<K, V>
{
    private final K key;
    private final V value;

    public BPair(K key, V value)
    {
        this.key = key;
        this.value = value;
    }

    public K getKey() { return key; }

    public V getValue() { return value; }
}
