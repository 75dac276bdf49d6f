/*
 * Wraps a stream and counts the bytes it delivers. Each read path goes through countBytes, which
 * throws when end of stream arrives before expectedLength bytes.
 */
package streams;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A class replacement for {@link FilterInputStream} that throws an {@link IOException} if the
 * amount of data received is less than expected (via the {@code expectedLength} parameter.
 */
public final class ExpectedLengthInputStream extends FilterInputStream {
  public final long expectedLength;
  /**
   * An int, so counts beyond Integer.MAX_VALUE overflow.
   */
  public int bytesRead;

  public ExpectedLengthInputStream(InputStream in, long expectedLength) {
    super(in);
    this.expectedLength = expectedLength;
  }

  @Override
  public synchronized int available() throws IOException {
    // Reports at least the bytes still expected, even if the inner stream has fewer ready. The
    // long is narrowed to int.
    long read = Math.max(expectedLength - bytesRead, in.available());
    return (int) read;
  }

  /**
   * A negative value means end of stream. For example, with 10 expected, reading 6 and then -1
   * throws. Reading more than expected never throws.
   */
  public final int countBytes(int read) throws IOException {
    if (read >= 0) {
      bytesRead += read;
    } else if (expectedLength - bytesRead > 0) {
      throw new IOException("Failed to read all expected data"
          + ", expected: " + expectedLength
          + ", but read: " + bytesRead);
    }
    return read;
  }

  @Override
  public synchronized int read() throws IOException {
    int read = super.read();
    // Turns the single byte into a count of 1, and end of stream into -1.
    countBytes(read >= 0 ? 1 : -1);
    return read;
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    // Routes through the three-argument read so the bytes are counted once.
    return read(buffer, 0, buffer.length);
  }

  @Override
  public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    return countBytes(super.read(buffer, byteOffset, byteCount));
  }
}
