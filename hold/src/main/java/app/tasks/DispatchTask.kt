/*
 * Runs one of many unrelated actions, chosen by an integer kind, on a single target object. run
 * switches on kind and casts target to the type that branch expects, so a target that does not
 * match its kind fails with a ClassCastException only when run executes. The secondary
 * constructors bind a target type to its kind (PlayBillingClient 14, UploadWorker 7,
 * ServiceConnector 8, UploadController 11, RequestKey 5); every other kind must be passed through
 * the primary constructor. Kinds 0 to 15 have their own branches, and any other value treats
 * target as a PendingRequest that is completed with a timeout result.
 */
package app.tasks

import android.content.ComponentName
import app.listener2.AppStateMonitor
import app.listener2.BackgroundEvent
import app.listener2.ConnectTask
import app.listener2.MeasurementFlags
import app.listener2.MeasurementHost
import app.listener2.MeasurementTask
import app.listener2.ServiceConnector
import app.listener2.ServiceTask
import app.listener2.UploadChecker
import app.listener2.UploadController
import app.listener2.UploadDatabase
import app.listener2.UploadMonitor
import app.listener2.UploadPolicy
import app.listener2.UploadPreferences
import app.listener2.UploadStore
import app.listener2.UploadWorker
import app.measurement.tasks.MeasurementRunnable
import appstate.LifecycleManagerMap
import billing.PendingRequest
import billing.PlayBillingClient
import billing.ProductEntry
import billing.ResponseResults
import cleanup.DroppedEventsSummary
import com.bumptech.glide.m
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.f0_2
import com.google.android.gms.common.api.internal.o0
import com.google.android.gms.common.internal.h0_2
import com.google.android.gms.internal.play_billing.zzbt
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzie
import com.google.android.gms.measurement.internal.zzw
import com.teltavik.helper.client.entity.LocalInfo
import com.teltavik.helper.utils.BillingManager
import com.to.aboomy.pager2banner.Banner
import guard.ClassGuard
import holders.ResultHolder
import refs.TrackedReference
import sdkcore.RequestKey
import sdkcore.RequestProcessor
import setup.SetupMarker
import java.lang.ref.ReferenceQueue

class DispatchTask : Runnable
{
    // Untyped so one class can carry every kind; its real type is fixed by kind.
    val target: Any
    val kind: Int

    // Nothing checks that target matches kind here; a mismatch surfaces as a cast failure in run.
    constructor(target: Any, kind: Int)
    {
        this.kind = kind
        this.target = target
    }

    // The second parameter is never read; it only selects this overload and kind 14.
    constructor(target: PlayBillingClient, ignoredA: com.google.gson.internal.b_2)
        : this(target as Any, 14)

    constructor(target: UploadWorker, ignoredA: Boolean)
        : this(target as Any, 7)

    constructor(target: ServiceConnector)
        : this(target as Any, 8)

    constructor(target: UploadController, ignoredA: SetupMarker)
        : this(target as Any, 11)

    constructor(target: RequestKey)
        : this(target as Any, 5)

