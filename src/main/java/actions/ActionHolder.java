/*
 * Installs as an uncaught-exception handler that does no handling of its own. Each uncaught
 * exception goes on to the handler held in previous, and when previous is null the exception goes
 * nowhere.
 */
package actions;

/**
 * The app's uncaught-exception handler: hands every exception on to the handler it replaced.
 */
public final class ActionHolder implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler previous;

    public ActionHolder(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
