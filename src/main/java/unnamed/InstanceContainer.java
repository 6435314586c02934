package unnamed;

// Where an InstanceFactory's dependencies come from.
public interface InstanceContainer {
}