    override fun run()
    {
        when (kind)
        {
            2 -> (target as f0_2).g()

            3 ->
            {
                val f0 = (target as ResultHolder).value as f0_2
                val client = f0.b
                client.disconnect(client.javaClass.name + " disconnecting because it was signed out.")
            }

            4 -> (target as o0).g.l(ConnectionResult(4))

            0 ->
            {
                val banner = target as Banner
                // Advances only while banner.b() is true; otherwise nothing is reposted and the
                // cycle stops until v is posted again.
                if (banner.b())
                {
                    // Example: if Banner.a(banner) returns 3 and o is 1, the limit is 5; moving p
                    // to 4 scrolls with animation and reposts after l, while moving p to 5 jumps
                    // to item 1 without animation and posts v at once.
                    banner.p++
                    if (banner.p == Banner.a(banner) + banner.o + 1)
                    {
                        banner.j = false
                        banner.d.setCurrentItem(banner.o, false)
                        banner.post(banner.v)
                    }
                    else
                    {
                        banner.j = true
                        banner.d.setCurrentItem(banner.p)
                        banner.postDelayed(banner.v, banner.l)
                    }
                }
            }

            1 ->
            {
                val manager = target as m
                manager.c.c(manager)
            }

            6 ->
            {
                // waits on the reference queue until interrupted and releases every collected reference
                val summary = target as DroppedEventsSummary
                while (true)
                {
                    try
                    {
                        // remove() blocks until a reference is enqueued, so this loop occupies its
                        // thread for good.
                        val ref = (summary.queue as ReferenceQueue<*>).remove() as TrackedReference
                        summary.release(ref)
                    }
                    catch (e: java.lang.InterruptedException)
                    {
                        // The interrupt flag is restored before leaving so code above this thread
                        // can still see it.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }

            8 ->
            {
                val m3 = target as ServiceConnector
                val c = m3.client
                // Calls the disconnect callback directly with a component built from the host
                // context, so the client runs its disconnect handling without the platform having
                // reported one.
                c.onServiceDisconnected(ComponentName((c.host as MeasurementHost).context, "com.google.android.gms.measurement.AppMeasurementService"))
            }

            9 ->
            {
                val mRunnable = target as MeasurementRunnable
                val m3 = mRunnable.target as ServiceConnector
                val c = m3.client
                val scheduler = (c.host as MeasurementHost).scheduler
                // The scheduler is checked before posting the connect task to it.
                MeasurementHost.ensureReady(scheduler)
                scheduler.post(ConnectTask(c, 0))
            }

            12 ->
            {
                val zzw = target as zzw
                val o1 = zzw.a
                MeasurementHost.ensureNotNull(o1.batchUploader)
                // The delay comes from the uploadDelay flag read with a null argument and cast to
                // Long.
                o1.batchUploader.schedule(MeasurementFlags.uploadDelay.get(null) as Long)
            }

            10 ->
            {
                val t3 = target as BackgroundEvent
                val w3 = t3.source.monitor as AppStateMonitor
                // Every later step touches worker-thread state, so the thread is checked first.
                w3.checkOnWorkerThread()
                val o1 = w3.host as MeasurementHost
                val logBackground = o1.logger
                MeasurementHost.ensureReady(logBackground)
                logBackground.info.log("Application going to the background")
                val event1 = o1.persistedState
                MeasurementHost.ensureLoaded(event1)
                // The background flag is persisted before inBackground is set on the monitor.
                event1.appBackgrounded.set(true)
                w3.checkOnWorkerThread()
                w3.inBackground = true
                val manifest = o1.config
                // With session tracking on, the session is updated with the event's elapsed time
                // and its timer cancelled.
                if (!manifest.isSessionTrackingDisabled())
                {
                    val params = t3.elapsedTime
                    val core = w3.sessionTracker
                    core.update(params, false, false)
                    core.timer.cancel()
                }

                val settings1 = o1.logger
                MeasurementHost.ensureReady(settings1)
                settings1.debug.logValue(t3.timestamp, "Application backgrounded at: timestamp_millis")

                val config = o1.eventManager
                MeasurementHost.ensureActive(config)
                config.checkOnWorkerThread()
                config.checkInitialized()
                val installSettings = config.host as MeasurementHost
                val settings2 = installSettings.serviceClient()
                settings2.checkOnWorkerThread()
                settings2.checkInitialized()
                var versionSupported = true
                // Without a remote service the metadata is always sent; with one, only when
                // utils.serviceVersion() is at least 242600.
                if (settings2.usesRemoteService())
                {
                    val utils = (settings2.host as MeasurementHost).utils
                    MeasurementHost.ensureLoaded(utils)
                    versionSupported = utils.serviceVersion() >= 242600
                }
                if (versionSupported)
                {
                    val settings3 = installSettings.serviceClient()
                    settings3.checkOnWorkerThread()
                    settings3.checkInitialized()
                    val c = settings3.buildAppMetadata(true)
                    // App metadata built with true is handed to the service client and runs once
                    // it is connected.
                    settings3.runWhenConnected(ServiceTask(settings3, c, 2))
                }

                if (manifest.isEnabled(
                        null as String?, MeasurementFlags.batchUploadEnabled
                    )
                )
                {
                    val eventReceiver = o1.utils
                    MeasurementHost.ensureLoaded(eventReceiver)
                    // A debug override for this package shortens the delay to 1000 ms; otherwise
                    // the package's configured batchUploadLatency is used.
                    val millis = if (eventReceiver.hasDebugOverride(
                            o1.context.packageName, manifest.debugTarget
                        )
                    )
                    {
                        1000L
                    }
                    else
                    {
                        manifest.getLong(o1.context.packageName, MeasurementFlags.batchUploadLatency)
                    }

                    MeasurementHost.ensureReady(settings1)
                    settings1.verbose.logValue(millis, "[sgtm] Scheduling batch upload with minimum latency in millis")

                    MeasurementHost.ensureNotNull(o1.batchUploader)
                    o1.batchUploader.schedule(millis)
                }
            }

            13 ->
            {
                val installSettings = target as MeasurementHost
                val appContext = installSettings.utils
                MeasurementHost.ensureLoaded(appContext)
                appContext.checkOnWorkerThread()
                // Only an eligibility value of exactly 1 proceeds; any other value just logs a
                // warning.
                if (appContext.triggerEligibility() == 1L)
                {
                    val custom = installSettings.eventManager
                    MeasurementHost.ensureActive(custom)
                    custom.checkOnWorkerThread()
                    val tracker = custom.pendingTask
                    // A task still pending is cancelled before a new MeasurementTask starts on its
                    // own thread, so two do not run at once.
                    tracker?.cancel()

                    MeasurementHost.ensureActive(custom)
                    Thread(MeasurementTask(custom, 3)).start()
                }
                else
                {
                    val settings = installSettings.logger
                    MeasurementHost.ensureReady(settings)
                    settings.warn.log("registerTrigger called but app not eligible")
                }
            }

            5 ->
            {
                val s0 = target as RequestKey
                // Checks whether ClassGuard has disabled this DispatchTask, not the RequestKey; if
                // it has, the request is skipped silently.
                if (!ClassGuard.isDisabled(this))
                {
                    try
                    {
                        RequestProcessor.handle(s0)
                    }
                    catch (throwable: Throwable)
                    {
                        // Any throwable from the request, including errors, goes to ClassGuard
                        // rather than out of run.
                        ClassGuard.handleThrowable(throwable, this)
                    }
                }
            }

            7 ->
            {
                val b = target as UploadWorker
                val n4 = b.controller as UploadController
                n4.resumeUploads()
            }

            11 ->
            {
                val n4 = target as UploadController
                // Building the components below must happen on the controller's worker thread.
                n4.scheduler().checkOnWorkerThread()
                n4.monitor = UploadMonitor(n4)
                val database = UploadDatabase(n4)
                // Each component is initialized before it is stored on the controller, in this
                // order, ending with the worker.
                database.initialize()
                n4.database = database
                val config = n4.config()
                val provider = n4.configProvider
                h0_2.g(provider)
                config.configProvider = provider
                val preferences = UploadPreferences(n4)
                preferences.initialize()
                n4.preferences = preferences
                val store = UploadStore(n4)
                store.initialize()
                n4.store = store
                val checker = UploadChecker(n4, 1)
                checker.initialize()
                n4.checker = checker
                val policy = UploadPolicy(n4)
                policy.initialize()
                n4.policy = policy
                n4.worker = UploadWorker(n4)
                // A count mismatch is only logged; the controller is still marked initialized
                // below.
                if (n4.initializedComponents != n4.expectedComponents)
                {
                    val settings = n4.logger()
                    val i = n4.initializedComponents
                    val numReceiversExpected = n4.expectedComponents
                    settings.error.logValues("Not all upload components initialized", i, numReceiversExpected)
                }
                n4.initialized.set(true)
                n4.logger().verbose.log("UploadController is now fully initialized")
                n4.scheduler().checkOnWorkerThread()
                val c5 = n4.database
                UploadController.ensureInitialized(c5)
                c5.prepare()
                val c6 = n4.database
                UploadController.ensureInitialized(c6)
                c6.checkOnWorkerThread()
                c6.checkInitialized()
                if (c6.hasDatabase())
                {
                    val maxAge = MeasurementFlags.triggerUriMaxAge
                    // A maxAge of zero turns the cleanup off.
                    if ((maxAge.get(null) as Long) != 0L)
                    {
                        val db = c6.openDatabase()
                        val o1 = c6.host as MeasurementHost
                        val args = arrayOf(System.currentTimeMillis().toString(),
                            maxAge.get(null).toString())

                        // Deletes rows whose timestamp is more than maxAge away from now in either
                        // direction; with now 10000 and maxAge 3000, rows at 6000 and 14000 go
                        // while 8000 stays.
                        val deleted = db.delete("trigger_uris",
                            "abs(timestamp_millis - ?) > cast(? as integer)",
                            args)

                        if (deleted > 0)
                        {
                            val logger = o1.logger
                            MeasurementHost.ensureReady(logger)
                            logger.verbose.logValue(deleted,
                                "Deleted stale trigger uris. rowsDeleted")
                        }
                    }
                }

                // initTime is written only while it is zero, so the first start's time is kept on
                // later starts.
                if (n4.preferences.initTime.get() == 0L)
                {
                    val d1 = n4.preferences.initTime
                    d1.set(System.currentTimeMillis())
                }
                // Uploads resume only after every step above has run.
                n4.resumeUploads()
            }

            14 ->
            {
                val bGTask = target as PlayBillingClient

                val k = ResponseResults.timeoutResult
                // The failure is reported with the timeout result from ResponseResults before the
                // product list is read.
                bGTask.reportFailure(7, zzie.EXECUTE_ASYNC_TIMEOUT, k)

                val products = zzbt.zzk<ProductEntry>()
                zzbt.zzk<Any>()
                // The caches are filled only when the result code is 0 and a product list came
                // back.
                if (k != null && k.code == 0 && products != null)
                {
                    for (product in products)
                    {
                        BillingManager.productTypes[product.productId] = product
                        // A null names() or name field is stored as empty, and each productId
                        // overwrites any earlier entry in both caches.
                        val localName = product.names()?.localName ?: ""
                        val productName = product.names()?.productName ?: ""
                        BillingManager.productCache[product.productId] = LocalInfo(localName, productName)
                    }
                }
            }

            15 ->
            {
                val lifecycleManagerMap = target as LifecycleManagerMap
                try
                {
                    (lifecycleManagerMap.client as PlayBillingClient).stateListener.onDisconnected()
                }
                catch (e: Throwable)
                {
                    // A throwable from the listener is logged under the tag "BillingClient" and
                    // not rethrown.
                    zzc.zzo("BillingClient", "Exception calling onBillingServiceDisconnected.", e)
                }
            }

            else ->
            {
                // Every kind without its own branch ends up here.
                val r = target as PendingRequest
                // The client's state is set to 0 before the timeout result is reported and the
                // request is completed with it.
                r.client.setState(0)
                val k = ResponseResults.timeoutResult
                r.client.reportResult(r.payload, zzie.EXECUTE_ASYNC_TIMEOUT, k)
                r.complete(k)
            }
        }
    }
}
