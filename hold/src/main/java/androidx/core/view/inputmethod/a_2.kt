package androidx.core.view.inputmethod

import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Canvas
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.core.view.accessibility.AccessibilityViewCommand
import backend.TransportConfig
import backend.UploadRequest
import backend.UploadResponse
import callbacks.ResultHandler
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.encoders.EncodingException
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.gson.internal.o
import com.hjq.http.model.CallProxy
import com.hjq.http.request.DownloadRequest
import com.hjq.http.request.HttpRequest
import com.blankj.utilcode.util.KeyboardUtils
import com.teltavik.helper.client.bean.BaseWrapListBean
import com.teltavik.helper.client.bean.UnlockItemList
import com.teltavik.helper.client.request.BaseRequest
import com.teltavik.helper.client.request.BookAutoUnlockListRequest
import com.teltavik.helper.client.request.BookDescRequest
import com.teltavik.helper.client.request.MultiUnlockRequest
import com.teltavik.helper.client.request.ReadSuggestRequest
import com.teltavik.helper.client.request.RecommendListRequest
import com.teltavik.helper.component.AutoStyleCodeUI
import com.teltavik.helper.component.BookDescActivity
import com.teltavik.helper.component.BuyComposeDialogUI
import com.teltavik.helper.component.DataListsActivity
import com.teltavik.helper.component.MultiUnlockDialogUI
import com.teltavik.helper.component.PolicyServiceUI
import com.teltavik.helper.component.ReadSuggestActivity
import com.teltavik.helper.component.RecommendComposeDialogUI
import com.teltavik.helper.component.ResetPwdConversationUI
import com.teltavik.helper.utils.AppSessionUtils
import app.ui.BookDescHandler
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import metrics.DroppedEventCounts
import metrics.EventReason
import persistence.SqliteEventStore
import reflection.ReflectionSupport
import response.JsonStreamReader
import runtime.EventRecord
import scheduling.ContextCleaner
import scheduling.DroppedEventsSummary
import scheduling.StoreHolder
import synchronization.TaskSource
import tasks.Awaitable
import tasks.Task
import tasks.TaskListener

/**
 * One adapter object serves many single-method interfaces. Where a method covers several target
 * types, kind picks the branch. A kind paired with the wrong target type fails with
 * ClassCastException on the cast.
 */
