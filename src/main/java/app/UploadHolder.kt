/*
 * A multi-role holder whose behaviour depends on `kind` and on three untyped slots, `first`,
 * `second` and `third`. Each constructor fills the slots for one role: a multipart part collector,
 * ViewModel lookup, auth parameters with a PKCE verifier, prefixed value-to-Bundle copying, a
 * labelled list printer, or a regex match result. The general constructor fills the provider-,
 * supplier-, callback- and content-source roles. Every method casts the slots to the types its own
 * role expects, so calling a method on an instance built for another role throws
 * ClassCastException. A lazily created shared instance of kind 0, with all slots null, is
 * available through `getInstance`.
 */
package app

import tasks.ServiceTask

import inputcontent.InputContentSource

import measurement.Flags
import measurement.MeasurementService
import measurement.PendingUpload
import measurement.StatusUpdate
import okio.ByteString.Companion.encodeUtf8
import measurement.UploadCallback
import measurement.UploadComponent
import measurement.UploadResult

import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MultipartBody as Multipart
import okhttp3.MultipartBody.Part as MultipartPart

import backend.ApiService
import backend.ContextProvider
import backend.LogRequestFactory
import backend.UploadBackend

import android.app.Application
import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.M_2
import androidx.lifecycle.P
import androidx.lifecycle.T_2
import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore

import inject.Provider

import scheduling.BundleWriter
import scheduling.Clock
import scheduling.EventStore
import scheduling.SchedulerConfig
import scheduling.WorkScheduler

import dependency.Supplier

import okhttp3.MultipartBody.Part.Companion as Parts

import pkce.PkceUtil

import storage.ValueStore

import tostring.ValueNode

import okhttp3.internal.checkOffsetAndCount

import viewmodel.CreationExtras
import viewmodel.CreationExtrasDefaults
import viewmodel.MutableCreationExtras

import java.io.IOException
import java.security.SecureRandom
import java.util.Arrays
import java.util.Collections
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Matcher

import kotlin.random.asKotlinRandom
import kotlin.ranges.IntRange
import kotlin.text.Charsets
import kotlin.text.MatchResult

class UploadHolder : InputContentSource, UploadCallback, Provider, BundleWriter, Supplier, MatchResult {

    // 通用构造，直接指定三个成员和用途
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        // The caller decides which methods will work through what it passes here. For example,
        // `createFactory` needs two Providers and a ContextProvider, and `createSettings` needs
        // three Suppliers.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    // 有参构造 string为键前缀，valueStore为取值来源，结果写入新的Bundle
    constructor(string: String, valueStore: ValueStore) {
        // The copy methods read `prefix + key` from the store but write the plain key into this
        // fresh Bundle. With prefix "p_", the key "title" is read as "p_title" and stored as
        // "title".
        this.kind = 7
        this.third = Bundle()
        this.first = string
        this.second = valueStore
    }

    // ViewModel 存取用
    constructor(
        store: ViewModelStore,
        factory: V_2,
        defaultCreationExtras: CreationExtras,
    ) {
        this.kind = 5
        this.first = store
        this.second = factory
        this.third = defaultCreationExtras
    }

    /**
     * Uses empty default creation extras, so the only extra a created ViewModel receives is its
     * key.
     */
    constructor(store: ViewModelStore, factory: V_2) : this(store, factory, CreationExtrasDefaults.EMPTY)

    // 生成 nonce 和 PKCE code verifier，权限集合总是包含 "openid"
    constructor(listStr: List<String>?) {
        this.kind = 6
        val nonce = UUID.randomUUID().toString()
        // This gives 66 characters: 26 lower-case letters, 26 upper-case letters, 10 digits and
        // four symbols. These are the characters a PKCE code verifier may contain.
        val alphabet = ('a'..'z') + ('A'..'Z') + ('0'..'9') + '-' + '.' + '_' + '~'
        // The bounds are inclusive, matching the PKCE verifier length limits. This call uses the
        // default Random, while the characters below come from SecureRandom.
        val codeLength = (43..128).random()
        val secureRandom = SecureRandom().asKotlinRandom()
        val codeVerifier = List(codeLength) { alphabet.random(secureRandom) }
            .joinToString("")
        // Throws IllegalArgumentException if the nonce is empty or contains a space, or if the
        // verifier fails the PkceUtil check.
        require(!nonce.isNullOrEmpty() && nonce.indexOf(' ') < 0 && PkceUtil.isValidCodeVerifier(codeVerifier))
        // A null list yields the set {"openid"}, and duplicate scopes collapse inside the HashSet.
        val permissions = if (listStr != null) HashSet(listStr) else HashSet<String>()
        permissions.add("openid")
        this.first = Collections.unmodifiableSet(permissions)
        this.second = nonce
        this.third = codeVerifier
    }

