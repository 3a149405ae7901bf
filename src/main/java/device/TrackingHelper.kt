/*
 * Bundles many unrelated helpers into one class, chosen by the integer kind that each constructor
 * sets together with an untyped payload. Most methods cast payload to the type they expect, so a
 * method only works on an instance built by the matching constructor, and any other instance fails
 * with a cast exception or null assertion. handleResult dispatches on kind to complete a task,
 * finish an extraction, forward a login result or prune stored files. Other members handle
 * measurement sessions, consent maps, work constraints, table counters, content providers, install
 * referrer data, billing and log formatting. The companion keeps two lazily created shared
 * instances.
 */
package device

import android.app.ActivityManager
import android.app.Application
import android.content.ClipData
import android.content.ClipDescription
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.widget.TextView
import androidx.work.impl.WorkDatabase
import api.ContentInfoApi
import app.UploadHolder
import auth.AccessToken
import auth.LoginCallback
import auth.ProfileStore
import auth.TokenManager
import app.billing.AnalyticsTask
import billing.PlayBillingClient
import app.billing.BillingResult
import billing.BillingResponses
import billing.ProductEntry
import bridge.ResultCallback
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.lanveria.googlePay.GooglePayManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookException
import com.google.android.gms.internal.play_billing.D_2
import com.google.android.gms.internal.play_billing.p0_2
import com.google.firebase.messaging.u_2
import compat.ContentInfoImpl
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RealConnectionPool
import constraints.ControllerNames
import constraints.TrackerLogging
import content.ContentBuilder
import content.ContentInfoHolder
import controllers.ConstraintController
import controllers.NetworkController
import controllers.NetworkFlagController
import controllers.SimpleController
import database.EventStore
import events.EventLog
import extractor.ExtractorTask
import app.extractor.AssetPackStorage
import extractor.SyncResult
import flow.AtomicState
import okhttp3.CookieJar
import input.PlatformContent
import java.io.File
import java.util.ArrayList
import java.util.EnumMap
import java.util.IllegalFormatException
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.collections.joinToString
import kotlin.collections.listOf
import login.LoginManager
import login.LoginResult
import markers.Symbols
import measurement.ConsentSource
import measurement.ConsentType
import measurement.MeasurementConfig
import measurement.MeasurementHost
import measurement.MeasurementService
import measurement.SessionManager
import model.WorkEntry
import org.cocos2dx.lib.Cocos2dxHelper
import org.json.JSONException
import org.json.JSONObject
import provider.ProviderQuery
import purchases.QueryProductsResponse
import query.ProductQueryBuilder
import session.SessionStore
import facebook.FacebookManager
import source.SourceHandler
import support.Checks
import support.SourceListener
import tasks.ResultSource
import tasks.TaskCompletionSource
import l.PathJoiner
import token.AuthTokenHolder
import trackers.BroadcastTracker
import trackers.StateTracker
import timeouts.TimeoutAction
import util.Logger
import widget.TextViewHelper
import work.WorkLogger

