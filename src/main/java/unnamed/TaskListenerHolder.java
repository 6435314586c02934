package unnamed;

// A task listener and the lock it is called under.
public final class TaskListenerHolder {
    public final Object lock = new Object();
    public final Object listener;

    public TaskListenerHolder(final Object listener) {
        this.listener = listener;
    }
}
