package unnamed;

import java.util.concurrent.Future;

// A future others chain onto.
public interface ObservableFuture extends Future<Object> {
}
