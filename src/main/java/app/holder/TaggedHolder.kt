/*
 * Bundles many unrelated roles into one class. The tag chosen at construction decides what the
 * untyped primary and secondary slots hold, and each method casts them to the types its role
 * expects. The roles include polynomial arithmetic over a ModulusField with coefficients stored
 * highest degree first, a per-row codeword table, bit-grid line scanning, and a first-wins
 * registry of primitive constructors and wrappers. Others are camera and use-case state keyed by
 * name, observer registration on a shared executor, an Ed25519 signer, a JSON response parser and
 * an action-mode wrapper around a CompatDelegate. accept turns a holder into a remote call against
 * a recognition or location client, and builds further holders with tags 10 and 11 for listener
 * registration and cancellation. A method called on a holder built for another role generally
 * fails at its first cast.
 */
package app.holder

import app.actionmode.ActionModeCallback
import app.actionmode.ActionModeHandle
import app.bin.BinInfo
import app.bits.BitGrid
import app.camera.CameraFactory
import app.compat.CompatCallback
import app.compat.CompatDelegate
import app.compat.FadeOutListener
import app.context.ContextFactory
import app.detect.RectangleFinder
import app.dispatch.CameraInitException
import app.dispatch.CameraLookupException
import app.dispatch.DeferredAction
import app.dispatch.DispatchConfig
import app.dispatch.DispatchRunnable
import app.items.DataItemParser
import app.coroutines.LazyFactory
import app.location.BaseProxy
import app.location.CancelTokenAction
import app.location.CurrentLocationListener
import app.location.DirectExecutor
import app.location.ListenerHolderOwner
import app.location.LocationApis
import app.location.LocationCallbackStub
import app.location.LocationClient
import app.location.LocationService
import app.location.LocationServiceProxy
import app.location.ParcelWriter
import app.location.ReceiverWrapper
import app.location.RecognitionClient
import app.location.RecognitionGmsClient
import app.location.ResultForwarder
import app.location.SleepResultStub
import app.location.StatusResultHolder
import app.menu.MenuModel
import app.model.ResponseModel
import app.observer.StateObserver
import app.parser.ResponseParser
import app.pdf417.ModulusField
import app.primitive.Primitive
import app.registry.ConstructorEntry
import app.registry.ConstructorIndex
import app.registry.RegistrySnapshot
import app.response.DataItem
import app.response.DataResponse
import app.rows.CodeBox
import app.rows.CodewordCell
import app.scan.ScanNotFoundException
import app.scan.ScanPoint
import app.solver.GoalVariable
import app.startup.Startup
import app.tasks.CancelListener
import app.tasks.CancelToken
import app.tasks.CompleteListener
import app.tasks.TaskSource
import app.text.SpanTextWatcher
import app.text.WatcherEditableFactory
import app.util.AppExecutors
import app.util.Logger
import app.util.ValueCache
import app.view.PaddedHost
import app.work.WorkContext

import android.app.PendingIntent
import android.content.Context
import android.graphics.Rect
import android.os.IInterface
import android.os.RemoteException
import android.util.Base64
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.EditText

import androidx.camera.core.impl.B0_2
import androidx.camera.core.impl.C0_2
import androidx.camera.core.impl.K0_2
import androidx.camera.core.impl.L0_2
import androidx.camera.core.impl.f0_2
import androidx.camera.core.impl.k0_2
import androidx.camera.core.impl.l0_2
import androidx.core.view.L_2
import androidx.core.view.Z_2
import androidx.lifecycle.U_2

import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.common.api.internal.ListenerHolders
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.api.internal.StatusCallback
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.common.internal.ICancelToken
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.SleepSegmentRequest
import com.google.android.gms.location.zzb
import com.google.android.gms.location.zzo
import com.google.android.gms.tasks.Task

import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Collections
import java.util.Formatter
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Objects
import java.util.concurrent.Executor

import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Multi-role holder: [tag] selects the role and how [primary] and [secondary] are read. */
class TaggedHolder : CompleteListener, RemoteCall<Any?, Any?>, ListenerHolderOwner, CancelListener, l0_2, ResponseParser, ActionModeCallback {

