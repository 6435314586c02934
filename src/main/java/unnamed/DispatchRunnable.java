/*
 * Runnable whose run method carries out one of many small hand-offs picked by kind, casting first
 * and second to whatever that kind needs. Kinds 0, 1 and 7 copy a finished future's outcome into
 * another future or a continuation, and kind 2 feeds a lazily filled value set. Kind 3 finishes a
 * scheduled job, 4 delivers a background load result, 5 dispatches to a continuation and 6 starts
 * constraint tracking for a work item. Kinds 8 and 9 handle the connection and sign-in steps of an
 * API client, while kind 10 and any unlisted kind call task listeners under the holder's lock.
 * Callers must pass operands of the types the chosen kind casts to, or run fails with a
 * ClassCastException.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.util.Log;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public DispatchRunnable(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Same as above with the two objects given in reverse order.
    public DispatchRunnable(final int kind, final Object second, final Object first, final boolean reversed) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Calls the complete listener with the task in first while holding the holder's lock, so the
     * call cannot overlap other code synchronized on that lock.
     */
    private final void notifyListener() {
        synchronized (((TaskListenerHolder) this.second).lock) {
            ((CompleteListener) ((TaskListenerHolder) this.second).listener).onComplete((ListenableTask) this.first);
        }
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        // Only kind 6 uses this, to carry the work spec it finds out of the processor's lock.
        WorkSpecification spec = null;
        switch (kind) {
            case 0: {
                final ResultFuture future = (ResultFuture) this.second;
                Object result;
                try {
                    result = FutureUtils.getDone((Future) this.first);
                }
                catch (final ExecutionException ex) {
                    // When a cause is present it is passed on, so the target sees the original
                    // failure; an ExecutionException without a cause is passed on itself.
                    final Throwable cause = ex.getCause();
                    if (cause == null) {
                        future.setException(ex);
                        return;
                    }
                    future.setException(cause);
                    return;
                }
                catch (final RuntimeException ex) {
                    // Unchecked failures from reading the future are also stored in the target
                    // instead of escaping run.
                    future.setException(ex);
                    return;
                }
                catch (final Error ex) {
                    future.setException(ex);
                    return;
                }
                future.set(result);
                return;
            }
            case 2: {
                final LazyValueSet valueSet = (LazyValueSet) this.first;
                final ValueProvider provider = (ValueProvider) this.second;
                // Holding the set's monitor keeps the null check and the add together. Before
                // values exists the provider is queued in pendingProviders, and afterwards its
                // value is added at once.
                synchronized (valueSet) {
                    if (valueSet.values == null) {
                        valueSet.pendingProviders.add(provider);
                    }
                    else {
                        valueSet.values.add(provider.get());
                    }
                }
                return;
            }
            // Covers every kind not listed, passing the task's result to the success listener
            // under the holder's lock.
            default: {
                synchronized (((TaskListenerHolder) this.second).lock) {
                    ((SuccessListener) ((TaskListenerHolder) this.second).listener).onSuccess(((ListenableTask) this.first).getResult());
                }
                return;
            }
            case 9: {
                final SignInCoordinator coordinator = (SignInCoordinator) this.second;
                final SignInResponse response = (SignInResponse) this.first;
                final ConnectionStatus status = response.status;
                // An errorCode of 0 is the success case; any other status is reported to the
                // callbacks as a failure.
                if (status.errorCode == 0) {
                    final ResolveAccountResponse accountResponse = response.accountResponse;
                    Checks.checkNotNull(accountResponse);
                    final ConnectionStatus accountStatus = accountResponse.status;
                    // Sign-in can succeed while resolving the account fails. In that case the
                    // status is logged and reported, and the sign-in client is disconnected before
                    // the early return.
                    if (accountStatus.errorCode != 0) {
                        final String value = String.valueOf(accountStatus);
                        final Exception ex = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(value), ex);
                        coordinator.callbacks.onSignInFailed(accountStatus);
                        coordinator.signInClient.disconnect();
                        return;
                    }
                    final ClientSignInState callbacks = coordinator.callbacks;
                    final IBinder binder = accountResponse.accountBinder;
                    AccountAccessor accessor;
                    if (binder == null) {
                        accessor = null;
                    }
                    else {
                        // A binder that lives in this process answers queryLocalInterface with the
                        // object itself; otherwise the binder is wrapped in a proxy for that
                        // interface name.
                        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (queryLocalInterface instanceof AccountAccessor) {
                            accessor = (AccountAccessor)queryLocalInterface;
                        }
                        else {
                            accessor = new AccountAccessorProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 2);
                        }
                    }
                    final Set scopes = coordinator.scopes;
                    // The accessor and scopes are stored for kind 8 to use. The remote service is
                    // requested here only if the connection has already succeeded; otherwise kind
                    // 8 requests it once it does.
                    if (accessor != null && scopes != null) {
                        callbacks.accountAccessor = accessor;
                        callbacks.scopes = scopes;
                        if (callbacks.connected) {
                            callbacks.client.getRemoteService(accessor, scopes);
                        }
                    }
                    else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        // A missing accessor or missing scopes count as a failure, reported with a
                        // status of code 4.
                        callbacks.onSignInFailed(new ConnectionStatus(4, null, null));
                    }
                }
                else {
                    coordinator.callbacks.onSignInFailed(status);
                }
                // Every path except the early return above reaches this disconnect, and the early
                // return disconnects on its own, so the sign-in client is disconnected in every
                // case.
                coordinator.signInClient.disconnect();
                return;
            }
            case 8: {
                final ConnectionStatus connectionStatus = (ConnectionStatus)this.first;
                final ClientSignInState signInState = (ClientSignInState)this.second;
                final ApiClient client = signInState.client;
                // If no connection is registered under the apiKey any longer, the result is
                // dropped.
                final ClientConnection connection = signInState.manager.connections.get(signInState.apiKey);
                if (connection != null) {
                    if (connectionStatus.errorCode == 0) {
                        signInState.connected = true;
                        // When sign-in is needed, the service is requested only if kind 9 has
                        // already stored an accessor, so whichever of the two steps runs last
                        // makes the request.
                        if (client.requiresSignIn()) {
                            if (signInState.connected) {
                                final AccountAccessor accessor = signInState.accountAccessor;
                                if (accessor != null) {
                                    client.getRemoteService(accessor, signInState.scopes);
                                }
                            }
                        }
                        else {
                            // Without sign-in, the service is requested at once with no accessor
                            // and the client's own scopes.
                            try {
                                client.getRemoteService(null, client.getScopes());
                            }
                            catch (final SecurityException ex2) {
                                // A SecurityException here becomes a disconnect plus a connection
                                // failure with a status of code 10, so it does not escape run.
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", ex2);
                                client.disconnect("Failed to get service from broker.");
                                connection.onConnectionFailed(new ConnectionStatus(10, null, null), null);
                            }
                        }
                    }
                    else {
                        connection.onConnectionFailed(connectionStatus, null);
                    }
                    return;
                }
                return;
            }
            case 7: {
                final AbstractResultFuture future = (ResolvedFuture) this.first;
                // A cancelled future cancels the continuation instead of resuming it.
                final boolean cancelled = future.value instanceof CancelledValue;
                final ResumableContinuation continuation = (ResumableContinuation) this.second;
                if (cancelled) {
                    continuation.cancel(null);
                }
                else {
                    try {
                        continuation.resumeWith(DoneFutures.getDone(future));
                    }
                    catch (ExecutionException ex3) {
                        // The failure's cause, null-checked by getClass, resumes the continuation
                        // as a FailureResult, so the waiting side gets an exception rather than a
                        // value.
                        final Throwable cause = ex3.getCause();
                        cause.getClass();
                        continuation.resumeWith(new FailureResult(cause));
                    }
                }
                return;
            }
            case 6: {
                final WorkProcessor processor = ((ConstraintScheduler) this.second).manager.processor;
                final String workId = (String) this.first;
                final Object lock = processor.lock;
                // The runner is looked up under the processor's lock, and that lock is released
                // before the scheduler's lock is taken, so the two are never held together here.
                synchronized (lock) {
                    final WorkerRunner runner = processor.findRunner(workId);
                    if (runner != null) {
                        spec = runner.workSpec;
                    }
                }
                // Work with no running runner, or with constraints equal to WorkConstraints.NONE,
                // is skipped. Otherwise the spec and the listener's job handle are both recorded
                // under the same id.
                if (spec != null && !Equality.areEqual(WorkConstraints.NONE, spec.constraints)) {
                    final Object schedulerLock = ((ConstraintScheduler) this.second).lock;
                    synchronized (schedulerLock) {
                        ((ConstraintScheduler) this.second).specsById.put(WorkIds.idOf(spec), spec);
                        final ConstraintScheduler scheduler = (ConstraintScheduler) this.second;
                        final JobHandle job = ConstraintListeners.listen(scheduler.tracker, spec, scheduler.taskExecutor.dispatcher, scheduler);
                        ((ConstraintScheduler) this.second).jobsById.put(WorkIds.idOf(spec), job);
                    }
                }
                return;
            }
            case 5: {
                ((ResumableContinuation)this.second).dispatch((DispatchTask) this.first);
                return;
            }
            case 4: {
                final LoadTask task = (LoadTask) this.second;
                final Object result = this.first;
                // A cancelled task matters only if it is the loader's cancellingTask; that field
                // is then cleared so the pending task can start.
                if (task.cancelled.get()) {
                    final BackgroundLoader loader = task.loader;
                    if (loader.cancellingTask == task) {
                        loader.cancellingTask = null;
                        loader.executePendingTask();
                    }
                }
                else {
                    final BackgroundLoader loader = task.loader;
                    final LoadTask currentTask = loader.currentTask;
                    if (currentTask == task) {
                        // A current task's result is delivered only if the loader was not
                        // abandoned. It is set directly when running on the main looper's thread
                        // and posted otherwise.
                        if (!loader.abandoned) {
                            loader.currentTask = null;
                            final LoadObserver observer = loader.observer;
                            if (observer != null) {
                                if (Looper.myLooper() == Looper.getMainLooper()) {
                                    observer.setValue(result);
                                }
                                else {
                                    observer.postValue(result);
                                }
                            }
                        }
                    }
                    else if (loader.cancellingTask == task) {
                        loader.cancellingTask = null;
                        loader.executePendingTask();
                    }
                }
                // The task is marked finished on every path through this kind.
                task.status = TaskStatus.FINISHED;
                return;
            }
            case 10: {
                this.notifyListener();
                return;
            }
            case 3: {
                final JobService service = (JobInfoSchedulerService)this.first;
                final JobParameters jobParameters = (JobParameters)this.second;
                // Passing false tells JobService that the job should not be rescheduled.
                service.jobFinished(jobParameters, false);
                return;
            }
            case 1: {
                // The finally block clears pendingInput on every outcome, including exceptions
                // that are not caught here.
                try {
                    final CompleterFuture future = (ChainedFuture) this.second;
                    final Object value = FutureUtils.getUninterruptibly((ObservableFuture) this.first);
                    final ResultCompleter completer = future.completer;
                    // With no completer attached, the value is dropped.
                    if (completer != null) {
                        completer.set(value);
                    }
                }
                catch (final CancellationException ex5) {
                    ((ChainedFuture) this.second).cancel(false);
                }
                catch (final ExecutionException ex4) {
                    // A cancelled input cancels the output with cancel(false). An execution
                    // failure hands its cause to the completer when there is one.
                    final CompleterFuture failed = (ChainedFuture) this.second;
                    final Throwable cause2 = ex4.getCause();
                    final ResultCompleter completer2 = failed.completer;
                    if (completer2 != null) {
                        completer2.setException(cause2);
                    }
                }
                finally {
                    ((ChainedFuture) this.second).pendingInput = null;
                }
            }
        }
    }

    @Override
    public String toString() {
        // Only kind 0 has a custom string: the class's simple name, a comma and the target future.
        return (this.kind != 0) ? super.toString() : (DispatchRunnable.class.getSimpleName() + "," + this.second);
    }
}
