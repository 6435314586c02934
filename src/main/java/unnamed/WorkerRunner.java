package unnamed;

// Runs one started piece of work.
public final class WorkerRunner {
    public final WorkSpecification workSpec;

    public WorkerRunner(final WorkSpecification workSpec) {
        this.workSpec = workSpec;
    }
}
