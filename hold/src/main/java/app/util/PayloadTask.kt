package app.util

import android.graphics.Bitmap
import appstate.LifecycleManagerMap
import billing.BillingClientImpl
import billing.BillingResponse
import billing.OverrideCallback
import billing.ServiceConnector
import bytes.ByteArrayResource
import buffer.TypedBuffer
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzie
import com.google.android.gms.internal.play_billing.zzp
import com.google.android.gms.internal.play_billing.zzr
import engine.Resource
import load.Options
import pool.BufferPools
import pool.PoolLimits
import transcode.Compressor
import java.io.ByteArrayOutputStream
import java.util.Objects

/**
 * One class serves several roles chosen by kind, and what data and count hold depends on it. Each
 * method casts data to the type its role expects.
 */
class PayloadTask : Compressor, zzr {

    @JvmField
    val kind: Int
    @JvmField
    var data: Any? = null
    @JvmField
    var count: Int = 0

    /** Sets only the kind; the byte parameter just selects this overload. */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
    }

    /** Compressor config: JPEG @ quality 100 */
    constructor() {
        kind = 4
        data = Bitmap.CompressFormat.JPEG
        count = 100
    }

    /** Byte array of the given size with a zero count. */
    constructor(initialCapacity: Int) {
        kind = 2
        data = ByteArray(initialCapacity)
        count = 0
    }

    /** Holds a count together with an array of buffers. */
    constructor(mode: Int, buffers: Array<TypedBuffer>) {
        kind = 3
        count = mode
        data = buffers
    }

    /** Billing connection retryer: wraps a ServiceConnector + connection state */
    constructor(connector: ServiceConnector, lastError: Int, opCode: Int) {
        kind = opCode
        data = connector
        count = lastError
    }

    /**
     * Compression task: encodes a Bitmap resource into a byte array.
     */
    override fun compress2(resource: Resource, options: Options): Resource {
        val baos = ByteArrayOutputStream()
        val bitmap = resource.get() as Bitmap
        // count is passed as the quality, so it must be 0–100. The no-argument constructor sets
        // 100.
        bitmap.compress(data as Bitmap.CompressFormat, count, baos)
        // The resource is recycled only after the bytes are in the stream, so the bitmap must not
        // be touched after this.
        resource.recycle()
        return ByteArrayResource(baos.toByteArray())
    }

    /**
     * Appends the text to the char buffer, growing it when needed.
     */
    fun append(s: String) {
        val len = s.length
        // Empty text returns before data is cast or grown.
        if (len == 0) return
        ensureCapacity(count, len)
        s.toCharArray(data as CharArray, count, 0, s.length)
        count += len
    }

    fun ensureCapacity(currentLen: Int, added: Int) {
        val needed = currentLen + added
        val currentData = data as CharArray
        // Because the test is <=, the array grows even when the text would fill it exactly. For
        // example, size 16 with count 10 plus 6 grows to max(20, 16) = 20.
        if (currentData.size <= needed) {
            data = currentData.copyOf(maxOf(currentLen * 2, needed))
        }
    }

    /**
     * Returns the buffer contents as a String.
     */
    override fun toString(): String =
        if (kind == 5) String(data as CharArray, 0, count)
        else super.toString()

    /**
     * Returns this buffer's CharArray to the shared pool for reuse while the
     * pool stays under its size limit. Thread-safe via synchronized on the pool.
     */
    fun recycle() {
        val pool = BufferPools.shared
        val array = data as CharArray
        synchronized(pool) {
            val total = pool.totalSize
            // The test is strict, so the pooled total stays below maxSize. Arrays that would reach
            // it are not kept.
            if (array.size + total < PoolLimits.maxSize) {
                pool.totalSize = total + array.size
                pool.buffers.addLast(array)
            }
        }
    }

    override fun zza(listener: zzp): Any {
        return when (kind) {
            6 -> { // Billing override
                val client = data as BillingClientImpl
                val op = count
                try {
                    // A null service throws here, and the catch below handles it like any other
                    // failure.
                    val overrideService = client.overrideService!!
                    val callback = OverrideCallback(listener)
                    
                    // Codes outside 1–6 fall back to the product-details query name.
                    val name = when (op) {
                        1 -> "QUERY_PRODUCT_DETAILS_ASYNC"
                        2 -> "LAUNCH_BILLING_FLOW"
                        3 -> "ACKNOWLEDGE_PURCHASE"
                        4 -> "CONSUME_ASYNC"
                        5 -> "IS_FEATURE_SUPPORTED"
                        6 -> "START_CONNECTION"
                        else -> "QUERY_PRODUCT_DETAILS_ASYNC"
                    }
                    
                    overrideService.zza(client.context.packageName, name, callback)
                } catch (e: Exception) {
                    client.logError(28, zzie.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION, BillingResponse.overrideServiceError)
                    zzc.zzo("BillingClientTesting", "An error occurred while retrieving billing override.", e)
                    // The listener still gets a result when the call fails. The returned label is
                    // the same either way.
                    listener.zzb(0)
                }
                "billingOverrideService.getBillingOverride"
            }
            else -> { // Billing connection retry
                val connector = data as ServiceConnector
                val lifecycleManager = LifecycleManagerMap()
                lifecycleManager.callback = listener
                lifecycleManager.connector = Objects.requireNonNull(connector)
                connector.connect(lifecycleManager, count)
                "reconnectIfNeeded"
            }
        }
    }

}
