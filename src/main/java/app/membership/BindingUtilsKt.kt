/*
 * Gathers top-level helpers for the membership screens. They cover data-binding setters for text,
 * visibility and RecyclerView layout, adapter and divider, and builders for server URLs, Basic
 * auth headers, dialogs and listeners. They also include small parsers for JSON, Y/N flags,
 * integers, HTTP method names and URL paths. The functions stand alone except that getApiUrl
 * builds on getBaseUrl, bindLayoutManager reads the screen height through the private metrics
 * property, and isExtendedMethod widens isBodyMethod. bindLayoutManager keeps its paging scroll
 * listener in a view tag so that a later binding of the same view can find and replace it.
 */
@file:JvmName("BindingUtilsKt")

package app.membership

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.membership.state.BuildType
import app.membership.state.PasswordStep
import app.util.ItemBinder
import com.alroro.app.R
import com.minolio.android.mvvm.MVVMApplication
import app.binding.CheckedChangeListener
import app.binding.ClickRunner
import app.binding.global.StoreObservable
import com.minolio.android.mvvm.layout.PreCachingLayoutManager
import app.viewmodel.ViewModel
import app.ui.pager.ViewModelAdapter
import ui.decoration.DividerItemDecoration
import app.ui.pager.paging.PagingScrollListener
import app.viewmodel.resolve.ValueProvider
import app.dialog.rx.DialogEvent
import app.service.ApiService
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableArrayList
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import okhttp3.HttpUrl
import okhttp3.internal.delimiterOffset
import okio.ByteString.Companion.toByteString
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.util.HashMap

/**
 * Picks the prompt by the enum's ordinal, so reordering PasswordStep's constants changes the text
 * shown. Ordinals 3 and 4 show the same mismatch message, 6 clears the text, and any ordinal above
 * 6 leaves the current text untouched.
 */
fun TextView.setPasswordGuideText(type: PasswordStep) {
    when (type.ordinal) {
        0 -> setText(R.string.enter_current_lock_password)
        1 -> setText(R.string.enter_new_lock_password)
        2 -> setText(R.string.enter_lock_password_again)
        3 -> setText(R.string.password_not_match)
        4 -> setText(R.string.password_not_match)
        5 -> setText(R.string.enter_lock_password)
        6 -> text = ""
    }
}

/**
 * Uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
 */
fun View.setVisibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Binds each item to the same view with its zero-based position; for example, a three-item list
 * calls bind with indexes 0, 1 and 2.
 */
inline fun <T : BaseObservable, V> setEachWithIndex(list: List<T>, setter: ItemBinder<T, V>, view: V) {
    list.forEachIndexed { index, viewModel ->
        setter.bind(viewModel, view, index)
    }
}

fun getBaseUrl(): String {
    // The system property alroro.baseUrl, when set, points the app at another server (the
    // stand-in web API of stubs/webapi for runs and tests); a trailing "/" is dropped.
    System.getProperty("alroro.baseUrl")?.let { return it.removeSuffix("/") }
    // The when subject is the fixed string "release", so the host depends only on which
    // BuildType's type equals it. If none does, the else branch gives the same host as Release.
    return when ("release") {
        BuildType.Release.type -> "https://m.membership.example"
        BuildType.Debug.type -> "https://dev-m.membership.example"
        BuildType.Stage.type -> "https://stg-m.membership.example"
        else -> "https://m.membership.example"
    }
}

fun getApiUrl(): String {
    return "${getBaseUrl()}/api/"
}

/**
 * Joins user and password with a colon, encodes the result as ISO-8859-1 bytes and Base64s them;
 * user "a" and password "b" give "Basic YTpi".
 */
inline fun basicAuthHeader(user: String, password: String): String = try {
    "Basic " + (user + ":" + password).toByteArray(charset("ISO-8859-1")).toByteString().base64()
} catch (e: UnsupportedEncodingException) {
    throw AssertionError()
}

/**
 * Each call adds one more decoration and removes none added earlier, so repeated binding stacks
 * decorations.
 */
fun RecyclerView.bindDivider(divider: Drawable) {
    addItemDecoration(DividerItemDecoration(divider))
}

