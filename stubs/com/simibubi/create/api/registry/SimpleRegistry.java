// Stand-in for Create's SimpleRegistry: one value per key.
package com.simibubi.create.api.registry;

import java.util.HashMap;

public class SimpleRegistry<K, V> extends HashMap<K, V> {
    public void register(K key, V value) {
        put(key, value);
    }
}
