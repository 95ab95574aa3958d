package androidx.privacysandbox.ads.adservices.java.internal

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.concurrent.futures.CallbackToFutureAdapter
import appstate.LifecycleManagerMap
import async.DeferredValue
import billing.ProductParams
import billing.StoreProduct
import billing.SubscriptionOffer
import billing.UpdateParamsBuilder
import billingflow.FlowParamsBuilder
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.android.gms.internal.play_billing.zzbg
import com.hjq.http.model.CallProxy
import com.hjq.http.request.HttpRequest
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.ProductResult
import com.teltavik.helper.client.request.OriginalPayRequest
import com.teltavik.helper.component.BookDescActivity
import com.teltavik.helper.utils.BillingManager
import com.teltavik.helper.utils.ToastRunnable
import com.teltavik.helper.utils.AppSessionUtils
import dropped.EventReason
import eventstore.EventMetadata
import eventstore.SqliteEventStore
import eventstore.StoreFunction
import eventstore.StoredEvent
import files.FileCallback
import guard.ClassGuard
import java.io.File
import loader.CoverLoader
import priority.Priority
import sdk.SdkCore
import sdk.UserSettings
import settings.AppSettings
import startup.StartupTask
import sync.TaskSource
import transport.EventContext
import upload.StoreHolder
import worker.ChildTask
import worker.ParentTask

/**
 * One class serves several callback interfaces. kind picks the branch where an interface has more
 * than one use, and owner and payload are cast to whatever that branch expects, so a mismatched
 * pair fails with ClassCastException only when the callback runs.
 */
