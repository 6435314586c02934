package unnamed;

// What a ConstraintScheduler schedules for: the processor running the work.
public final class WorkRuntime {
    public final WorkProcessor processor;

    public WorkRuntime(final WorkProcessor processor) {
        this.processor = processor;
    }
}
