// Stands in for kotlinx.coroutines.Job.Key under a renamed name.
package coroutines;

import kotlinx.coroutines.Job;

public final class JobKey {
    public static final Object instance = Job.Key;
}