class a_2(
    val kind: Int,
    val owner: Any?,
    val payload: Any?,
) : CallbackToFutureAdapter.Resolver<Any?>,
    TaskSource,
    CallProxy.Factory,
    OriginalPayRequest.OnOrderIdCallback,
    StoreFunction,
    LinkInteractionListener,
    FileCallback {

    /**
     * input must be the SQLiteDatabase; owner and payload depend on kind.
     */
    override fun apply(input: Any?): Any? {
        when (kind) {
            // Kind 5 runs the statement passed in payload, then drops every event that has reached
            // 16 attempts.
            5 -> {
                val (stmt, store) =
                    payload as String to owner as SqliteEventStore
                val db = input as SQLiteDatabase
                db.compileStatement(stmt)
                    .execute()
                // Counts are read per transport before the delete below, so each dropped event is
                // recorded once under MAX_RETRIES_REACHED; deleting first would leave nothing to
                // count.
                db.rawQuery(
                    "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name",
                    null
                ).use { it ->
                    while (it.moveToNext()) {
                        store.recordDropped(
                            it.getInt(
                                0
                            ).toLong(),
                            EventReason.MAX_RETRIES_REACHED,
                            it.getString(
                                1
                            )
                        )
                    }
                }
                // Uses the same num_attempts >= 16 bound as the count above; changing one without
                // the other makes the recorded drops disagree with the rows removed.
                db.compileStatement(
                    "DELETE FROM events WHERE num_attempts >= 16"
                ).execute()
                return null
            }

            else -> {
                // Any other kind loads a batch for the query's own priority, then fills the
                // remaining room from the other priorities.
                val (store, query) =
                    owner as SqliteEventStore to payload as EventContext
                val db = input as SQLiteDatabase
                val events =
                    store.loadEvents(db, query, store.config.batchSize)
                // Priorities are visited in enum order, skipping the one already loaded. Example:
                // batchSize 10 with 7 loaded leaves capacity 3 for the next priority; once
                // capacity reaches 0 the loop stops.
                for (type in Priority.values()) {
                    if (type != query.priority) {
                        val len = events.size
                        val capacity =
                            store.config.batchSize - len
                        if (capacity <= 0) { break }
                        events.addAll(
                            store.loadEvents(
                                db,
                                query.withPriority(type),
                                capacity
                            )
                        )
                    }
                }
                val metadataBuilder =
                    mutableMapOf<Long, MutableSet<EventMetadata>>()
                // Builds a clause such as "event_id IN (3,8,12)" from the loaded ids, so all
                // metadata comes back in one query rather than one per event.
                val sb = StringBuilder(
                    "event_id IN ("
                )

                for (i in events.indices) {
                    sb.append(
                        (events[i] as StoredEvent).id
                    )
                    if (i < events.size - 1) {
                        sb.append(
                            ","
                        )
                    }
                }
                sb.append(")")
                db.query(
                    "event_metadata",
                    arrayOf(
                        "event_id",
                        "name",
                        "value"
                    ),
                    sb.toString(),
                    null, null, null, null
                ).use { cursor ->
                    while (cursor.moveToNext()) {
                        val eventId =
                            cursor.getLong(0)
                        val name =
                            cursor.getString(
                                1
                            )
                        val value =
                            cursor.getString(
                                2
                            )
                        // Groups metadata rows by event id; the HashSet collapses repeated
                        // name/value pairs for the same event.
                        metadataBuilder
                            .getOrPut(
                                eventId
                            ) {
                                HashSet()
                            }
                            .add(
                                EventMetadata(
                                    name,
                                    value
                                )
                            )
                    }
                }
                // Events are replaced in place through the iterator, so the list keeps its order
                // and size; events with no metadata rows are left as loaded.
                val iterator =
                    events.listIterator()
                while (iterator.hasNext()) {
                    val event =
                        iterator.next()
                    if (metadataBuilder.containsKey(
                            event.id
                        )
                    ) {
                        val newBuilder =
                            event.content.toBuilder()
                        val metadataSet =
                            metadataBuilder[
                                event.id
                            ]
                                ?: emptySet()
                        for (meta in metadataSet) {
                            newBuilder.addMetadata(meta.name, meta.value)
                        }
                        // The id and context stay the same; only the content gains the metadata.
                        iterator.set(
                            StoredEvent(
                                event.id,
                                event.context,
                                newBuilder.build()
                            )
                        )
                    }
                }
                return events
            }
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? =
        CoroutineAdapterKt.a(owner as DeferredValue, payload, completer)


    /**
     * parent and file are set before onDone runs, so the callback sees both; a null onDone is
     * skipped.
     */
    override fun onFileReceived(file: File) {
        (owner as ChildTask).run {
            parent = payload as ParentTask
            this.file = file
            onDone?.run()
        }
    }

    override fun create(): CallProxy =
        HttpRequest.d(owner as HttpRequest, payload)


    /**
     * Kind 1 deletes the given event ids; any other kind records dropped counts per key.
     */
    override fun execute(): Any? {
        when (kind) {
            1 -> {
                val store =
                    (owner as StoreHolder).eventStore as SqliteEventStore
                val iterable =
                    payload as Iterable<Long>
                // An empty id set skips the delete, so no statement is compiled for it.
                if (iterable.iterator().hasNext()) {
                    val statement =
                        "DELETE FROM events WHERE _id in " +
                            SqliteEventStore.toInClause(
                                iterable
                            )
                    store.getDatabase().compileStatement(
                        statement
                    ).execute()
                }

                return null
            }

            else -> {
                val holder =
                    owner as StoreHolder
                val counts =
                    payload as HashMap<String, Int>
                // Each map entry becomes one dropped-count record under its key with reason
                // INVALID_PAYLOD.
                for (entry in counts.entries) {
                    (holder.metricsCounter as SqliteEventStore).recordDropped(
                        entry.value.toLong(),
                        EventReason.INVALID_PAYLOD,
                        entry.key
                    )
                }
                return null
            }
        }
    }

    override fun onClick(it: LinkAnnotation) {
        CoverLoader.openLink(owner as BookDescActivity, payload as String)
    }

    /**
     * Start-up work runs only when neither StartupTask nor UserSettings is disabled in ClassGuard,
     * the settings flag is on and the user setting reads true. A null settings counts as off.
     */
    fun initializeAds() {
        val appId =
            payload as String
        if (!ClassGuard.isDisabled(
                StartupTask::class.java
            )
        ) {
            val settings =
                owner as AppSettings?
            try {
                val isEnabled: Boolean =
                    settings?.featureEnabled
                        ?: false
                // Stays false when UserSettings is disabled or loading it throws, which keeps the
                // start-up work from running.
                var psdaBootstrapped = false
                if (!ClassGuard.isDisabled(
                        UserSettings::class.java
                    )
                ) {
                    // Errors here are handed to ClassGuard under UserSettings, so they do not
                    // reach the outer catch.
                    try {
                        UserSettings.instance.ensureLoaded()
                        psdaBootstrapped =
                            UserSettings.featureSetting.getValue()
                    } catch (error: Throwable) {
                        ClassGuard.handle(
                            error,
                            UserSettings::class.java
                        )
                    }
                }
                if (isEnabled &&
                    psdaBootstrapped
                ) {
                    val task = StartupTask.instance
                    if (!ClassGuard.isDisabled(
                            task
                        )
                    ) {
                        try {
                            // Runs the start-up work only once per process.
                            if (!StartupTask.started) {
                                // The flag is set before the task is submitted, so a later call
                                // does not submit it again.
                                StartupTask.started =
                                    true
                                SdkCore.getExecutor()
                                    .execute(
                                        ToastRunnable(
                                            appId,
                                            2
                                        )
                                    )
                            }
                        } catch (error: Throwable) {
                            ClassGuard.handle(
                                error,
                                task
                            )
                        }
                    }
                }
            } catch (outerError: Throwable) {
                // Any other failure is reported against StartupTask's class and is not rethrown to
                // the caller.
                ClassGuard.handle(
                    outerError,
                    StartupTask::class.java
                )
            }
        }
    }

    /**
     * Called once the order id is known. owner is the Activity that hosts the billing flow and
     * payload is the payment being bought.
     */
    override fun onQueryOrderIdSuccess(orderId: String) {
        val (activity, intent) =
            owner as Activity to payload as ProductResult.Payment
        run pay@{
            try {
                val productId =
                    intent.productId
                // Stored before the checks below, so it stays set even when the product lookup
                // fails.
                BillingManager.pendingPayment =
                    intent
                val detailsMap =
                    BillingManager.productTypes

                // No product details are loaded at all: show the failure toast, dispose the
                // callbacks and stop without launching a flow.
                if (detailsMap.isEmpty()) {
                    val errorMessage =
                        AppSessionUtils.getLocalizedString(
                            R.string.tx_pay_fail_tips
                        )
                    // The toast is skipped when the localized text contains "IOException:
                    // Canceled".
                    if (!errorMessage.contains(
                            "IOException: Canceled"
                        )
                    ) {
                        ThreadUtils.runOnUiThread(
                            ToastRunnable(
                                errorMessage,
                                0
                            )
                        )
                    }
                    BillingManager.disposeCallbacks()
                    return@pay
                }

                val details =
                    detailsMap
                        .get(productId)
                // Same handling when details exist but none match this product id.
                if (details == null) {
                    val errorMessage =
                        AppSessionUtils.getLocalizedString(
                            R.string.tx_pay_fail_tips
                        )
                    if (!errorMessage.contains(
                            "IOException: Canceled"
                        )
                    ) {
                        ThreadUtils.runOnUiThread(
                            ToastRunnable(
                                errorMessage,
                                0
                            )
                        )
                    }
                    BillingManager.disposeCallbacks()
                    return@pay
                }

                val tokenList =
                    details.offers
                val eventLabel =
                    R.string
                        .purchase_click
                // The purchase-click event carries the user id, or an empty string when there is
                // no account. It is sent before the flow launches, so it is counted even if
                // launching fails.
                val adjustEvent =
                    AdjustEvent(
                        Utils.getApp()
                            .getString(
                                eventLabel
                            )
                    )
                val user =
                    AppSessionUtils.getUserAccount()
                val userIdString =
                    user?.userId ?: ""
                adjustEvent.addCallbackParameter(
                    "userId",
                    userIdString.toString()
                )
                Adjust.trackEvent(
                    adjustEvent
                )

                val productDetailsParams: List<ProductParams> =
                    if (details.productType == "subs") {
                        val tokenString =
                            if (tokenList != null &&
                                tokenList.size > 0
                            ) {
                                (tokenList[
                                    0
                                ] as SubscriptionOffer)
                                    .offerToken
                            } else {
                                ""
                            }
                        val builder =
                            LifecycleManagerMap()
                                .apply {
                                    first =
                                        details
                                    if (details.defaultOffer() != null &&
                                        details.defaultOffer().offerToken !=
                                        null
                                    ) {
                                        second =
                                            details.defaultOffer().offerToken
                                    }
                                    if (TextUtils.isEmpty(
                                            tokenString
                                        )
                                    ) {
                                        throw IllegalArgumentException(
                                            "offerToken can not be empty"
                                        )
                                    }
                                    // This overwrites any default offer token set above, so the
                                    // first offer's token is the one used.
                                    second =
                                        tokenString
                                }
                        zzbg.zzc(
                            builder.first as StoreProduct,
                            "ProductDetails is required for constructing ProductDetailsParams."
                        )
                        listOf(
                            ProductParams(
                                builder
                            )
                        )
                    } else {
                        // Other product types use the default offer token only when one exists and
                        // never throw for a missing token.
                        val builder =
                            LifecycleManagerMap()
                                .apply {
                                    first =
                                        details
                                    if (details.defaultOffer() != null &&
                                        details.defaultOffer().offerToken !=
                                        null
                                    ) {
                                        second =
                                            details.defaultOffer().offerToken
                                    }
                                }
                        zzbg.zzc(
                            builder.first as StoreProduct,
                            "ProductDetails is required for constructing ProductDetailsParams."
                        )
                        listOf(
                            ProductParams(
                                builder
                            )
                        )
                    }

                val flowParams =
                    FlowParamsBuilder()
                        .apply {
                            updateParams =
                                UpdateParamsBuilder().apply {
                                    enabled = true
                                }
                            productParamsList =
                                ArrayList(productDetailsParams)
                            // The order id is passed as the account id, linking the purchase to
                            // that order.
                            accountId =
                                orderId
                            offerPersonalized =
                                true
                        }
                        .build()

                BillingManager.getBillingClient()
                    .launchBillingFlow(
                        activity,
                        flowParams
                    )

            } catch (e: Exception) {
                // Any failure, including an empty offer token, is only printed here.
                e.printStackTrace()
                return@pay
            }
        }
    }
}
