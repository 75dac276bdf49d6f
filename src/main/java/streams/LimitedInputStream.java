/*
 * Stream wrapper that, after mark(n), lets at most n bytes be read or skipped, then reports end of
 * stream until reset() removes the limit. limit clamps each request, and consume subtracts what
 * was actually read.
 */
package streams;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// After mark(), allows reading at most the mark limit until reset().
public class LimitedInputStream extends FilterInputStream {
  /**
   * Integer.MIN_VALUE marks "no limit". Any other value is the bytes left since mark.
   */
  public int remaining = Integer.MIN_VALUE;

  public LimitedInputStream(InputStream inputStream) {
    super(inputStream);
  }

  @Override
  public int available() throws IOException {
    int i = this.remaining;
    return i == Integer.MIN_VALUE ? super.available() : Math.min(i, super.available());
  }

  /**
   * Returns -1 when nothing is left, or otherwise n clamped to what remains. For example, with 5
   * remaining, limit(8) gives 5.
   */
  public final long limit(long n) {
    int i = this.remaining;
    if (i == 0) return -1L;
    return (i == Integer.MIN_VALUE || n <= i) ? n : i;
  }

  public final void consume(long n) {
    int i = this.remaining;
    // A read result of -1 (end of stream) leaves the count unchanged.
    if (i == Integer.MIN_VALUE || n == -1) return;
    this.remaining = (int) (i - n);
  }

  @Override
  public synchronized void mark(int readLimit) {
    super.mark(readLimit);
    // Starts a new budget, replacing any earlier one.
    this.remaining = readLimit;
  }

  @Override
  public int read() throws IOException {
    if (limit(1L) == -1) return -1;
    int read = super.read();
    consume(1L);
    return read;
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    int toRead = (int) limit(length);
    if (toRead == -1) return -1;
    int read = super.read(buffer, offset, toRead);
    consume(read);
    return read;
  }

  @Override
  public synchronized void reset() throws IOException {
    super.reset();
    // Removes the limit, so reads go straight to the inner stream again.
    this.remaining = Integer.MIN_VALUE;
  }

  @Override
  public long skip(long n) throws IOException {
    long toSkip = limit(n);
    // Once the budget is spent, skip reports 0 rather than -1.
    if (toSkip == -1) return 0L;
    long skip = super.skip(toSkip);
    consume(skip);
    return skip;
  }
}
