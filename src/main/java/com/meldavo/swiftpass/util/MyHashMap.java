/*
 * HashMap whose put passes every value through SignUtils.setCdata before storing it.
 */
package com.meldavo.swiftpass.util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * HASHMAP 带cdata标签
 */
public class MyHashMap<K, V> extends HashMap<K, V> implements Map<K, V>, Cloneable, Serializable{
	
	static final float DEFAULT_LOAD_FACTOR = 0.75f;
	
	public MyHashMap(){
		super();
	}
	
	public MyHashMap(int initialCapacity) {
	    super(initialCapacity, DEFAULT_LOAD_FACTOR);
	}
	
	@Override
	public V put(K key, V value) {
		// The (String) cast throws ClassCastException for any non-String value.
		return super.put(key, (V) SignUtils.setCdata((String) value));
	}
	
}
