// Stand-in for androidx.collection's array map under a renamed package; hands on to SimpleArrayMap.
package collection;

import androidx.collection.SimpleArrayMap;

public class SimpleMap<K, V> extends SimpleArrayMap<K, V> {
}