fun RecyclerView.bindLayoutManager(vertical: Boolean,
                                   loadMoreListener: PagingScrollListener.OnLoadMoreListener?,
                                   preCache: Boolean) {
    // With preCache, the manager lays out one screen height of extra items past each edge; without
    // it, a plain LinearLayoutManager is used. Neither one reverses the layout.
    layoutManager = if (preCache) {
        PreCachingLayoutManager(context, if (vertical) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, false).apply {
            extraLayoutSpacePixels = metrics.heightPixels
        }
    } else {
        LinearLayoutManager(context, if (vertical) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, false)
    }

    // Horizontal lists snap so that the first visible item lines up with the start edge after a
    // fling.
    if (!vertical) {
        GravitySnapHelper(Gravity.START).attachToRecyclerView(this)
    }

    // Without a loadMoreListener, the tag and any paging listener from an earlier binding are left
    // in place.
    if (loadMoreListener != null) {
        layoutManager?.let { manager ->
            val pagingListener = PagingScrollListener(manager).apply {
                this.loadMoreListener = loadMoreListener
            }
            // Swap out the scroll listener left by an earlier binding of this view
            val oldTag = getTag(R.id.recycler_scroll_listener)
            setTag(R.id.recycler_scroll_listener, pagingListener)
            val oldListener = oldTag as PagingScrollListener?
            if (oldListener != null) {
                removeOnScrollListener(oldListener)
            }
            addOnScrollListener(pagingListener)
        }
    }
}

/**
 * Builds a new DisplayMetrics from the default display on every read; bindLayoutManager uses only
 * heightPixels.
 */
private val RecyclerView.metrics: DisplayMetrics
    get() = DisplayMetrics().apply {
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(this)
    }

fun RecyclerView.bindRecyclerViewArrayListAdapter(items: ObservableArrayList<ViewModel>,
                                              viewProvider: ValueProvider) {
    val oldAdapter = adapter
    val itemsAdapter = ViewModelAdapter(items, viewProvider)
    // Cleared so that view holders created for the previous adapter are not handed to the new one.
    recycledViewPool.clear()
    adapter = itemsAdapter
    // The replaced adapter goes to the application's watcher, labelled with its class's simple
    // name. The cast throws if the application is not an MVVMApplication.
    if (oldAdapter != null) {
        (context.applicationContext as MVVMApplication).watcher.watch(oldAdapter, oldAdapter::class.java.simpleName)
    }
}

fun jsonToMap(json: String?): Map<String, String> {

    // Null or "" returns an empty map without parsing; blank text such as " " goes on to the
    // parser and fails there.
    if (json == null || json.isEmpty()) {
        return emptyMap()
    }

    return try {
        val jObject = JSONObject(json)
        val map = HashMap<String, String>()

        // Values become strings through toString: {"a":1,"b":{"c":true}} gives a→"1" and
        // b→"{"c":true}", and a JSON null becomes "null".
        jObject.keys().forEach { key ->
            val data = jObject.opt(key)
            data?.let {
                map[key] = data.toString()
            }
        }
        map
    } catch (e: JSONException) {
        e.printStackTrace()
        emptyMap()
    }
}

/**
 * Resolves every receiver of the action, then sends one explicit broadcast to each receiver whose
 * package is this app's. Receivers in other packages get nothing.
 */
fun sendLoginCheckBroadcast(context: Context) {
    val intent = Intent("android.action.WIDGET_ACTION_LOGIN_CHECK")
    val receivers = context.applicationContext.packageManager.queryBroadcastReceivers(intent, 0)
    receivers.forEach { resolveInfo ->
        intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
        if (context.applicationContext.packageName == resolveInfo.activityInfo.packageName) {
            context.applicationContext.sendBroadcast(intent)
        }
    }
}

fun createCustomAlertDialogBuilder(context: Context): AlertDialog.Builder {
    return AlertDialog.Builder(context, R.style.CustomAlertDialogTheme).setView(R.layout.custom_alert_dialog)
}

fun logMessage(tag: String, msg: String) {
    // Intentionally does nothing.
}

fun openExternalUrl(context: Context, extUrl: String) {
    // Named, not referenced, so that this helper layer builds without the launcher screen.
    val intent = Intent().setClassName(context, "com.alroro.app.ui.main.MainActivity")
    // SINGLE_TOP with CLEAR_TOP reuses a running MainActivity and closes the activities above it
    // instead of stacking a new copy. NEW_TASK lets a non-Activity context start it.
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.putExtra("extra_external_url", extUrl)
    context.startActivity(intent)
}