    /**
     * Role selector that never changes after construction; accept and toString branch on it. The
     * constructors below set it to 1, 5, 13, 15, 16, 21, 22, 24, 27, 28 or 29, or take it from the
     * caller.
     */
    @JvmField
    val tag: Int
    /**
     * First role slot, for example the ModulusField of a polynomial, the CodeBox of a row table,
     * the BitGrid being scanned, or the object that camera methods lock on.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second role slot, for example a polynomial's coefficient array, the per-row cell array, or a
     * map keyed by camera id, use-case name or observer.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * General constructor for roles whose two slots the caller supplies. accept uses it for tag 10
     * (a ListenerHolder plus the TaskSource) and tag 11 (the location client plus the listener
     * key).
     */
    constructor(tag: Int, primary: Any?, secondary: Any?) {
        this.tag = tag
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Sets only the tag, so both slots stay null and the Boolean is not stored.
     */
    constructor(tag: Int, value: Boolean) {
        this.tag = tag
    }

    /**
     * Response-parser role: parse pairs this BinInfo with the items that the DataItemParser in
     * secondary produces.
     */
    constructor(bin: BinInfo) {
        this.tag = 24
        primary = bin
        secondary = DataItemParser(7)
    }

    /**
     * Sleep-segment role (tag 5): accept later writes primary and then secondary into the request
     * parcel in that order.
     */
    constructor(client: RecognitionClient?, pendingIntent: PendingIntent?, request: SleepSegmentRequest?) {
        this.tag = 5
        primary = pendingIntent
        secondary = request
    }

    /**
     * Stores the value in secondary and leaves primary null; zzc, for example, reads secondary as
     * a TaskSource.
     */
    constructor(value: Any?, tag: Int) {
        this.tag = tag
        secondary = value
    }

    /**
     * Keeps the config in primary and a fresh ValueCache in secondary, and calls
     * Startup.ensureInitialized before the constructor returns.
     */
    constructor(config: DispatchConfig?) {
        this.tag = 15
        secondary = ValueCache()
        primary = config
        Startup.ensureInitialized()
    }

    /**
     * Keeps the WorkContext in primary; secondary holds whatever LazyFactory.create returns for a
     * ContextFactory over the given context.
     */
    constructor(context: Context, workContext: WorkContext) {
        this.tag = 13
        primary = workContext
        secondary = LazyFactory.create(ContextFactory(context, 4))
    }

    /**
     * Polynomial role (tag 28). Coefficients are held highest degree first, which is why
     * coefficient(d) reads index size-1-d. An empty array is rejected with
     * IllegalArgumentException.
     */
    constructor(field: ModulusField?, coefficients: IntArray) {
        this.tag = 28
        if (coefficients.size == 0) {
            throw IllegalArgumentException()
        }
        primary = field
        val length = coefficients.size
        var firstNonZero = 1
        // Leading zero coefficients are dropped; an all-zero polynomial becomes [0].
        if (length > 1 && coefficients[0] == 0) {
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == length) {
                secondary = intArrayOf(0)
            } else {
                // Example: [0, 0, 5, 3] stops with firstNonZero at 2, so trimmedLength is 2 and
                // [5, 3] is stored, the degree-1 polynomial 5x + 3.
                val trimmedLength = length - firstNonZero
                val trimmed = IntArray(trimmedLength)
                secondary = trimmed
                System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmedLength)
            }
        } else {
            // A single coefficient, or an array whose first entry is nonzero, is stored as the
            // same array object, so later writes to the caller's array change this polynomial.
            secondary = coefficients
        }
    }

    /**
     * Row-table role (tag 27): one nullable cell slot is made per row from minRow to maxRow
     * inclusive, so rows 10 to 14 give 5 slots addressed through rowIndex.
     */
    constructor(box: CodeBox) {
        this.tag = 27
        primary = CodeBox(box)
        secondary = arrayOfNulls<CodewordCell>(box.maxRow - box.minRow + 1)
    }

    /**
     * Grid-scan role (tag 16): RectangleFinder is the only call made here, so the declared
     * ScanNotFoundException can only come from building it.
     */
    @Throws(ScanNotFoundException::class)
    constructor(grid: BitGrid?) {
        this.tag = 16
        primary = grid
        secondary = RectangleFinder(grid)
    }

    /**
     * Tag 20 pairs a U_2 with a HashMap, the map shape that d and g lock on. Tag 22 starts an
     * empty registry of two HashMaps. Any other tag gets a plain lock object and a LinkedHashMap,
     * the shape that cameras and initCameras expect.
     */
    constructor(tag: Int) {
        this.tag = tag
        when (tag) {
            20 -> {
                primary = U_2()
                secondary = HashMap<Any?, Any?>()
            }
            22 -> {
                primary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
            }
            else -> {
                primary = Any()
                secondary = LinkedHashMap<Any?, Any?>()
                HashSet<Any?>()
            }
        }
    }

    /**
     * Registry role (tag 22) built from a snapshot: both maps are copied, so later registrations
     * here do not change the snapshot's maps.
     */
    constructor(snapshot: RegistrySnapshot) {
        this.tag = 22
        primary = HashMap<Any?, Any?>(snapshot.constructors)
        secondary = HashMap<Any?, Any?>(snapshot.wrappers)
    }

    /**
     * Use-case attach state (tag 21): secondary maps names to K0_2 entries in insertion order, and
     * primary keeps the camera id that buildAttached logs.
     */
    constructor(cameraId: String?) {
        this.tag = 21
        secondary = LinkedHashMap<Any?, Any?>()
        primary = cameraId
    }

    /**
     * EditText role (tag 1): attaches a SpanTextWatcher, then swaps in a single
     * WatcherEditableFactory shared by the whole process as the EditText's editable factory.
     */
    constructor(editText: EditText) {
        this.tag = 1
        primary = editText
        val listener = SpanTextWatcher(editText)
        secondary = listener
        editText.addTextChangedListener(listener)
        // Double-checked creation under WatcherEditableFactory.lock, so EditTexts set up at the
        // same time still end up sharing one factory instance.
        if (WatcherEditableFactory.instance == null) {
            synchronized(WatcherEditableFactory.lock) {
                if (WatcherEditableFactory.instance == null) {
                    val factory = WatcherEditableFactory()
                    // The class is looked up without being initialised. Any failure is swallowed
                    // and leaves changeWatcherClass as it was, and the factory is published either
                    // way.
                    try {
                        WatcherEditableFactory.changeWatcherClass = Class.forName("android.text.DynamicLayout\$ChangeWatcher",
                            false, WatcherEditableFactory::class.java.classLoader)
                    } catch (ignored: Throwable) {}
                    WatcherEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(WatcherEditableFactory.instance)
    }

    /**
     * Action-mode wrapper (tag 29): primary is the callback that every ActionModeCallback method
     * forwards to, and secondary is the CompatDelegate whose views are refreshed around those
     * calls.
     */
    constructor(delegate: CompatDelegate?, callback: ActionModeCallback?) {
        this.tag = 29
        secondary = delegate
        primary = callback
    }

    /**
     * Schoolbook product using field add and multiply: the pair of coefficients at i and j adds
     * into index i+j. For [a1, a0] times [b1, b0], index 1 collects a1·b0 + a0·b1.
     */
    fun multiply(other: TaggedHolder): TaggedHolder {
        val otherField = other.primary as ModulusField
        val field = primary as ModulusField
        // Both operands must share the same field (compared with equals), otherwise
        // IllegalArgumentException is thrown.
        if (field != otherField) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        // A zero operand returns the field's zero polynomial directly instead of building an
        // all-zero array.
        if (!isZero() && !other.isZero()) {
            val coefficients = secondary as IntArray
            val length = coefficients.size
            val otherCoefficients = other.secondary as IntArray
            val otherLength = otherCoefficients.size
            // The length is n + m - 1 because the degrees add, e.g. degree 2 times degree 1 gives
            // 4 slots. The constructor trims any leading zeros in the result.
            val product = IntArray(length + otherLength - 1)
            for (i in 0 until length) {
                val coefficient = coefficients[i]
                for (j in 0 until otherLength) {
                    val index = i + j
                    product[index] = field.add(product[index], field.multiply(coefficient, otherCoefficients[j]))
                }
            }
            return TaggedHolder(field, product)
        }
        return field.zero
    }

    /**
     * Keys entries by the pair of key class and primitive class, and the first registration for a
     * pair wins. Registering an equal entry again is a no-op, while a different one throws.
     * Equality is tested in both directions, so a one-sided equals still counts as a mismatch.
     */
    @Throws(GeneralSecurityException::class)
    fun registerPrimitiveConstructor(constructor: ConstructorEntry) {
        val index = ConstructorIndex(constructor.keyClass, constructor.primitiveClass)
        val constructors = primary as HashMap<Any?, Any?>
        if (constructors.containsKey(index)) {
            val existing = constructors.get(index) as ConstructorEntry
            if (!existing.equals(constructor) || !constructor.equals(existing)) {
                throw GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: "
                        + index)
            }
        } else {
            constructors.put(index, constructor)
        }
    }

    @Throws(GeneralSecurityException::class)
    fun registerPrimitiveWrapper(wrapper: WrapperEntry?) {
        if (wrapper == null) {
            throw NullPointerException("wrapper must be non-null")
        }
        val primitiveClass = wrapper.primitiveClass()
        val wrappers = secondary as HashMap<Any?, Any?>
        if (wrappers.containsKey(primitiveClass)) {
            val existing = wrappers.get(primitiveClass) as WrapperEntry
            if (!existing.equals(wrapper) || !wrapper.equals(existing)) {
                throw GeneralSecurityException("Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type"
                        + primitiveClass)
            }
        } else {
            wrappers.put(primitiveClass, wrapper)
        }
    }

    /**
     * Records the requested padding as the user padding, then applies it added to the base
     * padding; for example, left 4 with a base left of 8 applies 12.
     */
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val host = secondary as PaddedHost
        host.userPadding.set(left, top, right, bottom)
        val base: Rect = host.basePadding
        PaddedHost.applyPadding(host, left + base.left, top + base.top, right + base.right, bottom + base.bottom)
    }

    /**
     * Signs with Ed25519 using the private key bytes in primary read from offset 0, so primary
     * must hold at least the 32 key bytes. Returns the signature as Base64 text.
     */
    fun sign(data: ByteArray): String {
        val parameters = Ed25519PrivateKeyParameters(primary as ByteArray, 0)
        val signer = Ed25519Signer()
        signer.init(true, parameters)
        signer.update(data, 0, data.size)
        val signature = signer.generateSignature()
        return Base64.encodeToString(signature, 11)
    }

    /**
     * Subtracts by negating each of the other operand's coefficients modulo 929 and then calling
     * add. For example, 5 becomes 924, and 0 stays 0 because of the final % 929. A zero operand
     * returns this unchanged.
     */
    fun subtract(other: TaggedHolder): TaggedHolder {
        val otherField = other.primary as ModulusField
        if ((primary as ModulusField) != otherField) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (other.isZero()) {
            return this
        }
        val coefficients = other.secondary as IntArray
        val length = coefficients.size
        val negated = IntArray(length)
        for (i in 0 until length) {
            negated[i] = (929 - coefficients[i]) % 929
        }
        return add(TaggedHolder(other.primary as ModulusField, negated))
    }

    /** Counts black/white transitions along the line between two points (Bresenham walk). */
    fun transitionsBetween(from: ScanPoint, to: ScanPoint): Int {
        var fromX = from.x.toInt()
        var fromY = from.y.toInt()
        var toX = to.x.toInt()
        val grid = primary as BitGrid
        val height = grid.height
        var xStep = 1
        // The end y is clamped to the last row, so a target below the grid ends the walk on row
        // height-1.
        var toY = Math.min(height - 1, to.y.toInt())
        val deltaY = Math.abs(toY - fromY)
        val deltaX = Math.abs(toX - fromX)
        var transitions = 0
        // For steep lines, x and y are swapped so the loop always steps along the longer axis;
        // every grid read swaps them back.
        val steep = deltaY > deltaX
        if (steep) {
            val swapX = fromX
            fromX = fromY
            fromY = swapX
            val swapTo = toX
            toX = toY
            toY = swapTo
        }
        val dx = Math.abs(toX - fromX)
        val dy = Math.abs(toY - fromY)
        // error starts at -dx/2 and gains dy on each step, and y advances once it turns positive.
        // With dx 4 and dy 2, y moves after every second x step.
        var error = -dx / 2
        val yStep = if (fromY < toY) 1 else -1
        if (fromX >= toX) {
            xStep = -1
        }
        // The colour of the starting pixel seeds the state, so only changes after it are counted;
        // a black, white, black run returns 2.
        var inBlack = grid.get(if (steep) fromY else fromX, if (steep) fromX else fromY)
        while (fromX != toX) {
            val isBlack = grid.get(if (steep) fromY else fromX, if (steep) fromX else fromY)
            if (isBlack != inBlack) {
                transitions++
                inBlack = isBlack
            }
            error += dy
            if (error > 0) {
                // If y is already on the target row when the error would move it again, the walk
                // ends early with the count so far.
                if (fromY == toY) {
                    return transitions
                }
                fromY += yStep
                error -= dx
            }
            fromX += xStep
        }
        return transitions
    }

    /**
     * Replaces the entry for a known name with a new K0_2 built from the arguments, carrying its e
     * and f fields over from the previous entry. Unknown names are ignored, so this method never
     * adds an entry.
     */
    fun updateUseCase(name: String?, config: C0_2?, useCaseConfig: L0_2?, spec: androidx.camera.core.impl.g_2?, extras: List<Any?>?) {
        val states = secondary as LinkedHashMap<String?, K0_2>
        if (!states.containsKey(name)) {
            return
        }
        val state = K0_2(config, useCaseConfig, spec, extras)
        val previous = states.get(name) as K0_2
        state.e = previous.e
        state.f = previous.f
        states.put(name, state)
    }

    /**
     * For the tag 10 registration that accept builds, primary is the ListenerHolder around the
     * current-location listener.
     */
    override fun listenerHolder(): ListenerHolder<*> {
        return primary as ListenerHolder<*>
    }

    @Throws(RemoteException::class)
    override fun accept(client: Any?, result: Any?) {
        val tag = this.tag
        val source = result as TaskSource
        // Tags 4, 5 and 6 use a RecognitionGmsClient; 7, 8 and all other tags use a
        // LocationClient. Any tag not listed adds geofences, with primary as the GeofencingRequest
        // and secondary as the PendingIntent.
        when (tag) {
            // Activity-transition updates: the request, PendingIntent and result holder are
            // null-checked before anything is written. The StatusCallback carries the returned
            // status into the TaskSource.
            4 -> {
                val gmsClient: BaseGmsClient<*> = client as RecognitionGmsClient
                val api: Api<*> = RecognitionClient.api
                val resultHolder = StatusResultHolder(source)
                val request = primary as ActivityTransitionRequest?
                Preconditions.checkNotNull(request, "activityTransitionRequest must be specified.")
                val pendingIntent = secondary as PendingIntent?
                Preconditions.checkNotNull(pendingIntent, "PendingIntent must be specified.")
                Preconditions.checkNotNull(resultHolder, "ResultHolder not provided.")
                val callback = StatusCallback(resultHolder)
                val service: BaseProxy = (gmsClient.getService() as LocationService) as LocationServiceProxy
                val parcel = service.zza()
                ParcelWriter.writeParcelable(parcel, request)
                ParcelWriter.writeParcelable(parcel, pendingIntent)
                ParcelWriter.writeInterface(parcel, callback)
                service.zzc(72, parcel)
            }
            // Sleep-segment updates: nothing is null-checked here, and the outcome arrives through
            // the SleepResultStub binder written last.
            5 -> {
                val gmsClient: BaseGmsClient<*> = client as RecognitionGmsClient
                val receiver: IInterface = SleepResultStub(source)
                val service: BaseProxy = (gmsClient.getService() as LocationService) as LocationServiceProxy
                val parcel = service.zza()
                ParcelWriter.writeParcelable(parcel, primary as PendingIntent?)
                ParcelWriter.writeParcelable(parcel, secondary as SleepSegmentRequest?)
                parcel.writeStrongBinder(receiver.asBinder())
                service.zzc(79, parcel)
            }
            // Same sequence as tag 4, but with a zzb request and a different service code.
            6 -> {
                val gmsClient: BaseGmsClient<*> = client as RecognitionGmsClient
                val api: Api<*> = RecognitionClient.api
                val resultHolder = StatusResultHolder(source)
                val request = primary as zzb?
                Preconditions.checkNotNull(request, "ActivityRecognitionRequest can't be null.")
                val pendingIntent = secondary as PendingIntent?
                Preconditions.checkNotNull(pendingIntent, "PendingIntent must be specified.")
                Preconditions.checkNotNull(resultHolder, "ResultHolder not provided.")
                val callback = StatusCallback(resultHolder)
                val service: BaseProxy = (gmsClient.getService() as LocationService) as LocationServiceProxy
                val parcel = service.zza()
                ParcelWriter.writeParcelable(parcel, request)
                ParcelWriter.writeParcelable(parcel, pendingIntent)
                ParcelWriter.writeInterface(parcel, callback)
                service.zzc(70, parcel)
            }
            // Current location, picked by client feature. The zzj path sends a ReceiverWrapper and
            // the zze path a bare callback binder; both return a cancel-token binder that is
            // hooked to the caller's CancelToken if one was given.
            7 -> {
                val locationClient = client as LocationClient
                val clientKey: Api.ClientKey<*> = LocationApis.clientKey
                val hasFeature = locationClient.hasFeature(zzo.zzj)
                val request = primary as CurrentLocationRequest
                val cancelToken = secondary as CancelToken?
                if (hasFeature) {
                    val service = locationClient.getService() as LocationService
                    val callback = LocationCallbackStub(1, source)
                    val receiver = ReceiverWrapper(4, null, callback, null, null)
                    val proxy: BaseProxy = service as LocationServiceProxy
                    val parcel = proxy.zza()
                    ParcelWriter.writeParcelable(parcel, request)
                    ParcelWriter.writeParcelable(parcel, receiver)
                    val reply = proxy.zzb(92, parcel)
                    val token = ICancelToken.Stub.asInterface(reply.readStrongBinder())
                    // The token binder must be read before recycle, which releases the reply
                    // parcel.
                    reply.recycle()
                    if (cancelToken != null) {
                        cancelToken.addCancelListener(CancelTokenAction(token, 1))
                    }
                } else if (locationClient.hasFeature(zzo.zze)) {
                    val service = locationClient.getService() as LocationService
                    val callback: IInterface = LocationCallbackStub(1, source)
                    val proxy: BaseProxy = service as LocationServiceProxy
                    val parcel = proxy.zza()
                    ParcelWriter.writeParcelable(parcel, request)
                    parcel.writeStrongBinder(callback.asBinder())
                    val reply = proxy.zzb(87, parcel)
                    val token = ICancelToken.Stub.asInterface(reply.readStrongBinder())
                    reply.recycle()
                    if (cancelToken != null) {
                        cancelToken.addCancelListener(CancelTokenAction(token, 0))
                    }
                } else {
                    // Without either feature, a one-shot request is emulated with regular updates.
                    // They copy the request's priority, duration, granularity and maximum age, use
                    // a zero interval and have wait-for-accurate set.
                    val holder = ListenerHolders.createListenerHolder(CurrentLocationListener(locationClient, source),
                        DirectExecutor.INSTANCE, "GetCurrentLocation")
                    val listenerKey = holder.getListenerKey()
                    // A missing listener key fails here, before any update registration is made.
                    Objects.requireNonNull(listenerKey)
                    val registration = TaggedHolder(10, holder, source)
                    val updateSource = TaskSource()
                    val builder = LocationRequest.Builder(request.getPriority(), 0L)
                    builder.setMinUpdateIntervalMillis(0L)
                    builder.setDurationMillis(request.getDurationMillis())
                    builder.setGranularity(request.getGranularity())
                    builder.setMaxUpdateAgeMillis(request.getMaxUpdateAgeMillis())
                    builder.zzb(request.zza())
                    builder.zza(request.zzb())
                    builder.setWaitForAccurateLocation(true)
                    builder.zzc(request.zzc())
                    locationClient.requestUpdates(registration, builder.build(), updateSource)
                    val forwarder = ResultForwarder(source)
                    // updateSource's task is continued with a ResultForwarder over source, so
                    // source does not depend on the registration call itself.
                    updateSource.task.continueWith(forwarder)
                    if (cancelToken != null) {
                        // On cancel, a tag 11 holder removes the updates registered under this
                        // listener key.
                        cancelToken.addCancelListener(TaggedHolder(11, locationClient, listenerKey))
                    }
                }
            }
            // Tag 8: location updates delivered to the PendingIntent in primary, using the
            // LocationRequest in secondary.
            8 -> {
                val locationClient = client as LocationClient
                val clientKey: Api.ClientKey<*> = LocationApis.clientKey
                locationClient.requestUpdatesWithIntent(primary as PendingIntent?, secondary as LocationRequest?, source)
            }
            else -> {
                (client as LocationClient).addGeofences(primary as GeofencingRequest?, secondary as PendingIntent?, source)
            }
        }
    }

    /**
     * Tag 11 cancel hook: removes the updates for the listener key with a throwaway TaskSource,
     * and a RemoteException from the removal is swallowed.
     */
    override fun onCanceled() {
        val client = primary as LocationClient
        val listenerKey = secondary as ListenerHolder.ListenerKey<*>?
        try {
            client.removeUpdates(listenerKey, true, TaskSource())
        } catch (ignored: RemoteException) {}
    }

    @Override
    override fun prepareActionMode(mode: ActionModeHandle?, menu: MenuModel?): Boolean {
        // Calls L_2.c on the delegate's sub-decor before forwarding to the wrapped callback.
        val viewGroup: ViewGroup = (secondary as CompatDelegate).subDecor
        val weakHashMap = Z_2.a
        L_2.c(viewGroup)
        return (primary as ActionModeCallback).prepareActionMode(mode, menu)
    }

    @Override
    override fun d(observer: k0_2) {
        synchronized(secondary as HashMap<*, *>) {
            val f0Var = (secondary as HashMap<Any?, f0_2>).remove(observer)
            if (f0Var != null) {
                f0Var.a.set(false)
                AppExecutors.shared().execute(DispatchRunnable(22, this, f0Var))
            }
        }
    }

    @Override
    override fun replaceListener(holder: ListenerHolder<*>?) {
        throw IllegalStateException()
    }

    @Override
    @Throws(JSONException::class)
    override fun parse(jsonObject: JSONObject): ResponseModel {
        // A missing data field, or one that is not an array, gives an empty item list.
        val dataArray = jsonObject.optJSONArray("data") ?: JSONArray()
        val items = ArrayList<DataItem>()
        for (index in 0 until dataArray.length()) {
            val obj = dataArray.getJSONObject(index)
            // Items the parser returns null for are dropped, and an element that is not an object
            // makes getJSONObject throw JSONException.
            val parsed = (secondary as DataItemParser).parse(obj)
            if (parsed != null) {
                items.add(parsed)
            }
        }
        return DataResponse(primary as BinInfo, items)
    }

    @Override
    override fun g(executor: Executor, callback: k0_2) {
        synchronized(secondary as HashMap<*, *>) {
            val f0Var = (secondary as HashMap<Any?, f0_2>).get(callback)
            if (f0Var != null) {
                f0Var.a.set(false)
            }
            // The callback must also be a StateObserver, or this cast throws while the lock is
            // held.
            val newF0 = f0_2(executor, callback as StateObserver)
            (secondary as HashMap<Any?, f0_2>).put(callback, newF0)
            AppExecutors.shared().execute(DeferredAction(this, f0Var, newF0, 6))
        }
    }

    /**
     * Adds with the coefficients aligned by degree. The longer array's extra leading entries are
     * copied, and the rest are summed pairwise in the field. For [1, 2, 3] + [4, 5], 1 is copied
     * and then 2+4 and 3+5 are added.
     */
    fun add(other: TaggedHolder): TaggedHolder {
        val otherField = other.primary as ModulusField
        val thisField = primary as ModulusField
        if (thisField != otherField) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        } else if (isZero()) {
            return other
        } else if (other.isZero()) {
            return this
        } else {
            val smallerCoefficients: IntArray
            val largerCoefficients: IntArray
            if ((secondary as IntArray).size > (other.secondary as IntArray).size) {
                largerCoefficients = secondary as IntArray
                smallerCoefficients = other.secondary as IntArray
            } else {
                largerCoefficients = other.secondary as IntArray
                smallerCoefficients = secondary as IntArray
            }
            val sumDiff = IntArray(largerCoefficients.size)
            val diffLenLarge = largerCoefficients.size - smallerCoefficients.size
            System.arraycopy(largerCoefficients, 0, sumDiff, 0, diffLenLarge)
            for (i in diffLenLarge until largerCoefficients.size) {
                sumDiff[i] = thisField.add(smallerCoefficients[i - diffLenLarge], largerCoefficients[i])
            }
            return TaggedHolder(thisField, sumDiff)
        }
    }

    /**
     * At 0 it returns the constant term, and at 1 it sums all coefficients. Otherwise Horner's
     * rule runs from the highest degree, so [2, 3, 4] at x is computed as (2·x + 3)·x + 4 using
     * field arithmetic.
     */
    fun evaluateAt(base: Int): Int {
        if (base == 0) {
            return coefficient(0)
        } else {
            val thisField = primary as ModulusField
            val smallerCoefficients = secondary as IntArray
            if (base == 1) {
                var result = 0
                for (coeffSum in smallerCoefficients) {
                    result = thisField.add(result, coeffSum)
                }
                return result
            } else {
                var firstCoeff = smallerCoefficients[0]
                for (i in 1 until smallerCoefficients.size) {
                    firstCoeff = thisField.add(thisField.multiply(base, firstCoeff), smallerCoefficients[i])
                }
                return firstCoeff
            }
        }
    }

    /**
     * Adds the a of every entry whose e is true to a new B0_2 in insertion order, and logs those
     * names with the camera id from primary.
     */
    fun buildAttached(): B0_2 {
        val builder = B0_2()
        val cameraIds = ArrayList<String>()
        for (entry in (secondary as LinkedHashMap<String, K0_2>).entries) {
            val v = entry.value as K0_2
            if (v.e) {
                builder.a(v.a)
                cameraIds.add(entry.key as String)
            }
        }
        Logger.debug("UseCaseAttachState", "All use case: $cameraIds for camera: " + (primary as String?))
        return builder
    }

    @Override
    override fun createActionMode(mode: ActionModeHandle?, menu: MenuModel?): Boolean {
        return (primary as ActionModeCallback).createActionMode(mode, menu)
    }

    @Override
    override fun destroyActionMode(mode: ActionModeHandle?) {
        (primary as ActionModeCallback).destroyActionMode(mode)
        val compat = secondary as CompatDelegate
        if (compat.actionModePopup != null) {
            compat.window.getDecorView().removeCallbacks(compat.showActionModePopup)
        }
        val actionModeView = compat.actionModeView
        if (actionModeView != null) {
            val oldAnimator = compat.fadeAnimation
            if (oldAnimator != null) {
                oldAnimator.b()
            }
            val anim: androidx.core.view.k0_2 = Z_2.a(actionModeView)
            anim.a(0.0f)
            compat.fadeAnimation = anim
            anim.d(FadeOutListener(this, 2))
        }
        (compat.appCompatCallback as CompatCallback).onSupportActionModeFinished(compat.actionMode)
        // Cleared only after onSupportActionModeFinished has been given the mode that is ending.
        compat.actionMode = null
        val viewGroup2: ViewGroup = compat.subDecor
        val weakHashMap = Z_2.a
        L_2.c(viewGroup2)
        compat.refreshBackState()
    }

    @Override
    override fun actionItemClicked(mode: ActionModeHandle?, item: MenuItem?): Boolean {
        return (primary as ActionModeCallback).actionItemClicked(mode, item)
    }

    /**
     * Returns the a values of attached entries as a read-only copy, so later changes to the map do
     * not show in it.
     */
    fun attachedSessionConfigs(): Collection<Any?> {
        val values = ArrayList<Any?>()
        for (entry in (secondary as LinkedHashMap<String, K0_2>).entries) {
            if ((entry.value as K0_2).e) {
                values.add((entry.value as K0_2).a)
            }
        }
        return Collections.unmodifiableCollection(values)
    }

    /**
     * Same as attachedSessionConfigs but collects each attached entry's b value.
     */
    fun attachedUseCaseConfigs(): Collection<Any?> {
        val values = ArrayList<Any?>()
        for (entry in (secondary as LinkedHashMap<String, K0_2>).entries) {
            if ((entry.value as K0_2).e) {
                values.add((entry.value as K0_2).b)
            }
        }
        return Collections.unmodifiableCollection(values)
    }

    @Override
    override fun onComplete(task: Task<*>) {
        val tracker = primary as RequestTracker
        val taskCompletionSource = secondary as TaskSource?
        synchronized(tracker.lock) {
            tracker.pending.remove(taskCompletionSource)
        }
    }

    /**
     * Copies the camera values under the same lock that initCameras holds, so callers get an
     * insertion-ordered snapshot they are free to change.
     */
    fun cameras(): LinkedHashSet<Any?> {
        synchronized(primary!!) {
            return LinkedHashSet<Any?>((secondary as LinkedHashMap<Any?, Any?>).values)
        }
    }

    /**
     * Returns the cell at the row, or else the nearest filled slot up to 4 rows away, checking the
     * lower index first at each distance. With row 7 empty it tries 6, 8, 5, 9 and so on. The row
     * itself must lie within minRow to maxRow, or the first array read throws.
     */
    fun codewordNearby(row: Int): CodewordCell? {
        val coefficients = secondary as Array<CodewordCell?>
        val peak = coefficients[rowIndex(row)]
        if (peak != null) {
            return peak
        }
        for (offset in 1 until 5) {
            val lower = rowIndex(row) - offset
            if (lower >= 0) {
                val candidate = coefficients[lower]
                if (candidate != null) {
                    return candidate
                }
            }
            val higher = rowIndex(row) + offset
            if (higher < coefficients.size) {
                val candidate = coefficients[higher]
                if (candidate != null) {
                    return candidate
                }
            }
        }
        return null
    }

    /**
     * Degree counts back from the end of the array, which is stored highest degree first: [5, 3]
     * gives 3 for degree 0 and 5 for degree 1.
     */
    fun coefficient(degree: Int): Int {
        val coefficients = secondary as IntArray
        val index = coefficients.size - 1 - degree
        return coefficients[index]
    }

    /**
     * Because leading zeros are trimmed, this is the true degree, and the zero polynomial [0] has
     * degree 0.
     */
    fun degree(): Int {
        return (secondary as IntArray).size - 1
    }

    /**
     * Maps an absolute row to its slot in the cell array; row 12 with minRow 10 is slot 2.
     */
    fun rowIndex(row: Int): Int {
        return row - (primary as CodeBox).minRow
    }

    override fun toString(): String {
        when (tag) {
            26 -> {
                var acc = "[ "
                if (primary != null) {
                    // Reads strengths 0 through 8, so the GoalVariable must hold at least nine of
                    // them.
                    for (i in 0..8) {
                        acc += "${(primary as GoalVariable).strengths[i]} "
                    }
                }
                return "$acc] " + (primary as GoalVariable?)
            }
            27 -> {
                // Writes one line per slot with its index, adding the row number and value when
                // the slot is filled.
                val sb = Formatter()
                try {
                    val cells = secondary as Array<CodewordCell?>
                    var rowCount = 0
                    for (cell in cells) {
                        if (cell == null) {
                            sb.format("%3d:    |   %n", rowCount)
                            rowCount++
                        } else {
                            sb.format("%3d: %3d|%3d%n", rowCount, cell.rowNumber, cell.value)
                            rowCount++
                        }
                    }
                    return sb.toString()
                } finally {
                    sb.close()
                }
            }
            28 -> {
                // Prints from the highest degree down, skipping zero terms and leaving out a
                // coefficient of 1 except on the constant, so [1, 0, 3, 2] prints x^3 + 3x + 2.
                val result = StringBuilder(degree() * 8)
                var i = degree()
                while (i >= 0) {
                    var coeff = coefficient(i)
                    if (coeff != 0) {
                        if (coeff < 0) {
                            result.append(" - ")
                            coeff = -coeff
                        } else if (result.isNotEmpty()) {
                            result.append(" + ")
                        }
                        if (i == 0 || coeff != 1) {
                            result.append(coeff)
                        }
                        if (i != 0) {
                            if (i == 1) {
                                result.append('x')
                            } else {
                                result.append("x^")
                                result.append(i)
                            }
                        }
                    }
                    i--
                }
                return result.toString()
            }
            else -> return super.toString()
        }
    }

    @Throws(CameraInitException::class)
    fun initCameras(factory: CameraFactory) {
        synchronized(primary!!) {
            try {
                for (id in LinkedHashSet<String>(factory.availableCameraIds)) {
                    Logger.debug("CameraRepository", "Added camera: $id")
                    (secondary as LinkedHashMap<Any?, Any?>).put(id, factory.getCamera(id))
                }
            } catch (e: CameraLookupException) {
                throw CameraInitException(e)
            }
        }
    }

    /**
     * Returns false for unknown ids, otherwise the entry's e.
     */
    fun isAttached(id: String?): Boolean {
        val map = secondary as LinkedHashMap<String?, K0_2>
        if (!map.containsKey(id)) {
            return false
        }
        return (map[id] as K0_2).e
    }

    /**
     * True when x lies in 0 to width-1 inclusive and y lies above 0 and at most height-1.
     */
    fun isInside(pos: ScanPoint): Boolean {
        if (pos.x >= 0.0f) {
            val width = (primary as BitGrid).width
            if (pos.x <= width - 1) {
                if (pos.y > 0.0f) {
                    val height = (primary as BitGrid).height
                    if (pos.y <= height - 1) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Looks only at the leading coefficient and relies on the constructor's trimming, after which
     * only [0] starts with 0.
     */
    fun isZero(): Boolean {
        return (secondary as IntArray)[0] == 0
    }

    /**
     * A scalar of 0 returns the field's zero and 1 returns this same object; any other scalar
     * multiplies each coefficient in the field into a new array.
     */
    fun multiplyBy(scalar: Int): TaggedHolder {
        val f = primary as ModulusField
        return if (scalar == 0) {
            f.zero
        } else if (scalar == 1) {
            this
        } else {
            val oldCoeffs = secondary as IntArray
            val newCoeffs = IntArray(oldCoeffs.size)
            for (i in newCoeffs.indices) {
                newCoeffs[i] = f.multiply(oldCoeffs[i], scalar)
            }
            TaggedHolder(f, newCoeffs)
        }
    }

    @Override
    override fun zzc() {
        (secondary as TaskSource).trySetResult(null)
    }

    companion object {
        /** Moves the point one unit further away from the given center on both axes. */
        @JvmStatic
        fun pushOutward(param: ScanPoint, centerX: Float, centerY: Float): ScanPoint {
            // A coordinate equal to the center moves in the positive direction, so (5, 5) with
            // center (5, 5) becomes (6, 6).
            val x = if (param.x < centerX) param.x - 1.0f else param.x + 1.0f
            val y = if (param.y < centerY) param.y - 1.0f else param.y + 1.0f
            return ScanPoint(x, y)
        }

        /** Returns the point one (steps + 1)-th of the way from [from] to [to]. */
        @JvmStatic
        fun stepToward(from: ScanPoint, to: ScanPoint, steps: Int): ScanPoint {
            // For example, steps 3 moves a quarter of the way, so going from (0, 0) toward (8, 4)
            // gives (2, 1).
            val divisor = (steps + 1).toFloat()
            return ScanPoint(
                from.x + (to.x - from.x) / divisor,
                from.y + (to.y - from.y) / divisor
            )
        }
    }
}
