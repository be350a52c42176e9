/*
 * Defines a WorkManager job that logs one line on its background thread and reports success at
 * once, so WorkManager never retries it.
 */
package com.dravavel.browser.light.fcm

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters

class MyWorker(appContext: Context, workerParams: WorkerParameters): Worker(appContext, workerParams)
{
    override fun doWork(): Result
    {
        Log.d("MyWorker","Performing long running task in scheduled job")
        return Result.success()
    }
}
