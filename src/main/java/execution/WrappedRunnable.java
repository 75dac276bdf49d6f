/*
 * Forwards run to the wrapped task; a null task fails only when run is called.
 */
package execution;

// Runs the task it wraps.
public class WrappedRunnable implements Runnable {
  public final Runnable runnable;

  public WrappedRunnable(Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void run() {
    runnable.run();
  }
}
