// Stands in for the field updater of a job's parent handle in kotlinx.coroutines (private there);
// get and set hand on to the job's own parentHandle accessors.
package coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.JobSupport;

public final class JobParents {
    public static final AtomicReferenceFieldUpdater handleUpdater = new AtomicReferenceFieldUpdater() {
        @Override
        public Object get(Object job) {
            return ((JobSupport) job).getParentHandle$kotlinx_coroutines_core();
        }

        @Override
        public void set(Object job, Object handle) {
            ((JobSupport) job).setParentHandle$kotlinx_coroutines_core((ChildHandle) handle);
        }

        @Override
        public void lazySet(Object job, Object handle) {
            set(job, handle);
        }

        @Override
        public boolean compareAndSet(Object job, Object expect, Object update) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean weakCompareAndSet(Object job, Object expect, Object update) {
            throw new UnsupportedOperationException();
        }
    };
}
