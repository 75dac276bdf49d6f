/*
 * Delegates to a wrapped stream, but read and skip catch IOException, store it in exception and
 * return -1 or 0. Instances go back into a static pool through recycle, which clears their state.
 * wrapped must be set before any other call, because each method dereferences it.
 */
package streams;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

// Wraps a stream, storing read errors instead of throwing them; instances are pooled for reuse.
public class RecyclableInputStream extends InputStream {
  /**
   * Shared pool. recycle adds to it while holding its lock.
   */
  public static final Queue<RecyclableInputStream> POOL = new ArrayDeque<>(0);
  public InputStream wrapped;
  /**
   * Holds the last read or skip error. Callers must check it, because -1 alone looks the same as a
   * normal end of stream.
   */
  public IOException exception;

  @Override
  public int available() throws IOException {
    return this.wrapped.available();
  }

  /**
   * Clears both fields before pooling, so the instance keeps no old stream or error.
   */
  public void recycle() {
    this.exception = null;
    this.wrapped = null;
    synchronized (POOL) {
      POOL.offer(this);
    }
  }

  @Override
  public void close() throws IOException {
    this.wrapped.close();
  }

  @Override
  public void mark(int i) {
    this.wrapped.mark(i);
  }

  @Override
  public boolean markSupported() {
    return this.wrapped.markSupported();
  }

  @Override
  public int read() {
    try {
      return this.wrapped.read();
    } catch (IOException e) {
      this.exception = e;
      return -1;
    }
  }

  @Override
  public int read(byte[] buffer) {
    try {
      return this.wrapped.read(buffer);
    } catch (IOException e) {
      this.exception = e;
      return -1;
    }
  }

  @Override
  public int read(byte[] buffer, int offset, int length) {
    try {
      return this.wrapped.read(buffer, offset, length);
    } catch (IOException e) {
      this.exception = e;
      return -1;
    }
  }

  @Override
  public synchronized void reset() throws IOException {
    this.wrapped.reset();
  }

  /**
   * A failed skip is reported as 0 bytes skipped, and the error is stored.
   */
  @Override
  public long skip(long byteCount) {
    try {
      return this.wrapped.skip(byteCount);
    } catch (IOException e) {
      this.exception = e;
      return 0L;
    }
  }
}