    constructor(logTag: String) {
        kind = 9
        // 链表头结点，toString 时按顺序输出各结点的值
        logTag.also {
            // The head node is a sentinel whose own value is never printed, because `toString`
            // starts at `head.next`. `third` starts at the same node.
            second = ValueNode(12)
            third = second
            first = it
        }
    }

    // 类型 3 用于拼装 multipart 请求体
    constructor(count: Int) {
        // `kind` takes the passed count. Only 3 fills the slots, so any other value, such as the 0
        // used by `getInstance`, leaves all three slots null.
        this.kind = count
        if (count == 3) {
            val boundary = UUID.randomUUID().toString()
            // The random UUID text, as a UTF-8 ByteString, becomes the boundary. Parts collect in
            // `third`, and the content type is multipart/mixed.
            first = boundary.encodeUtf8()
            third = ArrayList<MultipartPart>()
            second = Multipart.MIXED
        }
    }


    constructor(matcher: Matcher, input: CharSequence) {
        this.kind = 10
        this.first = matcher
        // `second` holds the object that the `groups` property returns as this match's group
        // collection.
        this.second = kotlin.text.f_2(this)
        this.third = input
    }


    // 按 kind 区分用途，三个成员的含义随 kind 变化
    @JvmField
    var kind: Int = 0
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null

    companion object {

        @JvmField
        @Volatile
        var uploadHolder: UploadHolder? = null

        // 单例模式
        @JvmStatic
        fun getInstance(): UploadHolder {
            // Double-checked locking: the unlocked check skips synchronisation once the instance
            // exists. The locked check stops two threads from both creating one.
            if (uploadHolder == null) {
                // synchronized加锁，锁的是当前类
                synchronized(UploadHolder::class.java) {
                    // 双重检查锁
                    if (uploadHolder == null) {
                        uploadHolder = UploadHolder(0)
                    }
                }
            }
            return uploadHolder!!
        }
    }


    override fun createFactory(): Any? {
        // The two providers are called in order, before the context is read. A null context throws
        // NullPointerException, so no backend is built without one.
        val apiServiceProvider = (first as Provider).createFactory()
        val logRequestFactoryProvider = (second as Provider).createFactory() as LogRequestFactory
        val context = (third as ContextProvider).contextHolder.context as Context?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return UploadBackend(
            apiServiceProvider as ApiService,
            logRequestFactoryProvider,
            context,
        )
    }

    /**
     * The three suppliers are called in slot order, and their results are cast to EventStore,
     * SchedulerConfig and Clock.
     */
    override fun createSettings(): Any? {
        val eventStoreModuleProvider = (first as Supplier).createSettings()
        val config = (second as Supplier).createSettings()
        val clock = (third as Supplier).createSettings()
        return WorkScheduler(eventStoreModuleProvider as EventStore, config as SchedulerConfig, clock as Clock)
    }

    override fun onStop() = Unit

    /**
     * Success needs code 200, 204 or 304 and no exception, so a 200 that comes with an IOException
     * still goes down the failure path.
     */
    override fun onUploadResponse(httpCode: Int, exception: IOException?, responseBody: ByteArray?) {
        val sgtmlogUploaderImpl = first as UploadComponent
        sgtmlogUploaderImpl.checkThread()
        val eventData = third as PendingUpload
        val eventUploadStatus: UploadResult =
            if ((httpCode == 200 || httpCode == 204 || httpCode == 304) && exception == null) {
                val logger = (sgtmlogUploaderImpl.service as MeasurementService).logger
                MeasurementService.ensureInitialized(logger)
                logger.verbose.logWithValue(eventData.rowId, "[sgtm] Upload succeeded for row_id")
                UploadResult.SUCCESS
            } else {
                val logger = (sgtmlogUploaderImpl.service as MeasurementService).logger
                MeasurementService.ensureInitialized(logger)
                logger.warn.logFormatted(
                    "[sgtm] Upload failed for row_id. response, exception",
                    eventData.rowId,
                    httpCode,
                    exception,
                )
                // Flag entries are compared as exact strings. With the flag "429,503", code 503
                // gives BACKOFF and code 500 gives FAILURE.
                if ((Flags.backoffResponseCodes.get(null) as String).split(",").contains(httpCode.toString())) {
                    UploadResult.BACKOFF
                } else {
                    UploadResult.FAILURE
                }
            }
        @Suppress("UNCHECKED_CAST")
        val atomicReference = second as AtomicReference<Any?>
        val serviceClient = (sgtmlogUploaderImpl.service as MeasurementService).getServiceClient()
        // 回调后立即更新该事件的处理状态和重试次数
        val statusUpdate = StatusUpdate(
            // ROW_ID
            eventData.rowId,
            // NEW_UPLOAD_STATUS
            eventUploadStatus.code,
            // RETRY_COUNT
            eventData.retryCount,
        )
        // The status row update is handed to `runOnService` as task 14 before the waiting thread
        // is woken, so the waiter resumes only after the update has been queued.
        serviceClient.checkThread()
        serviceClient.checkActive()
        val metadata = serviceClient.buildMetadata(true)
        // 更新该事件的处理状态和重试次数
        with(serviceClient) { runOnService(ServiceTask(serviceClient, metadata, statusUpdate, 14)) }
        val logger = (sgtmlogUploaderImpl.service as MeasurementService).logger
        MeasurementService.ensureInitialized(logger)
        logger.verbose.logWithValues(
            eventData.rowId,
            eventUploadStatus,
            "[sgtm] Updated status for row_id"
        )
        // 唤醒等待的线程
        synchronized(atomicReference) {
            // The value is set and notifyAll is called under the same monitor, so a waiter that
            // re-checks the reference after waking sees the result.
            atomicReference.set(eventUploadStatus)
            (atomicReference as java.lang.Object).notifyAll()
        }
    }