public class a_2(public val target: Any, public val kind: Int) :
    InputConnectionCompat.OnCommitContentListener,
    TaskSource,
    AccessibilityViewCommand,
    CanvasCompat.CanvasOperation,
    Deferred.DeferredHandler<Any>,
    TaskListener,
    o,
    CallProxy.Factory,
    ActivityResultCallback<ActivityResult>,
    BookAutoUnlockListRequest.OnAutoUnlockItemCallback,
    BookDescRequest.OnMayLikeCallback,
    BaseRequest.OnCallback,
    MultiUnlockRequest.OnMultiCallback,
    LinkInteractionListener,
    ReadSuggestRequest.OnCallback,
    RecommendListRequest.OnCallback,
    KeyboardUtils.OnSoftInputChangedListener {
  /**
   * Kinds 10, 11 and 12 are matched exactly. Every other kind treats target as an Awaitable.
   */
  public override fun await(task: Task): Any? {
    when (kind) {
      10 -> return SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
      11 -> return Utils.a(target as CountDownLatch, task)
      12 -> return CrashlyticsWorker.d(target as Runnable, task)
      else -> return CrashlyticsWorker.e(target as Awaitable<*>, task)
    }
  }

  @Throws(IOException::class)
  public fun sendRequest(input: Any): UploadResponse {
    val request: UploadRequest = input as UploadRequest
    val backend: TransportConfig = target as TransportConfig
    val url: URL = request.url
    if (Log.isLoggable(com.bumptech.glide.c.k("CctTransportBackend"), Log.INFO)) {
      String.format("Making request to: %s", url)
    }
    val httpURLConnection: HttpURLConnection =
        url.openConnection() as HttpURLConnection
    httpURLConnection.setConnectTimeout(30_000)
    httpURLConnection.setReadTimeout(backend.readTimeout)
    httpURLConnection.setDoOutput(true)
    // Redirects are not followed here, so a 301, 302 or 307 reaches the check below and its
    // Location is returned to the caller.
    httpURLConnection.setInstanceFollowRedirects(false)
    httpURLConnection.setRequestMethod("POST")
    httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
    httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
    httpURLConnection.setRequestProperty("Content-Type", "application/json")
    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
    val apiKey: String? = request.apiKey
    // The key header is only sent when the request carries one.
    if (apiKey != null) {
      httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
    }
    try {
      val outputStream: OutputStream = httpURLConnection.getOutputStream()
      try {
        // The gzip stream is closed before the connection's stream so its trailer is written into
        // a still-open output.
        val gZIPOutputStream: GZIPOutputStream = GZIPOutputStream(outputStream)
        try {
          backend.encoder.encode(request.body, BufferedWriter(OutputStreamWriter(gZIPOutputStream)))
        } finally {
          gZIPOutputStream.close()
        }
      } finally {
        outputStream.close()
      }
    } catch (exception: ConnectException) {
      com.bumptech.glide.c.k("CctTransportBackend")
      return UploadResponse(500, null, 0L)
    } catch (exception: UnknownHostException) {
      com.bumptech.glide.c.k("CctTransportBackend")
      return UploadResponse(500, null, 0L)
    } catch (exception: EncodingException) {
      com.bumptech.glide.c.k("CctTransportBackend")
      return UploadResponse(400, null, 0L)
    } catch (exception: IOException) {
      com.bumptech.glide.c.k("CctTransportBackend")
      return UploadResponse(400, null, 0L)
    }
    val responseCode: Int = httpURLConnection.getResponseCode()
    if (Log.isLoggable(com.bumptech.glide.c.k("CctTransportBackend"), Log.INFO)) {
      String.format("Status Code: %d", responseCode)
    }
    com.bumptech.glide.c.g("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"))
    com.bumptech.glide.c.g(
        "CctTransportBackend",
        "Content-Encoding: %s",
        httpURLConnection.getHeaderField("Content-Encoding"))
    if (responseCode == HttpURLConnection.HTTP_MOVED_PERM ||
        responseCode == HttpURLConnection.HTTP_MOVED_TEMP ||
        responseCode == 307) {
      val headerField: String? = httpURLConnection.getHeaderField("Location")
      // A missing or malformed Location header makes URL throw MalformedURLException. That is an
      // IOException and goes to the caller.
      return UploadResponse(responseCode, URL(headerField), 0L)
    }
    // Any status other than 200, including other 2xx codes, returns without reading the body and
    // with a wait of 0.
    if (responseCode != HttpURLConnection.HTTP_OK) {
      return UploadResponse(responseCode, null, 0L)
    }
    val inputStream: InputStream = httpURLConnection.getInputStream()
    try {
      val inputStream2: InputStream =
          if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding"))
              GZIPInputStream(inputStream)
              else
              inputStream
      try {
        val waitMillis: Long =
            JsonStreamReader.parse(
                BufferedReader(InputStreamReader(inputStream2))).waitMillis
        return UploadResponse(responseCode, null, waitMillis)
      } finally {
        inputStream2.close()
      }
    } finally {
      inputStream.close()
    }
  }

  /**
   * Kind 14 calls a no-args constructor. Any other kind passes a Class to the allocator. Every
   * failure is rethrown as RuntimeException.
   */
  public override fun construct(): Any {
    val owner: Any = target
    when (kind) {
      14 -> {
        val constructor: Constructor<*> =
            owner as Constructor<*>
        try {
          return constructor.newInstance()
        } catch (e: InstantiationException) {
          throw RuntimeException(
              "Failed to invoke constructor '" +
                  ReflectionSupport.constructorToString(constructor) +
                  "' with no args",
              e)
        } catch (e: InvocationTargetException) {
          // The constructor's own exception is attached as the cause, not the reflective wrapper.
          throw RuntimeException(
              "Failed to invoke constructor '" +
                  ReflectionSupport.constructorToString(constructor) +
                  "' with no args",
              e.cause)
        } catch (e: IllegalAccessException) {
          throw RuntimeException(
              "Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
              e)
        }
      }
      else -> {
        val type: Class<*> = owner as Class<*>
        try {
          return com.google.gson.internal.w.a.a(type)
        } catch (e: Exception) {
          throw RuntimeException(
              "Unable to create instance of " + type +
                  ". Registering an InstanceCreator or a TypeAdapter for this type" +
                  ", or adding a no-args constructor may fix this problem.", e)
        }
      }
    }
  }

  public override fun create(): CallProxy {
    // Kind 16 wraps a DownloadRequest. Every other kind wraps an HttpRequest.
    if (kind == 16) {
      return DownloadRequest.f(target as DownloadRequest)
    } else {
      return HttpRequest.c(target as HttpRequest)
    }
  }

  /**
   * Kind 1 clears the dropped-event table and stamps the upload time. Kind 2 reads the dropped
   * counts, kind 3 deletes old events, and any other kind reschedules contexts that still have
   * events.
   */
  public override fun execute(): Any? {
    val owner: Any = target
    when (kind) {
      1 -> {
        val store: SqliteEventStore = (owner as StoreHolder).store as SqliteEventStore
        val database: SQLiteDatabase = store.getDatabase()
        // Both statements commit together. If either throws, endTransaction runs without
        // setTransactionSuccessful and rolls both back.
        database.beginTransaction()
        try {
          database.compileStatement("DELETE FROM log_event_dropped").execute()
          database
              .compileStatement(
                  "UPDATE global_log_event_state SET last_metrics_upload_ms=" +
                      store.clock.getTime())
              .execute()
          database.setTransactionSuccessful()
        } finally {
          database.endTransaction()
        }
        return null
      }
      2 -> {
        val store: SqliteEventStore = owner as SqliteEventStore
        val summary: DroppedEventsSummary = DroppedEventsSummary()
        summary.timeWindow = null
        summary.sourceMetrics = ArrayList()
        summary.globalMetrics = null
        summary.appNamespace = ""
        val hashMap: HashMap<Any?, Any?> = HashMap()
        val sQLiteDatabase: SQLiteDatabase = store.getDatabase()
        sQLiteDatabase.beginTransaction()
        try {
          val droppedEventCounts: DroppedEventCounts =
              SqliteEventStore.withCursor(
                  sQLiteDatabase
                      .rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                  androidx.transition.a_2(store, hashMap, 5, summary))
                  as DroppedEventCounts
          sQLiteDatabase.setTransactionSuccessful()
          return droppedEventCounts
        } finally {
          sQLiteDatabase.endTransaction()
        }
      }
      3 -> {
        val store: SqliteEventStore = owner as SqliteEventStore
        // Example: a time of 1_000_000 and a maxEventAge of 600_000 give a cutoff of 400_000. An
        // event stamped exactly 400_000 is kept, because both queries use a strict less-than.
        val cutoff: Long = store.clock.getTime() - store.config.maxEventAge
        val sQLiteDatabase: SQLiteDatabase = store.getDatabase()
        sQLiteDatabase.beginTransaction()
        try {
          // The same argument array feeds the count and the delete, so both see one cutoff value.
          val strArray: Array<String> = arrayOf<String>(java.lang.String.valueOf(cutoff))
          val cursor: Cursor =
              sQLiteDatabase.rawQuery(
                  "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                  strArray)
          try {
            // Drops are recorded per transport before the rows go. Because this is inside the
            // transaction, counts and deletion commit or roll back together.
            while (cursor.moveToNext()) {
              store.recordDroppedEvents(cursor.getInt(0), EventReason.MESSAGE_TOO_OLD, cursor.getString(1))
            }
          } finally {
            cursor.close()
          }
          val numberDeleted: Int = sQLiteDatabase.delete("events", "timestamp_ms < ?", strArray)
          sQLiteDatabase.setTransactionSuccessful()
          // Returns the number of event rows deleted, which is 0 when none are older than the
          // cutoff.
          return Integer.valueOf(numberDeleted)
        } finally {
          sQLiteDatabase.endTransaction()
        }
      }
      else -> {
        val cleaner: ContextCleaner = owner as ContextCleaner
        val database: SQLiteDatabase = (cleaner.store as SqliteEventStore).getDatabase()
        database.beginTransaction()
        val list: List<EventRecord>
        try {
          list =
              SqliteEventStore.withCursor(
                  database.rawQuery(
                      "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                      arrayOf<String>()),
                  com.google.gson.internal.b_2(14))
                  as List<EventRecord>
          database.setTransactionSuccessful()
        } finally {
          database.endTransaction()
        }
        // Scheduling runs after the transaction has ended, so scheduler work never runs inside it.
        // DISTINCT makes each context appear once, however many events it has.
        for (context: EventRecord in list) {
          cleaner.scheduler.schedule(context, 1, false)
        }
        return null
      }
    }
  }

  public override fun handle(provider: Provider<Any>) {
    // Kind 8 targets the native-component proxy. Any other kind targets a remote-config listener.
    if (kind == 8) {
      CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
    } else {
      RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
    }
  }

  public override fun onActivityResult(result: ActivityResult) {
    (target as ResultHandler).invoke(result)
  }

  public override fun onClick(it: LinkAnnotation) {
    val owner: Any = target
    // The state value must be a non-null Boolean, or the cast throws.
    val booleanValue: Boolean = (owner as PolicyServiceUI).isLoginState.value as Boolean
    val intent = Intent(owner, DataListsActivity::class.java)
    intent.putExtra("IS_LOGIN_PARAM_FLAG", booleanValue)
    owner.startActivity(intent)
  }

  public override fun onCommitContent(
      inputContentInfo: InputContentInfoCompat,
      flags: Int,
      opts: Bundle?,
  ): Boolean {
    return InputConnectionCompat.a(target as View,
        inputContentInfo,
        flags,
        opts)
  }

  public override fun onLoadListSuccess(list: List<UnlockItemList>?) {
    // A null or empty result leaves the current list as it was.
    if (list != null && list.isNotEmpty()) {
      val owner: Any = target
      (owner as MultiUnlockDialogUI).unlockList().clear()
      (owner as MultiUnlockDialogUI).unlockList().addAll(list)
    }
  }

  public override fun onLoadSuccess(list: List<UnlockItemList>?) {
    // A null list throws. Each item is switched on and saved to the session before the displayed
    // list is replaced.
    val unlockItemList: List<UnlockItemList> = list!!
    for (item: UnlockItemList in unlockItemList) {
      item.setSwitchState(true)
      AppSessionUtils.setAutoUnlock(item.getBookId(), true)
    }
    (target as AutoStyleCodeUI).autoUnlockList().clear()
    (target as AutoStyleCodeUI).autoUnlockList().addAll(unlockItemList)
  }

  public override fun onRefresh() {
    // The state is flipped on every call so observers always see a change. The callback is
    // optional.
    val current: Boolean = (target as BuyComposeDialogUI).refreshState.value as Boolean
    (target as BuyComposeDialogUI).refreshState.value = current.not()
    (target as BuyComposeDialogUI).refreshCallback?.invoke()
  }

  public override fun onReturnResult() {
    (target as ReadSuggestActivity).finish()
  }

  public override fun onSoftInputChanged(height: Int) {
    val owner: Any = target
    // The keyboard counts as visible only when the height is positive and KeyboardUtils also
    // reports it shown.
    val flag: Boolean =
        height > 0 &&
            KeyboardUtils.isSoftInputVisible(owner as ResetPwdConversationUI)
    (owner as ResetPwdConversationUI).softInputVisibleState.value = flag
  }

  public override fun onSuccess(bean: BaseWrapListBean<*>) {
    // Null items become an empty list, so the handler always receives a list.
    val list: List<*> =
        bean.items as List<*>? ?: ArrayList<Any?>()
    (target as BookDescHandler).invoke(list)
  }

  public override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
    return BottomSheetDragHandleView.a(target as BottomSheetDragHandleView,
        view,
        arguments)
  }

  public override fun returnLists(list: List<*>?) {
    val owner: Any = target
    ((owner as RecommendComposeDialogUI).recommendListState.value as SnapshotStateList<Any?>)
        .clear()
    val value: SnapshotStateList<Any?> =
        (owner as RecommendComposeDialogUI).recommendListState.value as SnapshotStateList<Any?>
    // The list is cleared before this line, so a null result still empties it before throwing.
    value.addAll(list!!)
  }

  public override fun run(canvas: Canvas) {
    when (kind) {
      // Kind 6 draws through MaskableFrameLayout. Any other kind uses NavigationView.
      6 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
      else -> NavigationView.a(target as NavigationView, canvas)
    }
  }
}
