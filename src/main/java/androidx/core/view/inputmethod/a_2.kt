/*
 * Adapts many unrelated callback interfaces onto one object, routing each call to `target` cast to
 * whatever type that callback needs. `kind` chooses the branch only where one interface serves
 * several targets: `construct` and `create`. Most callbacks copy results into Compose state held
 * by UI classes, flip a flag, or start or finish an activity. Four interface methods (`handle`,
 * `onCommitContent`, `perform`, `run`) always throw `UnsupportedOperationException`. The caller
 * must pair each callback with a `target` of the matching class, otherwise the cast throws
 * `ClassCastException`.
 */
package androidx.core.view.inputmethod

import com.teltavik.helper.client.bean.MultiUnlockBean

import android.content.Intent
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
import callbacks.ResultHandler
import com.google.android.material.canvas.CanvasCompat
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.hjq.http.model.CallProxy
import com.hjq.http.request.DownloadRequest
import com.hjq.http.request.HttpRequest
import com.blankj.utilcode.util.KeyboardUtils
import com.teltavik.helper.client.bean.BaseWrapListBean
import com.teltavik.helper.client.bean.BookDescBean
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
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

/**
 * `target` is untyped and is cast again in every method, so one instance only works for the
 * callbacks its target's class satisfies; `kind` is read only by `construct` and `create` and is
 * echoed in the exception messages of the throwing methods.
 */
