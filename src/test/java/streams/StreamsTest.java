/*
 * Pins down the stream helpers and CachedHashMap through small in-memory inputs. A short stream
 * fails only on reaching its end. A mark caps reads until reset. A recyclable stream keeps errors
 * in a field and returns to a shared pool. The cached hash stays equal to a HashMap's through
 * every kind of change.
 */
package streams;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.junit.Test;

public class StreamsTest {
    private static ByteArrayInputStream bytes(String text) {
        // The texts are plain ASCII, so the platform charset does not change the bytes.
        return new ByteArrayInputStream(text.getBytes());
    }

    @Test
    public void expectedLengthThrowsOnlyWhenTheStreamEndsShort() throws IOException {
        ExpectedLengthInputStream whole = new ExpectedLengthInputStream(bytes("abcde"), 5);
        assertArrayEquals("abcde".getBytes(), whole.readAllBytes());
        assertEquals(-1, whole.read());
        ExpectedLengthInputStream shortStream = new ExpectedLengthInputStream(bytes("abc"), 5);
        // A single read of a stream that ends early still succeeds; only reaching the end short
        // throws.
        assertEquals('a', shortStream.read());
        assertThrows(IOException.class, shortStream::readAllBytes);
    }

    @Test
    public void limitedStopsReadsAndSkipsAtTheMarkUntilReset() throws IOException {
        LimitedInputStream in = new LimitedInputStream(bytes("abcdef"));
        // Marking at position 0 with 3 caps the stream at byte 3: two bytes are read, skip(5) gets
        // only the one byte left, and then reads give -1 and skip gives 0.
        in.mark(3);
        byte[] buffer = new byte[10];
        assertEquals(2, in.read(buffer, 0, 2));
        assertEquals(1, in.skip(5));
        assertEquals(-1, in.read());
        assertEquals(-1, in.read(buffer, 0, 10));
        assertEquals(0, in.skip(1));
        in.reset();
        // Reset lifts the cap and rewinds, so all six bytes come back.
        assertArrayEquals("abcdef".getBytes(), in.readAllBytes());
    }

    @Test
    public void recyclableKeepsErrorsAndRecycleClearsAndPoolsIt() {
        RecyclableInputStream in = new RecyclableInputStream();
        in.wrapped = bytes("a");
        assertEquals('a', in.read());
        IOException failure = new IOException("broken");
        in.wrapped = new InputStream() {
            @Override
            public int read() throws IOException {
                throw failure;
            }

            @Override
            public long skip(long n) throws IOException {
                throw new IOException("skip");
            }
        };
        // read and skip declare no IOException here. A failure becomes -1 or 0 and is kept in
        // exception, the newest replacing the older.
        assertEquals(-1, in.read());
        assertSame(failure, in.exception);
        assertEquals(0, in.skip(4));
        assertEquals("skip", in.exception.getMessage());
        in.recycle();
        assertNull(in.exception);
        assertNull(in.wrapped);
        assertTrue(RecyclableInputStream.POOL.contains(in));
    }

    @Test
    public void cachedHashCodeFollowsEveryChange() {
        CachedHashMap<String, Integer> map = new CachedHashMap<>();
        HashMap<String, Integer> expected = new HashMap<>();
        map.put("a", 1);
        expected.put("a", 1);
        map.put("b", 2);
        expected.put("b", 2);
        assertEquals(expected.hashCode(), map.hashCode());
        // Entries keep insertion order, so index 0 is "a", and after the merge index 1 is still
        // "b".
        assertEquals(Integer.valueOf(1), map.k(0, 7));
        expected.put("a", 7);
        assertEquals(Integer.valueOf(7), map.get("a"));
        assertEquals(expected.hashCode(), map.hashCode());
        CachedHashMap<String, Integer> other = new CachedHashMap<>();
        other.put("c", 3);
        map.i(other);
        expected.put("c", 3);
        assertEquals(expected.hashCode(), map.hashCode());
        assertEquals(Integer.valueOf(2), map.j(1));
        expected.remove("b");
        assertEquals(expected.hashCode(), map.hashCode());
        map.clear();
        assertEquals(0, map.hashCode());
    }
}
