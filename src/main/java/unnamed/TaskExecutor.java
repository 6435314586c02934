/*
 * Only holds a TaskDispatcher, whose executor does the actual running.
 */
package unnamed;

// Where background bookkeeping runs.
public final class TaskExecutor {
    public final TaskDispatcher dispatcher;

    public TaskExecutor(final TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
