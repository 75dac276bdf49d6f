/*
 * Map subclass that memoizes hashCode. Every override shown that changes the map (clear, i, j, put
 * and k) first resets the cache to 0, so the next hashCode call recomputes it from the superclass.
 */
package streams;

// Caches the hash code until the map is modified.
public final class CachedHashMap<K, V> extends s.a_2<K, V> {
  /**
   * 0 means "not computed", so a map whose real hash is 0 is recomputed on every call.
   */
  public int hashCodeCache;

  @Override
  public void clear() {
    this.hashCodeCache = 0;
    super.clear();
  }

  @Override
  public int hashCode() {
    if (this.hashCodeCache == 0) this.hashCodeCache = super.hashCode();
    return this.hashCodeCache;
  }

  @Override
  public void i(s.h_2<? extends K, ? extends V> map) {
    this.hashCodeCache = 0;
    super.i(map);
  }

  @Override
  public V j(int i) {
    this.hashCodeCache = 0;
    return super.j(i);
  }

  @Override
  public V put(K k, V v) {
    this.hashCodeCache = 0;
    return super.put(k, v);
  }

  @Override
  public V k(int i, V v) {
    this.hashCodeCache = 0;
    // Writes directly to odd slot 2i+1 of the array c, without calling super. For example, i=3
    // writes slot 7 and returns the value that was there before.
    int i2 = (i << 1) + 1;
    Object[] array = this.c;
    V v2 = (V) array[i2];
    array[i2] = v;
    return v2;
  }
}
