package unnamed;

// Base of the binder stubs; DispatchRunnable kind 9 reads initMarker only to load the class.
public abstract class BinderStub {
    public static int initMarker;
}
