/*
 * Adapts one of five objects to four callback interfaces by storing it in target and casting it
 * inside each method. logEvent forwards to the AnalyticsProxy's logger. then finishes a report
 * enqueue task for a ReportUploader. sendRequest posts a batch to an HttpTransportBackend endpoint
 * and turns the HTTP reply into a Response. refreshFeed starts a load for a FeedNewsFragment, and
 * execute reschedules the active contexts of a ScheduleInitializer. An instance works only with
 * the methods that match the object it was built with; the others throw ClassCastException.
 */
package app.core;

import android.os.Bundle;
import android.util.Log;

import com.dravavel.browser.light.ui.news.FeedNewsFragment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import analyticslog.EventLogger;
import analyticsproxy.AnalyticsProxy;
import backendmodel.BatchRequest;
import backendmodel.BatchResponse;
import backendmodel.BatchResponseImpl;
import crashreport.CrashReportEntry;
import crashreport.ReportUploader;
import encoding.PayloadEncoder;
import encoding.PayloadEncodingException;
import jsonencoding.JsonPayloadEncoder;
import logging.TransportLog;
import refresh.LoadMoreListener;
import refreshview.Refresher;
import reportstore.ReportStore;
import reportstore.SessionFileFilter;
import kotlin.jvm.internal.Intrinsics;
import scheduling.ScheduleInitializer;
import sync.LockGuard;
import tasks.PendingTask;
import tasks.TaskContinuation;
import transport.HttpTransportBackend;
import transportcontext.EventContext;

public final class MultiCallbackAdapter implements LoadMoreListener, LockGuard.GuardedBlock, EventLogger, TaskContinuation {
    public final Object target;

    public MultiCallbackAdapter(HttpTransportBackend backend) {
        this.target = backend;
    }

    public MultiCallbackAdapter(ScheduleInitializer scheduleInitializer) {
        this.target = scheduleInitializer;
    }

    public MultiCallbackAdapter(AnalyticsProxy analyticsProxy) {
        this.target = analyticsProxy;
    }

    public MultiCallbackAdapter(FeedNewsFragment context) {
        this.target = context;
    }

    public MultiCallbackAdapter(ReportUploader crashlyticsController) {
        this.target = crashlyticsController;
    }

    @Override
    public void logEvent(String name, Bundle bundle) {
        ((AnalyticsProxy) this.target).eventLogger.logEvent(name, bundle);
    }

    @Override
    public Object then(PendingTask task) {
        ReportUploader crashlyticsController = (ReportUploader) this.target;
        // Fails with NullPointerException when target is null, before the task is read.
        Objects.requireNonNull(crashlyticsController);
        // Only a successful task leads to deleting the session's files; a failed task leaves them
        // on disk, logs the task's exception and returns false.
        if (task.isSuccessful()) {
            CrashReportEntry report = (CrashReportEntry) task.getResult();
            String message = "Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId();
            // Level 3 is the platform's DEBUG level, so the message is always built but logged
            // only when debug logging is enabled for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            ReportStore reportManager = crashlyticsController.reportStore;
            String sessionId = report.getSessionId();
            // The filter is built from the report's session id and applied to each of the three
            // report directories.
            SessionFileFilter fileFilter = new SessionFileFilter(sessionId);
            // remove the files of the enqueued session from all report directories
            for (File file : (ArrayList<File>) (ArrayList) ReportStore.combine(
                    ReportStore.listFiles(reportManager.reportsDir, fileFilter),
                    ReportStore.listFiles(reportManager.nativeReportsDir, fileFilter),
                    ReportStore.listFiles(reportManager.priorityReportsDir, fileFilter))) {
                file.delete();
            }
            return true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            return false;
        }
    }

    public Object sendRequest(Object obj) throws IOException {
        HttpTransportBackend backend = (HttpTransportBackend) this.target;
        HttpTransportBackend.Request request = (HttpTransportBackend.Request) obj;
        Objects.requireNonNull(backend);
        TransportLog.debug("CctTransportBackend", "Making request to: %s", request.url);
        HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
        // Connecting may take up to 30 seconds; the read timeout comes from the backend instead.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically, so a 301, 302 or 307 reaches the code below
        // and comes back as a Response carrying the Location.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        // The key header is sent only when the request carries one.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // the request body is written gzip-compressed
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             OutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
            PayloadEncoder encoder = backend.dataEncoder;
            BatchRequest body = request.body;
            // The JSON goes through the writer into the gzip stream, matching the Content-Encoding
            // header set above.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
            ((JsonPayloadEncoder) encoder).encode(body, writer);
        } catch (ConnectException | UnknownHostException e) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new HttpTransportBackend.Response(500, null, 0L);
        } catch (PayloadEncodingException | IOException e) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new HttpTransportBackend.Response(400, null, 0L);
        }
        // An IOException from reading the status is not caught and propagates to the caller.
        int responseCode = httpURLConnection.getResponseCode();
        TransportLog.info("CctTransportBackend", "Status Code: " + responseCode);
        TransportLog.info("CctTransportBackend", "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
        TransportLog.info("CctTransportBackend", "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
        // For example, 404 returns Response(404, null, 0), while 200 reads the body to take the
        // server's wait time.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new HttpTransportBackend.Response(responseCode, null, 0L);
            }
            try (InputStream inputStream = httpURLConnection.getInputStream();
                 InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                long nextRequestWaitMillis = ((BatchResponseImpl) BatchResponse.fromJson(
                        new BufferedReader(new InputStreamReader(gZIPInputStream)))).nextRequestWaitMillis;
                return new HttpTransportBackend.Response(responseCode, null, nextRequestWaitMillis);
            }
        }
        // redirects hand back the new location
        String headerField = httpURLConnection.getHeaderField("Location");
        // Only 301, 302 and 307 reach here; the Location header becomes the Response's URL, with a
        // wait of 0.
        return new HttpTransportBackend.Response(responseCode, new URL(headerField), 0L);
    }

    /**
     * Works only with a FeedNewsFragment target. Runs a FeedNewsLoadCoroutine for this fragment
     * and refreshers, which loads the next page in the news view model's scope.
     */
    public void refreshFeed(Refresher refreshers) {
        FeedNewsFragment feedNewsFragment = (FeedNewsFragment) this.target;
        FeedNewsFragment.Companion companion = FeedNewsFragment.Companion;
        // Both checks throw NullPointerException if the fragment or refreshers is null.
        Intrinsics.checkNotNullParameter(feedNewsFragment, "this$0");
        Intrinsics.checkNotNullParameter(refreshers, "refreshers");
        // run() is called directly rather than through a coroutine builder, so this call returns
        // only when run() does.
        new FeedNewsLoadCoroutine(feedNewsFragment, refreshers).run();
    }

    @Override
    public Object execute() {
        ScheduleInitializer task = (ScheduleInitializer) this.target;
        // Every context the event store reports as active is passed to the scheduler with the same
        // second argument, 1; an empty result schedules nothing.
        for (EventContext eventContext : task.eventStore.loadActiveContexts()) {
            task.scheduler.schedule(eventContext, 1);
        }
        // Always returns null; the work is the scheduling done above.
        return null;
    }
}