public class a_2(public val target: Any, public val kind: Int) :
    InputConnectionCompat.OnCommitContentListener,
    AccessibilityViewCommand,
    CanvasCompat.CanvasOperation,
    Deferred.DeferredHandler<Any>,
    com.google.gson.internal.ObjectConstructor<Any>,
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
  // await (Crashlytics task continuations), sendRequest (the datatransport upload) and execute (its event-store
  // transactions) were bodies of the served Firebase libraries' internal lambdas under renamed types; those
  // libraries run their own. Nothing in the app builds this class with those kinds.

  public override fun construct(): Any {
    val owner: Any = target
    // `kind` 14 treats `target` as a reflective constructor called with no arguments; any other
    // `kind` treats it as a Class and allocates an instance without running a constructor.
    when (kind) {
      14 -> {
        val constructor: Constructor<*> =
            owner as Constructor<*>
        try {
          return constructor.newInstance()
        } catch (e: InstantiationException) {
          throw RuntimeException(
              "Failed to invoke constructor '" +
                  com.google.gson.internal.reflect.ReflectionHelper.constructorToString(constructor) +
                  "' with no args",
              e)
        } catch (e: InvocationTargetException) {
          // Passing `e.cause` rather than `e` puts the exception thrown inside the constructor
          // body in the chain instead of the reflective wrapper.
          throw RuntimeException(
              "Failed to invoke constructor '" +
                  com.google.gson.internal.reflect.ReflectionHelper.constructorToString(constructor) +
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
          // Gson's `UnsafeAllocator` skips every constructor, so fields of the returned object
          // keep JVM defaults (null, 0, false) rather than initializer values.
          return com.google.gson.internal.UnsafeAllocator.INSTANCE.newInstance(type)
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
    // `kind` 16 means `target` is a `DownloadRequest`; every other `kind` requires an
    // `HttpRequest`.
    if (kind == 16) {
      return DownloadRequest.f(target as DownloadRequest)
    } else {
      return HttpRequest.c(target as HttpRequest<*>)
    }
  }

  public override fun handle(provider: Provider<Any>) {
    // Crashlytics' deferred native-component and remote-config hand-offs: internal to the served library.
    throw UnsupportedOperationException("library-internal lambda $kind")
  }

  /**
   * The result is forwarded unchanged; `target` must be a `ResultHandler`.
   */
  public override fun onActivityResult(result: ActivityResult) {
    (target as ResultHandler).invoke(result)
  }

  public override fun onClick(it: LinkAnnotation) {
    val owner: Any = target
    // `isLoginState` must hold a non-null Boolean, otherwise the cast throws before any
    // navigation.
    val booleanValue: Boolean = (owner as PolicyServiceUI).isLoginState.value as Boolean
    // `PolicyServiceUI` serves as the Context for the Intent and for `startActivity`, so the link
    // opens `DataListsActivity` from that screen with the current login flag.
    val intent = Intent(owner, DataListsActivity::class.java)
    intent.putExtra("IS_LOGIN_PARAM_FLAG", booleanValue)
    owner.startActivity(intent)
  }

  public override fun onCommitContent(
      inputContentInfo: InputContentInfoCompat,
      flags: Int,
      opts: Bundle?,
  ): Boolean {
    // androidx.core's own commit-content body (internal to the served library)
    throw UnsupportedOperationException("library-internal lambda $kind")
  }

  public override fun onLoadListSuccess(list: List<MultiUnlockBean>?) {
    // A null or empty result leaves the existing `beans` untouched, so the dialog keeps showing
    // its previous entries.
    if (list != null && list.isNotEmpty()) {
      val owner: Any = target
      (owner as MultiUnlockDialogUI).beans.clear()
      (owner as MultiUnlockDialogUI).beans.addAll(list)
    }
  }

  public override fun onLoadSuccess(list: List<UnlockItemList>?) {
    // A null list throws here, before any item or saved flag changes.
    val unlockItemList: List<UnlockItemList> = list!!
    // Every returned item is switched on and its `bookId` flag is persisted as true before the UI
    // list is replaced; a repeated `bookId` just saves the same flag twice.
    for (item: UnlockItemList in unlockItemList) {
      item.switchState = true
      AppSessionUtils.saveFlag(item.bookId, true)
    }
    (target as AutoStyleCodeUI).itemList.clear()
    (target as AutoStyleCodeUI).itemList.addAll(unlockItemList)
  }

  public override fun onRefresh() {
    // Inverting the value always changes the state, for example false becomes true, so observers
    // recompose even if the data itself is the same; the optional callback then runs only when
    // set.
    val current: Boolean = (target as BuyComposeDialogUI).refreshState.value as Boolean
    (target as BuyComposeDialogUI).refreshState.value = current.not()
    (target as BuyComposeDialogUI).refreshCallback?.invoke()
  }

  public override fun onReturnResult() {
    (target as ReadSuggestActivity).finish()
  }

  public override fun onSoftInputChanged(height: Int) {
    val owner: Any = target
    // Both conditions must hold: a height of 0 short-circuits to false without querying
    // `KeyboardUtils`, and a positive height still gives false if the keyboard is reported hidden.
    val flag: Boolean =
        height > 0 &&
            KeyboardUtils.isSoftInputVisible(owner as ResetPwdConversationUI)
    (owner as ResetPwdConversationUI).softInputVisibleState.value = flag
  }

  public override fun onSuccess(bean: BaseWrapListBean<BookDescBean>) {
    // Null `items` become an empty list, so the handler always receives a non-null list.
    val list: List<*> =
        bean.items as List<*>? ?: ArrayList<Any?>()
    (target as BookDescHandler).invoke(list)
  }

  public override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
    // Material's drag-handle accessibility body (internal to the served library)
    throw UnsupportedOperationException("library-internal lambda $kind")
  }

  public override fun returnLists(list: MutableList<BookDescBean>?) {
    // Clearing comes first, so with a null `list` the `!!` below throws after the recommendations
    // are already emptied.
    val owner: Any = target
    ((owner as RecommendComposeDialogUI).recommendListState.value as SnapshotStateList<BookDescBean>)
        .clear()
    val value: SnapshotStateList<BookDescBean> =
        (owner as RecommendComposeDialogUI).recommendListState.value as SnapshotStateList<BookDescBean>
    // Adding into the existing `SnapshotStateList`, rather than assigning a new one, keeps the
    // same state object for observers.
    value.addAll(list!!)
  }

  /**
   * Like `handle`, `onCommitContent` and `perform`, this throws for every `kind`, so a canvas
   * operation built from this class cannot be run.
   */
  public override fun run(canvas: Canvas) {
    // Material's MaskableFrameLayout / NavigationView clip drawing (internal to the served library)
    throw UnsupportedOperationException("library-internal lambda $kind")
  }
}
