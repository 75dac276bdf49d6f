/*
 * Stores pairs in one flat array that grows or shrinks by exactly one pair per change, so every
 * lookup scans and every insert or removal copies. Entries keep insertion order, and j and k
 * address them by that order.
 */
package s;

import java.util.Arrays;
import java.util.Objects;

// An array map: entry i has its key at c[2i] and its value at c[2i+1].
public class h_2<K, V> {
  public Object[] c = new Object[0];

  private int indexOf(Object k) {
    for (int i = 0; i < c.length; i += 2) {
      // Returns the entry index, which is half the slot: a key at c[4] is entry 2. Objects.equals
      // lets null be a key.
      if (Objects.equals(c[i], k)) return i >> 1;
    }
    return -1;
  }

  public V get(Object k) {
    int i = indexOf(k);
    return i < 0 ? null : (V) c[(i << 1) + 1];
  }

  public V put(K k, V v) {
    int i = indexOf(k);
    if (i >= 0) return k(i, v);
    // A new key goes at the end. Null is returned here, and also when an existing key held null.
    c = Arrays.copyOf(c, c.length + 2);
    c[c.length - 2] = k;
    c[c.length - 1] = v;
    return null;
  }

  // Puts every entry of map.
  public void i(h_2<? extends K, ? extends V> map) {
    for (int i = 0; i < map.c.length; i += 2) put((K) map.c[i], (V) map.c[i + 1]);
  }

  // Removes entry i and returns its value.
  public V j(int i) {
    V v = (V) c[(i << 1) + 1];
    Object[] array = new Object[c.length - 2];
    System.arraycopy(c, 0, array, 0, i << 1);
    // For six slots and i=1, slots 0-1 are kept and slots 4-5 move to 2-3.
    System.arraycopy(c, (i << 1) + 2, array, i << 1, array.length - (i << 1));
    c = array;
    return v;
  }

  // Sets entry i's value and returns the old one.
  public V k(int i, V v) {
    V v2 = (V) c[(i << 1) + 1];
    c[(i << 1) + 1] = v;
    return v2;
  }

  public void clear() {
    c = new Object[0];
  }

  // As a java.util.Map: the sum of each entry's key hash xor value hash.
  @Override
  public int hashCode() {
    int hash = 0;
    for (int i = 0; i < c.length; i += 2) hash += Objects.hashCode(c[i]) ^ Objects.hashCode(c[i + 1]);
    return hash;
  }
}