    /**
     * This role has no default value and always returns null.
     */
    override fun getDefault(): Any? {
        return null
    }


    /**
     * Copies the long stored under the prefixed [key] into the Bundle, 0 when it is missing.
     */
    override fun copyLongOrZero(key: String) {
        // Delegates to `copyLong` with a default of 0.
        copyLong(0L, key)
    }

    /**
     * Copies the string stored under the prefixed [key] into the Bundle.
     */
    override fun copyString(key: String) {
        // A missing value, or one that is not a String, stores null under the key.
        val prefixedKey = first as String + key
        val string  = (second as ValueStore).values.get(prefixedKey) as? String
        (third as Bundle).putString(key, string )
    }

    /**
     * Copies the string array stored under the prefixed [key] into the Bundle as a list,
     * empty entries becoming null.
     */
    override fun copyStringArrayList(key: String): ArrayList<String?> {
        val prefixedKey = first as String + key
        // A missing value, or one that is not a String array, returns an empty list and writes
        // nothing to the Bundle.
        val value = (second as ValueStore).values.get(prefixedKey)  as? Array<String> ?: return ArrayList()
        val size = value.size
        val result = ArrayList<String?>(size)

        repeat(size) { index ->
            val intentData = value[index].ifEmpty {
                null
            }
            result.add(intentData)
        }

        (third as Bundle).putStringArrayList(key, result)
        return result
    }

    /**
     * Copies the int stored under the prefixed [key] into the Bundle, 0 when it is missing.
     */
    override fun copyInt(key: String) {
        val prefixedKey = first as String + key
        // A missing value, or one that is not an Int, stores 0.
        val int = (second as ValueStore).values.get(prefixedKey) as? Int ?: 0
        (third as Bundle).putInt(key, int)
    }

    /**
     * Copies the long stored under the prefixed [key] into the Bundle, [defaultValue] when it is missing.
     */
    override fun copyLong(defaultValue: Long, key: String) {
        val prefixedKey = first as String + key
        // Only a stored Long matches. An Int under the same key falls back to `defaultValue`.
        val value = (second as ValueStore).values.get(prefixedKey) as? Long ?: defaultValue
        (third as Bundle).putLong(key, value)
    }



    override fun copyReconstructFlag() {
        // Uses a fixed key and defaults to false when the value is missing or not a Boolean.
        val prefixedKey = first as String + "notification_intent_reconstruct_from_data"
        val boolean = (second as ValueStore).values.get(prefixedKey) as? Boolean ?: false
        (third as Bundle).putBoolean("notification_intent_reconstruct_from_data", boolean)
    }

    /**
     * Rebuilds intents from the data strings stored under the prefixed [key] and puts them in the Bundle.
     */
    override fun copyParcelableArrayList(key: String) {
        // The key "actions" reads `prefix + "actions:intent_data"` and writes "actions". A missing
        // value returns without touching the Bundle.
        val prefixedKey = first as String + key + ":intent_data"
        val intentDatas = (second as ValueStore).values[prefixedKey] as? Array<String> ?: return
        val size = intentDatas.size
        val result = ArrayList<Intent?>(size)
        repeat(size) { index ->
            val intentData = if (intentDatas[index].isEmpty()) {
                null
            } else {
                // Each rebuilt Intent carries only its data URI, and empty strings give null
                // entries.
                Intent().setData(Uri.parse(intentDatas[index]))
            }
            result.add(intentData)
        }
        (third as Bundle).putParcelableArrayList(key, result)
    }


    /**
     * In the content-source role, `first` is the source URI, `second` is the clip description and
     * `third` is the target URI.
     */
    override fun getTargetUri(): Uri {
        return third as Uri
    }


    override fun getClipDescription(): ClipDescription {
        return second as ClipDescription
    }


    override fun getSourceUri(): Uri {
        return first as Uri
    }



