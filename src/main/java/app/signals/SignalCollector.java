/*
 * A Runnable that defers one signal collection: it keeps a request, a source and a listener, and
 * when run passes the request's context and params with them to the request service's collector.
 */
package app.signals;

import signalapi.SignalApi.SignalListener;
import signalapi.SignalSource;

public class SignalCollector implements Runnable {
    public final SignalListener listener;
    public final SignalRequest owner;
    public final SignalSource source;

    public SignalCollector(SignalRequest request, SignalSource source, SignalListener signalListener) {
        this.owner = request;
        this.source = source;
        this.listener = signalListener;
    }

    @Override
    public void run() {
        SignalRequest request = this.owner;
        // The request's fields are read when run is called, not when the collector is built.
        request.service.collector.collectSignal(request.context, this.source, request.params, this.listener);
    }
}
