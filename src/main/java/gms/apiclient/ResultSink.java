/*
 * Marker interface with no methods, annotated for worker-thread use.
 */
package gms.apiclient;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface ResultSink {

}
