/*
 * Checks that NamedThreadFactory gives every thread its fixed name, that NumberedThreadFactory
 * appends a counter starting at 0 per factory, and that each thread runs the task once.
 */
package threading;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ThreadFactoryTest {
    @Test
    public void factoriesNameTheirThreadsAndRunTheTask() throws InterruptedException {
        AtomicInteger runs = new AtomicInteger();
        Runnable task = runs::incrementAndGet;
        Thread named = new NamedThreadFactory("io").newThread(task);
        NumberedThreadFactory numbered = new NumberedThreadFactory("io");
        Thread first = numbered.newThread(task);
        Thread second = numbered.newThread(task);
        assertEquals("io", named.getName());
        assertEquals("io[0]", first.getName());
        assertEquals("io[1]", second.getName());
        for (Thread thread : new Thread[]{named, first, second}) {
            // Joining each thread makes its run finish before the final count is read.
            thread.start();
            thread.join();
        }
        assertEquals(3, runs.get());
    }
}