    /////////////////////////////////请求之前的part/////////////////////////////////////////////////////////////

    fun addTextPart(value: String) {
        // The offset and count cover the whole array, so the range check here always passes.
        val byteArray = value.toByteArray(Charsets.UTF_8)
        val offset = 0
        val count = byteArray.size
        checkOffsetAndCount(byteArray.size.toLong(), offset.toLong(), count.toLong())
        // Each call adds a form field named "api" with no filename and no media type. Repeated
        // calls add repeated fields.
        val part = Parts.createFormData("api", null, byteArray.toRequestBody(null, offset, count))

        @Suppress("UNCHECKED_CAST")
        (third as ArrayList<MultipartPart>).add(part)
    }


    /**
     * Returns the ViewModel cached under [key] when it is an instance of [modelClass];
     * otherwise creates one with the factory and stores it under [key].
     */
    fun getOrCreateViewModel(modelClass: Class<*>, key: String): ViewModel {
        val store = first as ViewModelStore
        val map = store.a
        val cached = map[key] as ViewModel?
        val factory = second as V_2
        // A cached instance of the right class is returned without calling the factory. A missing
        // entry, or one of another class, falls through to creation.
        if (modelClass.isInstance(cached)) {
            val requeryFactory = factory as? P
            if (requeryFactory != null) {
                val lifecycle = requeryFactory.r
                if (lifecycle != null) {
                    M_2.a(cached!!, requeryFactory.s!!, lifecycle)
                }
            }
            return cached as ViewModel
        }
        // The defaults are copied so that adding the key does not change the shared extras.
        val extras = MutableCreationExtras(third as CreationExtras)
        extras.set(T_2.e, key)
        // If the factory lacks the extras-taking method, the AbstractMethodError falls back to its
        // class-only method.
        val created = try {
            factory.k(modelClass, extras)
        } catch (_: AbstractMethodError) {
            factory.d(modelClass)
        }
        // 同一 key 下被替换掉的旧 ViewModel 在此清理
        (map.put(key, created) as ViewModel?)?.b()
        return created
    }

    /**
     * The application context of the held Application.
     */
    fun getApplicationContext2(): Context = (second as Application).applicationContext


    /**
     * Kind 9 prints "tag{v1, v2}". Arrays are wrapped in one more array and passed to
     * deepToString, then the outer brackets are cut off: an int array [2, 3] gives "[[2, 3]]",
     * which becomes "[2, 3]". Null values print as "null". Every other kind uses Object.toString.
     */
    override fun toString(): String = kind.let { kind: Int ->
            when (kind) {
                9 -> {
                    val resultSb = StringBuilder(32)
                    resultSb.append(first as String)
                    resultSb.append('{')
                    (second as ValueNode).let { listNode ->
                        var current = listNode.next as ValueNode?
                        var sep = ""
                        while (current != null) {
                            val value = current.value
                            resultSb.append(sep)
                            // The array check means nested arrays print by content rather than by
                            // identity hash.
                            if (value != null && value.javaClass.isArray) {
                                val text = Arrays.deepToString(arrayOf(value))
                                resultSb.append(text, 1, text.length - 1)
                            } else {
                                resultSb.append(value)
                            }
                            current = current.next as ValueNode?
                            sep = ", "
                        }
                    }
                    resultSb.append('}')
                    resultSb.toString()
                }

                else -> super.toString()
            }

        }

    /**
     * The range of the current match of the held matcher.
     */
    override val range: IntRange
        get() = (first as Matcher).let { it.start() until it.end() }

    /**
     * The whole substring of the current match.
     */
    override val value: String
        get() = (first as Matcher).group()

    /**
     * The group collection created for this match.
     */
    override val groups: MatchGroupCollection
        get() = second as MatchGroupCollection

    /**
     * The values of all groups of the current match, empty for groups that did not match.
     */
    override val groupValues: List<String>
        get() {
            val matcher = first as Matcher
            // `groupCount` does not include group 0, so the inclusive range gives count + 1
            // values, starting with the whole match.
            return (0..matcher.groupCount()).map { matcher.group(it) ?: "" }
        }

    /**
     * Moves the held matcher to its next match.
     */
    override fun next(): MatchResult? {
        val matcher = first as Matcher
        val input = third as CharSequence
        // After an empty match the search starts one character later, so it cannot find the same
        // empty match again. An empty match at 5 continues from 6.
        val from = matcher.end() + if (matcher.end() == matcher.start()) 1 else 0
        val nextMatcher = matcher.pattern().matcher(input)
        // A fresh matcher over the same input searches from `from`. If `from` is past the end, or
        // nothing more is found, the result is null; otherwise it is a new kind-10 holder.
        return if (from <= input.length && nextMatcher.find(from)) UploadHolder(nextMatcher, input) else null
    }


}
