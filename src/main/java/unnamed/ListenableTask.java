/*
 * Abstract task API. Cancellation, failure and success listeners run on a given executor, while
 * the complete listener takes no executor. getResult, getException and isSuccessful read the
 * outcome, and each add method returns a ListenableTaskImpl.
 */
package unnamed;

import java.util.concurrent.Executor;

public abstract class ListenableTask {
    public abstract ListenableTaskImpl addOnCanceledListener(final Executor executor, final CanceledListener listener);
    
    public abstract ListenableTaskImpl addOnCompleteListener(final CompleteListener listener);
    
    public abstract ListenableTaskImpl addOnFailureListener(final Executor executor, final FailureListener listener);
    
    public abstract ListenableTaskImpl addOnSuccessListener(final Executor executor, final SuccessListener listener);
    
    public abstract Exception getException();
    
    public abstract Object getResult();
    
    public abstract boolean isSuccessful();
}
