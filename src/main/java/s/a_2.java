package s;

// The array map that CachedHashMap extends.
public class a_2<K, V> extends h_2<K, V> {
}
