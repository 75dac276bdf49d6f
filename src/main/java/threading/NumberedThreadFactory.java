package threading;

import androidx.annotation.RecentlyNonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import execution.WrappedRunnable;

public class NumberedThreadFactory implements ThreadFactory {
  public final ThreadFactory delegate = Executors.defaultThreadFactory();
  public final AtomicInteger counter = new AtomicInteger();
  public final String name;

  public NumberedThreadFactory(@RecentlyNonNull String str) {
    this.name = str;
  }

  @Override
  @RecentlyNonNull
  public final Thread newThread(@RecentlyNonNull Runnable runnable) {
    Thread newThread = this.delegate.newThread(new WrappedRunnable(runnable));
    String str = this.name;
    // Numbering starts at 0, so name "io" gives "io[0]", then "io[1]".
    int andIncrement = this.counter.getAndIncrement();
    // The 13 extra chars cover the two brackets and any int, which is at most 11 chars with its
    // sign.
    StringBuilder sb = new StringBuilder(str.length() + 13);
    sb.append(str);
    sb.append("[");
    sb.append(andIncrement);
    sb.append("]");
    newThread.setName(sb.toString());
    return newThread;
  }
}
