/*
 * Thread factory that names threads with a shared prefix and a running index, such as "pool[0]"
 * and then "pool[1]". Each Runnable is wrapped in a WrappedRunnable before the default factory
 * creates the thread.
 */
package threading;

import androidx.annotation.RecentlyNonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import execution.WrappedRunnable;

public class NumberedThreadFactory implements ThreadFactory {
  public final ThreadFactory delegate = Executors.defaultThreadFactory();
  /**
   * getAndIncrement gives each call a distinct number, even when threads are created concurrently.
   * Numbering starts at 0.
   */
  public final AtomicInteger counter = new AtomicInteger();
  public final String name;

  public NumberedThreadFactory(@RecentlyNonNull String str) {
    this.name = str;
  }

  @Override
  @RecentlyNonNull
  public final Thread newThread(@RecentlyNonNull Runnable runnable) {
    Thread newThread = this.delegate.newThread(new WrappedRunnable(runnable));
    newThread.setName(this.name + "[" + this.counter.getAndIncrement() + "]");
    return newThread;
  }
}
