package app.worker;

import androidx.annotation.WorkerThread;

/**
 * Contract for executing a given {@link WorkerRunner.Task} on a worker thread.
 */
@WorkerThread
public interface WorkerRunner {
    /**
     * @param task task that will be executed.
     * @param <T> expected result of the task.
     * @return task result.
     */
    <T> T runOnWorker(Task<T> task);

    /**
     * Defines a worker thread task.
     *
     * @param <T> expected result of the task.
     */
    interface Task<T> {

        /**
         * Executes the task.
         * @return result of the task execution.
         */
        T execute();
    }
}