class TrackingHelper : ProviderQuery, SourceListener, ContentBuilder, InstallReferrerStateListener, LoginCallback, ResultSource {
    override fun handleResult(t: Any?) {
        // Kinds 20, 23 and 19 each have their own branch, and every other kind falls through to
        // the file-pruning branch, which expects an AssetPackStorage payload.
        when (kind) {
            20 -> {
                t as Void?
                ((payload as TrackingHelper).payload as TaskCompletionSource).task.complete()
                return
            }

            23 -> {
                val syncResult = t as SyncResult?
                (payload as ExtractorTask?)!!.finish()
                return
            }

            19 -> {
                val accessToken: AccessToken? = (t as LoginResult).accessToken
                // A login result without an access token is ignored, and the callback is not
                // invoked.
                if (accessToken == null) return
                try {
                    val obj = JSONObject()
                    obj.put("token", accessToken.token)
                    // The expiry is sent as its millisecond time value, and result 1 marks
                    // success; the callback can tell this apart from the -1 and -2 sent by the
                    // failure handlers.
                    obj.put("expires", accessToken.expires.time)
                    obj.put("uid", accessToken.userId)
                    obj.put("result", 1)
                    val callback: ResultCallback? = (payload as FacebookManager).callback as ResultCallback?
                    if (callback != null) {
                        callback.onSuccess(obj)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return
            }

            else -> {
                val map = t as List<*>?
                val fileStore = payload as AssetPackStorage?
                val version = fileStore!!.config.currentVersion()
                val it = (fileStore.listFiles() as ArrayList<File>).iterator()
                while (it.hasNext()) {
                    val file: File = it.next()
                    // A file is kept when its name appears in the result list or when its stored
                    // version equals the current config version, and every other file is deleted.
                    // For example, with list ["a"] and current version 3, file "b" at version 2 is
                    // deleted while "b" at version 3 stays.
                    if (map!!.contains(file.name) || AssetPackStorage.readVersion(file, true) == version) continue
                    AssetPackStorage.delete(file)
                }
                return
            }
        }
    }

    override fun buildContent(): ContentInfoHolder {
        // Finishes the builder created by the kind 4 constructor and wraps the built ContentInfo.
        // setLinkUri, setFlags and setExtras all modify that same builder, so they must be called
        // first.
        return ContentInfoHolder(ContentInfoImpl((payload as ContentInfo.Builder).build()))
    }

    override fun close() {
        // The client comes from the kind 2 constructor and may be null if the provider could not
        // be acquired, in which case nothing is released.
        val client: ContentProviderClient? = payload as ContentProviderClient?
        client?.release()
    }

    override fun setSource(source: Int) {
        (payload as SourceHandler?)!!.setSource(source)
    }

    override fun queryProvider(url: Uri?, columns: Array<String?>, queryArgs: Array<String>): Cursor? {
        var cursor: Cursor? = null
        val provider: ContentProviderClient? = payload as ContentProviderClient?
        if (provider != null) {
            try {
                // The selection is fixed to "query = ?", so queryArgs should supply exactly the
                // one value that replaces the placeholder.
                cursor =
                    provider.query(url!!, columns, "query = ?", queryArgs, null, null)
            } catch (e: RemoteException) {
            }
        }
        return cursor
    }

    override fun drain() {
        (payload as SourceHandler?)!!.drain()
    }

    override fun setLinkUri(uri: Uri?) {
        ContentInfoApi.setLinkUri(payload as ContentInfo.Builder?, uri)
    }

    override fun setFlags(flags: Int) {
        ContentInfoApi.setFlags(payload as ContentInfo.Builder?, flags)
    }

    fun logEvent(eventType: String) {
        ((payload as EventStore).events as EventLog).record(eventType, null)
    }

    fun updateSessionState(sessionInProgress: Boolean, timeInMillis: Long) {
        val manager: SessionManager? = payload as SessionManager?
        manager!!.checkOnWorkerThread()
        manager.checkInitialized()
        val service: MeasurementService? = manager.service as MeasurementService?
        val prefs = service!!.prefs
        MeasurementService.requirePrefs(prefs)
        // Expiry is judged against the given time before lastActiveTime is overwritten below;
        // reversing the two steps would compare against the new time.
        val session: Boolean = prefs.isSessionExpired(timeInMillis)
        val prefs2 = service.prefs
        if (session) {
            MeasurementService.requirePrefs(prefs2)
            prefs2.newSession.set(true)
            service.getSessionHandler().onNewSession()
        }
        MeasurementService.requirePrefs(prefs2)
        prefs2.lastActiveTime.set(timeInMillis)
        // The flag may have been set just now or by an earlier call such as checkSessionOnResume,
        // so a pending new session starts here too.
        if (prefs2.newSession.get()) {
            startSession(timeInMillis)
        }
    }

    fun startSession(timestamp: Long) {
        val manager: SessionManager? = payload as SessionManager?
        manager!!.checkOnWorkerThread()
        val service: MeasurementService? = manager.service as MeasurementService?
        if (!service!!.isEnabled()) {
            return
        }
        val prefs = service.prefs
        MeasurementService.requirePrefs(prefs)
        prefs.lastActiveTime.set(timestamp)
        val elapsedRealtime: Long = SystemClock.elapsedRealtime()
        val log = service.log
        MeasurementService.requireLog(log)
        log.debugLog.logWithArg(elapsedRealtime, "Session started, time")
        // The session id is the timestamp in whole seconds, for example 12345678 ms gives id
        // 12345.
        val sessionId: Long = timestamp / 1000
        val events = service.events
        MeasurementService.requireEvents(events)
        events.setUserProperty(timestamp, sessionId, "auto", "_sid")
        MeasurementService.requirePrefs(prefs)
        prefs.sessionId.set(sessionId)
        // The flag is cleared before the "_s" event is logged, so a later updateSessionState call
        // does not start the same session again.
        prefs.newSession.set(false)
        val bundle = Bundle()
        bundle.putLong("_sid", sessionId)
        MeasurementService.requireEvents(events)
        events.logEvent(timestamp, bundle, "auto", "_s")
        val string: String? = prefs.featureRollouts.get()
        // The "_ssr" event with "_ffr" is logged only when stored feature rollouts are non-empty.
        if (!TextUtils.isEmpty(string)) {
            val bundle2 = Bundle()
            bundle2.putString("_ffr", string)
            MeasurementService.requireEvents(events)
            events.logEvent(timestamp, bundle2, "auto", "_ssr")
        }
    }

    // Restarts the session when it expired while the app is in the foreground
    fun checkSessionOnResume() {
        val manager = payload as SessionManager
        manager.checkOnWorkerThread()
        val service = manager.service as MeasurementService
        val prefs = service.prefs
        MeasurementService.requirePrefs(prefs)
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            val prefs2 = service.prefs
            MeasurementService.requirePrefs(prefs2)
            // The flag is set even when the process is not in the foreground, so the session then
            // starts on the next updateSessionState call instead.
            prefs2.newSession.set(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND.
            if (info.importance == 100) {
                val log = service.log
                MeasurementService.requireLog(log)
                log.debugLog.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    fun setStatus(feature: ConsentType, status: ConsentSource) {
        (payload as EnumMap<ConsentType, ConsentSource>)[feature] = status
    }

    fun isLoggingEnabled(): Boolean {
        val log = (payload as MeasurementService).log
        MeasurementService.requireLog(log)
        // Log priority 3 is Log.DEBUG, so this is true only when the measurement log tag allows
        // debug output.
        return Log.isLoggable(log.getTag(), 3)
    }

    override fun notifyError() {
        val jsonObj = JSONObject()
        try {
            // A cancel is reported to the callback's onCancel with result -1, and nothing is sent
            // when no callback is set.
            jsonObj.putOpt("result", -1)
            val callback: ResultCallback? = (payload as FacebookManager).callback as ResultCallback?
            if (callback != null) callback.onCancel(jsonObj)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun setConsentSource(feature: ConsentType, consentSource: Int) {
        val source: ConsentSource
        // Mapping: 0 and -20 give API, 30 gives INITIALIZATION, -30 gives TCF and -10 gives
        // MANIFEST. Any other value, for example 5, gives UNSET.
        source =
            if (consentSource == 0) ConsentSource.API else if (consentSource == 30) ConsentSource.INITIALIZATION else if (consentSource == -30) ConsentSource.TCF else if (consentSource == -20) ConsentSource.API else if (consentSource == -10) ConsentSource.MANIFEST else ConsentSource.UNSET
        (payload as EnumMap<ConsentType, ConsentSource>)[feature] = source
    }

    // Returns true when no controller reports the work item as constrained
    fun areConstraintsMet(workSpec: WorkEntry): Boolean {
        val list = ArrayList<Any?>()
        val iterator = (payload as List<*>).iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val controller = item as ConstraintController
            // A controller counts only if it applies to this work item and its tracker's current
            // state is constrained; controllers that do not apply are never asked about the state.
            if (controller.hasConstraint(workSpec) && controller.isConstrained(controller.tracker.currentState())) {
                list.add(item)
            }
        }
        if (!list.isEmpty()) {
            WorkLogger.get()
            TrackerLogging.level
            list.joinToString(transform = ControllerNames.instance)
        }
        return list.isEmpty()
    }

    // Raises the counter of every observed table whose id is in tableIds
    fun incrementTableCounts(tableIds: Set<Int>) {
        if (tableIds.isEmpty()) {
            return
        }
        var state: AtomicState
        var expected: Any?
        var updated: IntArray
        do {
            // Each attempt rereads the state, builds a fresh array and retries until compareAndSet
            // succeeds against the exact value read, so increments made at the same time by other
            // threads are not lost.
            state = payload as AtomicState
            expected = Symbols.NULL
            var current: Any? = AtomicState.valueUpdater.get(state)
            // Symbols.NULL is the stored marker for an absent value and is turned back into null
            // here; the compare below then uses the marker again.
            if (current === expected) {
                current = null
            }
            val counts = current as IntArray
            val length = counts.size
            updated = IntArray(length)
            for (i in 0 until length) {
                // Only indices 0 until size are checked, so ids outside the array are ignored. For
                // example, counts [0,2,5] with ids {1,7} become [0,3,5].
                updated[i] = if (tableIds.contains(i)) counts[i] + 1 else counts[i]
            }
            if (current != null) {
                expected = current
            }
        } while (!state.compareAndSet(expected, updated))
    }

    constructor(size: Int) {
        // The counter array starts at all zeros, one slot per table index, which
        // incrementTableCounts relies on.
        kind = 29
        val states = IntArray(size)
        payload = AtomicState(states)
    }

    override fun onFacebookError(facebookException: FacebookException) {
        facebookException.message
        val jsonObject = JSONObject()
        try {
            jsonObject.putOpt("msg", facebookException.toString())
            // The exception is put in the JSON both as its string and as the object itself, with
            // result -2, and is then passed to onError.
            jsonObject.putOpt("exception", facebookException)
            jsonObject.put("result", -2)
            val callback: ResultCallback? = (payload as FacebookManager).callback as ResultCallback?
            if (callback != null) callback.onError(jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // An authorization failure with a current session clears the current token, auth token and
        // profile and turns express login off in the login preferences. Other failures only notify
        // the callback.
        if (facebookException is FacebookAuthorizationException) {
            AccessToken.referenceDate
            if (SessionStore.current() != null) {
                val instance: LoginManager = LoginManager.getInstance()
                TokenManager.holder.getInstance().setCurrentToken(null, true)
                AuthTokenHolder.setCurrent(null)
                ProfileStore.holder.getInstance().setCurrentProfile(null, true)
                instance.preferences.edit().putBoolean("express_login_allowed", false).apply()
            }
        }
    }

    constructor(host: MeasurementHost?) {
        kind = 14
        Checks.checkNotNull(host)
        payload = host
    }

    constructor(service: MeasurementService?, config: MeasurementConfig?) {
        kind = 15
        // Only the service is kept, and config is not stored.
        payload = service
    }

    constructor(manager: SessionManager?) {
        kind = 16
        // A null manager fails here with a NullPointerException instead of later in the session
        // methods.
        Objects.requireNonNull(manager)
        payload = manager
    }

    constructor(workDatabase: WorkDatabase) {
        kind = 5
        payload = workDatabase
    }

    constructor(context: Context, uri: Uri) {
        kind = 2
        // An unstable client may be null when no provider matches the URI; queryProvider and close
        // both handle that.
        payload = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    constructor(message: String?) {
        kind = 26
        // The payload becomes the tag for the log methods. For example, message "X" in a process
        // with uid 10 and pid 20 gives "UID: [10]  PID: [20] X".
        payload = ("UID: [" + Process.myUid() + "]  PID: [" + Process.myPid() + "] ") + message
    }

    constructor(contentUri: Uri?, description: ClipDescription?, linkUri: Uri?) {
        kind = 6
        payload =
            if (Build.VERSION.SDK_INT >= 25) PlatformContent(contentUri, description, linkUri) else UploadHolder(contentUri, description, linkUri, 1)
    }

    constructor(data: ClipData?, flags: Int) {
        kind = 4
        payload = ContentInfoApi.newBuilder(data, flags)
    }

    constructor(trackers: u_2) {
        kind = 1
        val network = trackers.i as StateTracker
        // Seven controllers are created, and four of them share the same tracker taken from
        // trackers.i, so one state change there is checked by all four.
        payload = listOf<ConstraintController>(
                SimpleController(trackers.d as StateTracker, 0),
                SimpleController(trackers.e as BroadcastTracker),
                SimpleController(trackers.r as StateTracker, 4),
                SimpleController(network, 2),
                SimpleController(network, 3),
                NetworkController(network),
                NetworkFlagController(network)
            )
    }

    constructor(map: EnumMap<ConsentType, ConsentSource>) {
        kind = 13
        val map1 = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        payload = map1
        // The entries are copied into a map owned by this instance, so later changes to the
        // argument do not affect it.
        map1.putAll(map)
    }

    override fun onInstallReferrerServiceDisconnected() {
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val referrerClient = payload as InstallReferrerClient?
        if (responseCode == 0) {
            try {
                val response: ReferrerDetails? = referrerClient!!.getInstallReferrer()
                val finalReferrerUrl: String? = response!!.getInstallReferrer()
                val referrerClickTime: Long = response.getReferrerClickTimestampSeconds()
                val apiAppInstallTime: Long = response.getInstallBeginTimestampSeconds()
                if (!TextUtils.isEmpty(finalReferrerUrl)) {
                    // An empty referrer URL is not stored, but both timestamps are always stored
                    // as decimal strings of seconds.
                    Cocos2dxHelper.setStringForKey("install_ad_url", finalReferrerUrl)
                }
                Cocos2dxHelper.setStringForKey("install_click_time", "" + referrerClickTime)
                Cocos2dxHelper.setStringForKey("install_begin_time", "" + apiAppInstallTime)
            } catch (re: RemoteException) {
                re.printStackTrace()
            }
            // The check is marked done even after a RemoteException, so it is recorded as finished
            // whether or not the details were read.
            Cocos2dxHelper.setBoolForKey("checkInstallAD", true)
        }
        // Runs for every response code, which assumes payload is the referrer client; a null
        // payload throws here.
        referrerClient!!.endConnection()
    }

    constructor(marker: Char, kind: Int) {
        // The char argument is not stored, and payload stays null; getInstance and
        // getContextInstance build their instances through this constructor.
        this.kind = kind
    }

    constructor(what: Int, arg1: Byte) {
        kind = what
        payload = when (what) {
            // Kind 17 gets an OkHttp connection pool with at most 5 idle connections kept alive
            // for 5 minutes. Kind 18 gets a jar that stores no cookies, 13 an empty consent map,
            // 27 an empty Bundle, and any other kind an AtomicInteger at 0.
            17 -> RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, TimeUnit.MINUTES)
            18 -> CookieJar.NO_COOKIES
            13 -> EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            27 -> Bundle()
            else -> AtomicInteger(0)
        }
    }

    fun getPurchaseToken(): String {
        // Reads productType from the first element of the product list stored by the kind 8
        // constructor, so that list must not be empty.
        return ((payload as D_2<*>).get(0) as ProductEntry).productType
    }

    constructor(view: TextView?) {
        kind = 12
        Logger.checkNotNull(view, "textView cannot be null")
        payload = TextViewHelper(view)
    }

    constructor(getType: Int, wxapi: Any?) {
        kind = getType
        payload = wxapi
    }

    constructor(adapter: ProductQueryBuilder) {
        kind = 8
        payload = adapter.productList as D_2<*>
    }

    override fun setExtras(extras: Bundle?) {
        ContentInfoApi.setExtras(payload as ContentInfo.Builder?, extras)
    }

    fun logDebug(message: String?, vararg args: Any?) {
        // Each log method first checks that the "PlayCore" tag allows its level, so the message is
        // only formatted when it will be written. All of them need the String payload from the
        // kind 26 constructor.
        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
            Log.d("PlayCore", formatLogMessage(payload as String, message, *args))
        }
    }

    fun logWarning(message: String?, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", Log.WARN)) {
            Log.w("PlayCore", formatLogMessage(payload as String, message, *args))
        }
    }

    fun logError(message: String?, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", Log.ERROR)) {
            Log.e("PlayCore", formatLogMessage(payload as String, message, *args))
        }
    }

    fun logInfo(message: String?, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", formatLogMessage(payload as String, message, *args))
        }
    }

    fun logException(cause: Exception?, message: String?, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", Log.ERROR)) {
            // Same as logError, but the cause is passed on so its stack trace is logged too.
            Log.e("PlayCore", formatLogMessage(payload as String, message, *args), cause)
        }
    }

    override fun toString(): String {
        // Only a kind 13 instance has a consent map to encode, and every other kind uses the
        // default Object string.
        if (kind != 13) {
            return super.toString()
        }
        // The string starts with "1" and then has one code per ConsentType in enum order, with
        // UNSET's code used for any type the map lacks.
        val sb = StringBuilder("1")
        for (feature in ConsentType.values()) {
            val source = (payload as EnumMap<ConsentType, ConsentSource?>)[feature]
                ?: ConsentSource.UNSET
            sb.append(source.code)
        }
        return sb.toString()
    }

    fun handleBillingResult(billingResult: BillingResult?) {
        // Any response code other than 0 stops here before purchases are queried.
        if (billingResult!!.responseCode != 0) {
            return
        }
        val build: GooglePayManager? = (payload as GooglePayManager?)!!
        build!!.queryPurchases()
        val billingClient: PlayBillingClient = build.billingClient
        val resultBuilder: QueryProductsResponse = QueryProductsResponse(9)
        // A client that is not ready gets NOT_CONNECTED, and one without product details support
        // gets the unsupported result. Both are logged with their own codes and delivered without
        // starting the query.
        if (!billingClient.isReady()) {
            p0_2.a
            Log.isLoggable("BillingClient", 5)
            val billingResult: BillingResult = BillingResponses.NOT_CONNECTED
            billingClient.logResult(2, 13, billingResult)
            QueryProductsResponse.deliver(billingResult)
            return
        }
        if (!billingClient.productDetailsSupported) {
            p0_2.a
            Log.isLoggable("BillingClient", 5)
            val billingResult: BillingResult = BillingResponses.unsupportedResult
            billingClient.logResult(32, 13, billingResult)
            QueryProductsResponse.deliver(billingResult)
            return
        }
        // The query task runs with a 30000 ms timeout and TimeoutAction as its handler; a null
        // result means it could not be scheduled, and the connection result is delivered instead.
        if (PlayBillingClient.runWithTimeout(
                AnalyticsTask(billingClient, resultBuilder),
                30000L,
                TimeoutAction(billingClient, 8, resultBuilder),
                billingClient.getCallbackHandler(),
                billingClient.getExecutor()
            ) == null
        ) {
            val billingResult: BillingResult = billingClient.getConnectionResult()
            billingClient.logResult(25, 13, billingResult)
            QueryProductsResponse.deliver(billingResult)
        }
    }

    companion object {
        fun getInstance(): TrackingHelper? {
            if (sharedInstance == null) {
                // Double-checked locking: sharedInstance is volatile, and the null check is
                // repeated inside the lock, so racing threads create at most one instance.
                synchronized(TrackingHelper::class.java) {
                    if (sharedInstance == null) {
                        sharedInstance = TrackingHelper('\u0000', 0)
                    }
                }
            }
            return sharedInstance
        }

        fun getContextInstance(): TrackingHelper? {
            if (contextInstance == null) {
                // Builds a kind 11 instance whose EventStore uses the application context and a
                // string resource; this is the instance logEvent expects.
                val helper = TrackingHelper('\u0000', 11)
                val string = (UploadHolder.getInstance().second as Application).applicationContext.resources.getString(2131755091)
                val applicationContext = (UploadHolder.getInstance().second as Application).applicationContext
                helper.payload = EventStore(applicationContext, string)
                contextInstance = helper
            }
            return contextInstance
        }

        @Volatile
        var sharedInstance: TrackingHelper? = null
        @JvmField
        var contextInstance: TrackingHelper? = null
        fun formatLogMessage(tag: String?, message: String?, vararg args: Any?): String {
            var message = message
            // Formatting runs only when there are arguments, so a message without arguments keeps
            // any % characters as they are.
            if (args.size != 0) {
                message = try {
                    String.format(Locale.US, message!!, *args)
                } catch (e: IllegalFormatException) {
                    "Unable to format $message"
                    // A message that does not fit its arguments falls back to the raw text with
                    // the arguments in brackets, for example "a %d" with args ["x"] gives "a %d
                    // [x]".
                    message + " [" + TextUtils.join(", ", args) + "]"
                }
            }
            // The tag and message are passed to PathJoiner.join with " : " as the separator.
            return PathJoiner.join(tag, " : ", message)
        }
    }

    @JvmField
    val kind: Int
    @JvmField
    var payload: Any? = null
}
