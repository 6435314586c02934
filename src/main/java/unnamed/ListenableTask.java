package unnamed;

import java.util.concurrent.Executor;

public abstract class ListenableTask {
    public abstract ListenableTaskImpl addOnCanceledListener(final Executor p0, final CanceledListener p1);
    
    public abstract ListenableTaskImpl addOnCompleteListener(final CompleteListener p0);
    
    public abstract ListenableTaskImpl addOnFailureListener(final Executor p0, final FailureListener p1);
    
    public abstract ListenableTaskImpl addOnSuccessListener(final Executor p0, final SuccessListener p1);
    
    public abstract Exception getException();
    
    public abstract Object getResult();
    
    public abstract boolean isSuccessful();
}