/**
 * A null consumer gives a null listener, so a binding can pass the result straight to a setter to
 * clear the listener.
 */
fun createCheckedChangeListener(consumer: Consumer<Boolean>?): CompoundButton.OnCheckedChangeListener? {
    return if (consumer != null) {
        CheckedChangeListener(consumer)
    } else {
        null
    }
}

fun createClickListener(command: Action?): View.OnClickListener? {
    return if (command != null) {
        ClickRunner(command)
    } else {
        null
    }
}

/**
 * Case-sensitive: only exactly "Y" is true, while "y", "yes", "N" and "" are false.
 */
fun String.ynToBoolean(): Boolean {
    return this == "Y"
}

fun Boolean.toYesNo(): String {
    return if (this) "Y" else "N"
}

/**
 * Lets Kotlin write disposables += d; CompositeDisposable.add disposes d at once if the composite
 * is already disposed.
 */
inline operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}

fun CompositeDisposable.addDisposable(disposable: Disposable) {
    add(disposable)
}

/**
 * Title and negative button are optional; the positive button defaults to "confirm".
 */
fun showAlertDialog(navigator: ApiService, title: Int? = null, desc: Int, negativeId: Int? = null,
                    positiveId: Int = R.string.confirm): Observable<DialogEvent> =
    navigator.showAlertDialog(title, desc, null, negativeId, positiveId)

/**
 * Emits the field's value, then each new value set on it (nulls are skipped).
 */
fun <T> toObservable(field: androidx.databinding.ObservableField<T>): Observable<T> =
    Observable.create(StoreObservable(field))

/**
 * Exact, case-sensitive match on methods that carry a request body, so "post" and "GET" return
 * false.
 */
inline fun String.isBodyMethod(): Boolean {
    return this == "POST" ||
            this == "PUT" ||
            this == "PATCH" ||
            this == "PROPPATCH" || // WebDAV
            this == "REPORT" // CalDAV/CardDAV (defined in WebDAV versioning extensions)
}

/**
 * Parses as Long and clamps into 0..Int.MAX_VALUE: "-5" gives 0 and "3000000000" gives 2147483647.
 * Null, non-numeric text and values beyond Long's range throw NumberFormatException and return
 * default.
 */
fun String?.parseIntOrDefault(default: Int): Int {
    return try {
        when (val longValue = java.lang.Long.parseLong(this)) {
            in 0..Int.MAX_VALUE -> longValue.toInt()
            in Long.MIN_VALUE until 0 -> 0
            else -> Int.MAX_VALUE
        }
    } catch (e: NumberFormatException) {
        default
    }
}

/**
 * Skips only tabs and spaces, not newlines, and returns the first other index or length. For
 * example, "  a" from 0 gives 2, and a pos at or past length comes back unchanged.
 */
inline fun String.skipWhitespace(pos: Int): Int {
    var i = pos
    while (i < length) {
        val c = this[i]
        if (c != '\t' && c != ' ') break
        i++
    }
    return i
}

/**
 * Returns the index of the first character found in chars, or length if none; for example, "a=b;c"
 * from 0 with ";=" gives 1.
 */
inline fun String.skipUntilAnyOf(pos: Int, chars: String): Int {
    var i = pos
    while (i < length) {
        if (chars.indexOf(this[i]) != -1) break
        i++
    }
    return i
}

/**
 * Body methods plus OPTIONS, DELETE, PROPFIND, MKCOL and LOCK; GET and HEAD return false.
 */
fun String.isExtendedMethod(): Boolean {
    return isBodyMethod()
            || this == "OPTIONS"
            || this == "DELETE"
            || this == "PROPFIND"
            || this == "MKCOL"
            || this == "LOCK"
}

fun HttpUrl.getPathWithQuery(): String {
    val url = toString()
    val start = url.indexOf('/', scheme.length + 3)
    // The path ends at the first '?' or '#', or at the end of the string.
    val end = url.delimiterOffset("?#", start, url.length)
    val path = url.substring(start, end)
    val query = encodedQuery
    // The query is added back in encoded form and any fragment is dropped, so the example gives
    // "/a/b?x=1".
    return if (query != null) "$path?$query" else path
}
