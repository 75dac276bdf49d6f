/*
 * Thread factory that gives each new thread the same fixed name. It wraps each Runnable in a
 * WrappedRunnable, passes the wrapper to the default thread factory, and then renames the
 * resulting thread.
 */
package threading;

import androidx.annotation.RecentlyNonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import execution.WrappedRunnable;

public class NamedThreadFactory implements ThreadFactory {
  public final ThreadFactory delegate = Executors.defaultThreadFactory();
  public final String name;

  public NamedThreadFactory(@RecentlyNonNull String str) {
    this.name = str;
  }

  @Override
  @RecentlyNonNull
  public final Thread newThread(@RecentlyNonNull Runnable runnable) {
    Thread newThread = this.delegate.newThread(new WrappedRunnable(runnable));
    // Overrides the name the default factory assigned.
    newThread.setName(this.name);
    return newThread;
  }
}
