package com.solvolia.nudetect.data.local

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.core.content.edit
import com.guard.runtime.IndexCursor
import com.guard.runtime.PairCursor
import com.guard.runtime.reflect.ClassResolver
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.a_2
import com.solvolia.nudetect.common.Utils
import java.lang.reflect.Method
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI
import java.net.URISyntaxException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.text.Regex

/**
 * Thread-safe cookie store using an in-memory ConcurrentHashMap
 * and SharedPreferences for persistence.
 */
@Singleton
class NuCookieStore(
    context: Context,
    private val cookieSerializer: NuHttpCookieSerializer,
    cookieStorePath: String
) : CookieStore {

    private val preferences: SharedPreferences = context.getSharedPreferences(cookieStorePath, Context.MODE_PRIVATE)


    private val cookies: MutableMap<String, NuHttpCookie> = ConcurrentHashMap()

    @Inject constructor(
        context: Context,
        cookieSerializer: NuHttpCookieSerializer
    ) : this(context, cookieSerializer, decodeString("", intArrayOf(), false).intern())

    init {
        loadStoredCookies()
    }

    // ════════════════════════════════════════════════
    //  Persistence helpers
    // ════════════════════════════════════════════════

    private fun loadStoredCookies() {
        flowState = (flowSeed + 5) % 128
        preferences.all.forEach { (key, value) ->
            flowState = (flowSeed + 1) % 128
            val stringKey = key
            val serializedCookie = value.toString()
            val deserialized = cookieSerializer.deserialize(serializedCookie)
            if (deserialized != null && !deserialized.hasExpired()) {
                cookies[stringKey] = deserialized
            } else {
                removeStoredCookie(stringKey)
            }
        }
        flowState = (flowSeed + 33) % 128
    }

    private fun removeStoredCookie(key: String) {
        flowState = (flowSeed + 119) % 128
        if (preferences.contains(key)) {
            flowSeed = (flowState + 107) % 128
            preferences.edit {
                remove(key)
            }
            flowSeed = (flowState + 77) % 128
        }
    }

    private fun storeCookie(uri: URI?, cookie: NuHttpCookie) {
        if (!cookie.hasExpired()) {
            flowSeed = (flowState + 87) % 128
            val key = resolveKey(uri, cookie.httpCookie)
            val serialized = cookieSerializer.serialize(cookie)
            preferences.edit {
                putString(key, serialized)
            }
        }
        val step = flowSeed + 41
        flowState = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }

    private fun removeCookie(key: String) {
        dispatch(arrayOf<Any?>(this, key), -1111226953, 1111226954, System.identityHashCode(this))
    }

    private fun resolveKey(uri: URI?, cookie: HttpCookie): String {
        flowSeed = (flowState + 101) % 128
        val attribute = try {
            val classLength = TextUtils.indexOf("", '0', 0, 0) + 20
            val complexToFloat = TypedValue.complexToFloat(0)
            val classKey = (105 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)).toByte()
            val cookieClass = Class.forName(decodeChars("", classLength, classKey))
            val methodLength = 8 - TextUtils.lastIndexOf("", '0', 0, 0)
            val methodKey = (118 - SystemClock.uptimeMillis().compareTo(0L)).toByte()
            cookieClass.getMethod(decodeChars("", methodLength, methodKey)).invoke(cookie)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        if (attribute != null) {
            flowState = (flowSeed + 107) % 128
            val key = try {
                val classLength = ExpandableListView.getPackedPositionChild(0L) + 20
                val classKey = (TextUtils.getOffsetAfter("", 0) + 105).toByte()
                val cookieClass = Class.forName(decodeChars("", classLength, classKey))
                val methodLength = 9 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                val methodKey = ((ViewConfiguration.getJumpTapTimeout() shr 16) + 117).toByte()
                cookieClass.getMethod(decodeChars("", methodLength, methodKey)).invoke(cookie) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            return key
        }
        if (uri != null) {
            flowSeed = (flowState + 95) % 128
            val host = try {
                val classLength = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 12
                val classKey = (57 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toByte()
                val uriClass = Class.forName(decodeChars("", classLength, classKey))
                val maxVolume = AudioTrack.getMaxVolume()
                val methodLength = 8 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                val methodKey = (116 - (ViewConfiguration.getLongPressTimeout() shr 16)).toByte()
                uriClass.getMethod(decodeChars("", methodLength, methodKey)).invoke(uri) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            return Utils.getRootDomain(host)
        }

        // Reflective state check
        val stateIndex = TextUtils.lastIndexOf("", '0', 0, 0) + 527
        val stateKey = (28957 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()
        val stateClass = ClassResolver.resolve(stateIndex, Drawable.resolveOpacity(0, 0) + 29, stateKey) as Class<*>
        val nameSeed: Byte = 44
        val keyBytes = keyBytesA!!
        val nameOffset = (-keyBytes[23]).toByte()
        val nameLength = (-keyBytes[33]).toByte()
        val stamp = stateClass.getField(decodeKey(nameSeed.toShort(), nameOffset.toShort(), nameLength.toShort())).getLong(null)
        val isRecent = stamp != -1L && stamp + 2006L >= (Class.forName(decodeName(false, intArrayOf(), ""))
            .getDeclaredMethod(decodeName(true, intArrayOf(), "")).invoke(null) as Long)
        val checkResult: Array<Any?> = if (isRecent) {
            val step = flowState + 63
            flowSeed = step % 128
            val verified: Any? = if (step % 2 == 0) {
                val resultIndex = TextUtils.getOffsetAfter("", 0) + 526
                val resultKey = ((ViewConfiguration.getFadingEdgeLength() shr 16) + 28957).toChar()
                val resultClass = ClassResolver.resolve(resultIndex,
                    29 - (ViewConfiguration.getKeyRepeatTimeout() shr 16), resultKey) as Class<*>
                val fieldSeed = (keyBytes[20] - 1).toByte()
                val fieldOffset = (-keyBytes[33]).toByte()
                val fieldLength = (-keyBytes[6]).toByte()
                val cached = resultClass.getField(decodeKey(fieldSeed.toShort(), fieldOffset.toShort(), fieldLength.toShort())).get(null)
                try {
                    val arguments = arrayOfNulls<Any>(3)
                    arguments[2] = 1
                    arguments[1] = -1357540999
                    arguments[0] = cached
                    val methodCache = ClassResolver.methodCache as HashMap<Any, Any>
                    var verifier = methodCache[312992710]
                    if (verifier == null) {
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val verifierIndex = currentThreadTimeMillis.compareTo(-1L) + 2877
                        val verifierKey = (SystemClock.uptimeMillis().compareTo(0L) + 4275).toChar()
                        val verifierClass = ClassResolver.resolve(verifierIndex,
                            27 - ImageFormat.getBitsPerPixel(0), verifierKey) as Class<*>
                        val intType = Int::class.javaPrimitiveType
                        verifier = verifierClass.getMethod("", Array<Any>::class.java, intType, intType)
                        methodCache[312992710] = verifier
                    }
                    (verifier as Method).invoke(null, *arguments)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            } else {
                val resultIndex = 526 - (android.os.Process.myTid() shr 22)
                val resultKey = (TextUtils.indexOf("", "", 0) + 28957).toChar()
                val resultClass = ClassResolver.resolve(resultIndex,
                    KeyEvent.getModifierMetaStateMask().toByte() + 30, resultKey) as Class<*>
                val fieldSeed = (keyBytes[20] - 1).toByte()
                val fieldOffset = (-keyBytes[33]).toByte()
                val fieldLength = (-keyBytes[6]).toByte()
                val cached = resultClass.getField(decodeKey(fieldSeed.toShort(), fieldOffset.toShort(), fieldLength.toShort())).get(null)
                try {
                    val arguments = arrayOfNulls<Any>(3)
                    arguments[2] = 0
                    arguments[1] = -1357540999
                    arguments[0] = cached
                    val methodCache = ClassResolver.methodCache as HashMap<Any, Any>
                    var verifier = methodCache[312992710]
                    if (verifier == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val verifierIndex = 2879 - zoomControlsTimeout.compareTo(0L)
                        val verifierKey = (SystemClock.uptimeMillis().compareTo(0L) + 4275).toChar()
                        val verifierClass = ClassResolver.resolve(verifierIndex, Color.red(0) + 28, verifierKey) as Class<*>
                        val intType = Int::class.javaPrimitiveType
                        verifier = verifierClass.getMethod("", Array<Any>::class.java, intType, intType)
                        methodCache[312992710] = verifier
                    }
                    (verifier as Method).invoke(null, *arguments)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            verified as Array<Any?>
        } else {
            val identityClass = Class.forName(decodeName(true, intArrayOf(), ""))
            val complexToFloat = TypedValue.complexToFloat(0)
            val methodLength = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 16
            val methodKey = (-1 - MotionEvent.axisFromString("")).toByte()
            val identity = identityClass.getMethod(decodePairs(methodLength, methodKey, ""), Any::class.java)
                .invoke(null, this) as Int
            val freshResult = try {
                val arguments = arrayOfNulls<Any>(3)
                arguments[2] = -1357540999
                arguments[1] = 0
                arguments[0] = identity
                val methodCache = ClassResolver.methodCache as HashMap<Any, Any>
                var factory = methodCache[-250475532]
                if (factory == null) {
                    val factoryIndex = SystemClock.elapsedRealtimeNanos().compareTo(0L) + 525
                    val factoryKey = (28956 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)).toChar()
                    val factoryClass = ClassResolver.resolve(factoryIndex,
                        30 - SystemClock.uptimeMillis().compareTo(0L), factoryKey) as Class<*>
                    val factoryName = (keyBytes[11] - 1).toByte()
                    val intType = Int::class.javaPrimitiveType
                    factory = factoryClass.getMethod(decodeKey(factoryName.toShort(), factoryName.toShort(), factoryName.toShort()),
                        intType, intType, intType)
                    methodCache[-250475532] = factory
                }
                (factory as Method).invoke(null, *arguments) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val storeIndex = TextUtils.indexOf("", '0', 0) + 527
            val storeKey = (28957 - View.getDefaultSize(0, 0)).toChar()
            val storeClass = ClassResolver.resolve(storeIndex,
                29 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24), storeKey) as Class<*>
            val fieldSeed = (keyBytes[20] - 1).toByte()
            val fieldOffset = (-keyBytes[33]).toByte()
            val fieldLength = (-keyBytes[6]).toByte()
            storeClass.getField(decodeKey(fieldSeed.toShort(), fieldOffset.toShort(), fieldLength.toShort())).set(null, freshResult)
            val checkedAt = try {
                Class.forName(decodeName(false, intArrayOf(), ""))
                    .getDeclaredMethod(decodeName(true, intArrayOf(), "")).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeIndex = SystemClock.uptimeMillis().compareTo(0L) + 525
            val timeKey = (28957 - TextUtils.getTrimmedLength("")).toChar()
            val timeClass = ClassResolver.resolve(timeIndex, Color.red(0) + 29, timeKey) as Class<*>
            val timeOffset = (-keyBytes[23]).toByte()
            val timeLength = (-keyBytes[33]).toByte()
            timeClass.getField(decodeKey(nameSeed.toShort(), timeOffset.toShort(), timeLength.toShort())).set(null, checkedAt)
            freshResult
        }
        val expected = (checkResult[1] as IntArray)[0]
        val actual = (checkResult[0] as IntArray)[0]
        if (actual == expected) {
            val token = (checkResult[9] as IntArray)[0]
            try {
                val arguments = arrayOfNulls<Any>(3)
                arguments[2] = 0
                arguments[1] = token
                arguments[0] = checkResult
                val methodCache = ClassResolver.methodCache as HashMap<Any, Any>
                var verifier = methodCache[312992710]
                if (verifier == null) {
                    val verifierIndex = SystemClock.elapsedRealtimeNanos().compareTo(0L) + 2877
                    val verifierKey = ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 4276).toChar()
                    val verifierClass = ClassResolver.resolve(verifierIndex,
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 28, verifierKey) as Class<*>
                    val intType = Int::class.javaPrimitiveType
                    verifier = verifierClass.getMethod("", Array<Any>::class.java, intType, intType)
                    methodCache[312992710] = verifier
                }
                (verifier as Method).invoke(null, *arguments)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        } else {
            val reportValues = ArrayList<String?>()
            reportValues.add(checkResult[2] as String?)
            reportValues.add(checkResult[3] as String?)
            reportValues.add(checkResult[4] as String?)
            reportValues.add(checkResult[5] as String?)
            reportValues.add(checkResult[6] as String?)
            reportValues.add(checkResult[7] as String?)
            reportValues.add(checkResult[8] as String?)
            val signal = (expected xor actual).toLong() xor 0x50238d1f00000000L
            try {
                val arguments = arrayOfNulls<Any>(2)
                arguments[1] = 1344507166L
                arguments[0] = signal
                val reportBytes = keyBytesD!!
                val classSeed = reportBytes[21]
                val classOffset = (-reportBytes[25]).toByte()
                val classLimit = reportBytes[13]
                val reportClass = Class.forName(decodeBytes(classSeed, classOffset.toShort(), classLimit.toInt()))
                val methodSeed = reportBytes[5]
                val methodLimit = (-reportBytes[25]).toByte()
                val longType = Long::class.javaPrimitiveType
                reportClass.getMethod(decodeBytes(methodSeed, (methodSeed.toInt() or 0x1e).toByte().toShort(), methodLimit.toInt()),
                    longType, longType).invoke(null, *arguments)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val token = (checkResult[9] as IntArray)[0]
            try {
                val arguments = arrayOfNulls<Any>(3)
                arguments[2] = 0
                arguments[1] = token
                arguments[0] = checkResult
                val methodCache = ClassResolver.methodCache as HashMap<Any, Any>
                var verifier = methodCache[312992710]
                if (verifier == null) {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val verifierIndex = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 2877
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val verifierKey = ((if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 4276).toChar()
                    val verifierClass = ClassResolver.resolve(verifierIndex, Drawable.resolveOpacity(0, 0) + 28, verifierKey) as Class<*>
                    val intType = Int::class.javaPrimitiveType
                    verifier = verifierClass.getMethod("", Array<Any>::class.java, intType, intType)
                    methodCache[312992710] = verifier
                }
                (verifier as Method).invoke(null, *arguments)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            flowSeed = (flowState + 69) % 128
        }
        throw IllegalArgumentException("")
    }

    private fun findMatchingKeys(uri: URI, map: Map<String, NuHttpCookie>): List<String> {
        val matchingKeys = mutableListOf<String>()
        val uriHost = try {
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val classLength = 13 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
            val classKey = (57 - TextUtils.indexOf("", "")).toByte()
            val uriClass = Class.forName(decodeChars("", classLength, classKey))
            val methodLength = 6 - TextUtils.lastIndexOf("", '0', 0)
            val methodKey = (116 - Color.green(0)).toByte()
            uriClass.getMethod(decodeChars("", methodLength, methodKey)).invoke(uri) as String?
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        if (uriHost == null) return matchingKeys
        var host = uriHost.removePrefix("")

        while (host.contains("", false)) {
            flowSeed = (flowState + 3) % 128
            if (map.containsKey(host)) {
                matchingKeys.add(host)
            } else if (map.containsKey("" + host)) {
                flowState = (flowSeed + 81) % 128
                matchingKeys.add("" + host)
                flowSeed = (flowState + 45) % 128
            }
            val regex = Regex("")

            // Reflective state check
            val stateIndex = ExpandableListView.getPackedPositionChild(0L) + 527
            val stateKey = (KeyEvent.getModifierMetaStateMask().toByte() + 28958).toChar()
            val stateClass = ClassResolver.resolve(stateIndex,
                SystemClock.elapsedRealtimeNanos().compareTo(0L) + 28, stateKey) as Class<*>
            val nameSeed: Byte = 44
            val keyBytes = keyBytesA!!
            val nameOffset = (-keyBytes[23]).toByte()
            val nameLength = (-keyBytes[33]).toByte()
            val stamp = stateClass.getField(decodeKey(nameSeed.toShort(), nameOffset.toShort(), nameLength.toShort())).getLong(null)
            var isRecent = false
            if (stamp != -1L) {
                flowSeed = (flowState + 35) % 128
                val clockClass = Class.forName(decodeName(false, intArrayOf(), ""))
                isRecent = stamp + 1899L >= (clockClass.getDeclaredMethod(decodeName(true, intArrayOf(), "")).invoke(null) as Long)
            }
            val checkResult: Array<Any?> = if (isRecent) {
                val resultIndex = -16776690 - Color.rgb(0, 0, 0)
                val resultKey = ((ViewConfiguration.getFadingEdgeLength() shr 16) + 28957).toChar()
                val resultClass = ClassResolver.resolve(resultIndex,
                    30 - SystemClock.elapsedRealtime().compareTo(0L), resultKey) as Class<*>
                val fieldSeed = (keyBytes[20] - 1).toByte()
                val fieldOffset = (-keyBytes[33]).toByte()
                val fieldLength = (-keyBytes[6]).toByte()
                val cached = resultClass.getField(decodeKey(fieldSeed.toShort(), fieldOffset.toShort(), fieldLength.toShort())).get(null)
                try {
                    val arguments = arrayOfNulls<Any>(3)
                    arguments[2] = 0
                    arguments[1] = -743317175
                    arguments[0] = cached
                    val methodCache = ClassResolver.methodCache as HashMap<Any, Any>
                    var verifier = methodCache[312992710]
                    if (verifier == null) {
                        val verifierIndex = 2878 - Color.alpha(0)
                        val verifierKey = ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 4276).toChar()
                        val verifierClass = ClassResolver.resolve(verifierIndex,
                            KeyEvent.keyCodeFromString("") + 28, verifierKey) as Class<*>
                        val intType = Int::class.javaPrimitiveType
                        verifier = verifierClass.getMethod("", Array<Any>::class.java, intType, intType)
                        methodCache[312992710] = verifier
                    }
                    (verifier as Method).invoke(null, *arguments) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            } else {
                val identityClass = Class.forName(decodeName(true, intArrayOf(), ""))
                val methodLength = 16 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                val methodKey = ExpandableListView.getPackedPositionForGroup(0).compareTo(0L).toByte()
                val identity = identityClass.getMethod(decodePairs(methodLength, methodKey, ""), Any::class.java)
                    .invoke(null, this) as Int
                val freshResult = try {
                    val arguments = arrayOfNulls<Any>(3)
                    arguments[2] = -743317175
                    arguments[1] = 0
                    arguments[0] = identity
                    val methodCache = ClassResolver.methodCache as HashMap<Any, Any>
                    var factory = methodCache[-250475532]
                    if (factory == null) {
                        val factoryIndex = 527 - SystemClock.elapsedRealtimeNanos().compareTo(0L)
                        val factoryKey = ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 28957).toChar()
                        val factoryClass = ClassResolver.resolve(factoryIndex,
                            (KeyEvent.getMaxKeyCode() shr 16) + 29, factoryKey) as Class<*>
                        val factoryName = (keyBytes[11] - 1).toByte()
                        val intType = Int::class.javaPrimitiveType
                        factory = factoryClass.getMethod(decodeKey(factoryName.toShort(), factoryName.toShort(), factoryName.toShort()),
                            intType, intType, intType)
                        methodCache[-250475532] = factory
                    }
                    (factory as Method).invoke(null, *arguments) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val storeIndex = 527 - SystemClock.elapsedRealtime().compareTo(0L)
                val storeKey = (28957 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
                val storeClass = ClassResolver.resolve(storeIndex,
                    29 - (ViewConfiguration.getEdgeSlop() shr 16), storeKey) as Class<*>
                val fieldSeed = (keyBytes[20] - 1).toByte()
                val fieldOffset = (-keyBytes[33]).toByte()
                val fieldLength = (-keyBytes[6]).toByte()
                storeClass.getField(decodeKey(fieldSeed.toShort(), fieldOffset.toShort(), fieldLength.toShort())).set(null, freshResult)
                val checkedAt = try {
                    Class.forName(decodeName(false, intArrayOf(), ""))
                        .getDeclaredMethod(decodeName(true, intArrayOf(), "")).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeIndex = ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 525
                val timeKey = (AndroidCharacter.getMirror('0').code + 28909).toChar()
                val timeClass = ClassResolver.resolve(timeIndex, (KeyEvent.getMaxKeyCode() shr 16) + 29, timeKey) as Class<*>
                val timeOffset = (-keyBytes[23]).toByte()
                val timeLength = (-keyBytes[33]).toByte()
                timeClass.getField(decodeKey(nameSeed.toShort(), timeOffset.toShort(), timeLength.toShort())).set(null, checkedAt)
                flowSeed = (flowState + 77) % 128
                freshResult
            }
            val expected = (checkResult[1] as IntArray)[0]
            val actual = (checkResult[0] as IntArray)[0]
            if (actual == expected) {
                flowSeed = (flowState + 115) % 128
                val token = (checkResult[9] as IntArray)[0]
                try {
                    val arguments = arrayOfNulls<Any>(3)
                    arguments[2] = 0
                    arguments[1] = token
                    arguments[0] = checkResult
                    val methodCache = ClassResolver.methodCache as HashMap<Any, Any>
                    var verifier = methodCache[312992710]
                    if (verifier == null) {
                        val verifierIndex = ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 2878
                        val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val verifierKey = (4276 - (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1)).toChar()
                        val verifierClass = ClassResolver.resolve(verifierIndex,
                            28 - KeyEvent.keyCodeFromString(""), verifierKey) as Class<*>
                        val intType = Int::class.javaPrimitiveType
                        verifier = verifierClass.getMethod("", Array<Any>::class.java, intType, intType)
                        methodCache[312992710] = verifier
                    }
                    (verifier as Method).invoke(null, *arguments)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            } else {
                val reportValues = ArrayList<String?>()
                reportValues.add(checkResult[2] as String?)
                reportValues.add(checkResult[3] as String?)
                reportValues.add(checkResult[4] as String?)
                reportValues.add(checkResult[5] as String?)
                reportValues.add(checkResult[6] as String?)
                reportValues.add(checkResult[7] as String?)
                reportValues.add(checkResult[8] as String?)
                val signal = (expected xor actual).toLong() xor 0x4c20421300000000L
                try {
                    val arguments = arrayOfNulls<Any>(2)
                    arguments[1] = 1277182482L
                    arguments[0] = signal
                    val reportBytes = keyBytesD!!
                    val classSeed = reportBytes[21]
                    val classOffset = reportBytes[5]
                    val reportClass = Class.forName(decodeBytes(classSeed, classOffset.toShort(), (classOffset.toInt() or 6).toByte().toInt()))
                    val methodSeed = reportBytes[5]
                    val methodLimit = (-reportBytes[25]).toByte()
                    val longType = Long::class.javaPrimitiveType
                    reportClass.getMethod(decodeBytes(methodSeed, (methodSeed.toInt() or 0x1e).toByte().toShort(), methodLimit.toInt()),
                        longType, longType).invoke(null, *arguments)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val token = (checkResult[9] as IntArray)[0]
                try {
                    val arguments = arrayOfNulls<Any>(3)
                    arguments[2] = 0
                    arguments[1] = token
                    arguments[0] = checkResult
                    val methodCache = ClassResolver.methodCache as HashMap<Any, Any>
                    var verifier = methodCache[312992710]
                    if (verifier == null) {
                        val verifierIndex = ExpandableListView.getPackedPositionType(0L) + 2878
                        val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val verifierKey = (4276 - (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1)).toChar()
                        val verifierClass = ClassResolver.resolve(verifierIndex,
                            View.MeasureSpec.getMode(0) + 28, verifierKey) as Class<*>
                        val intType = Int::class.javaPrimitiveType
                        verifier = verifierClass.getMethod("", Array<Any>::class.java, intType, intType)
                        methodCache[312992710] = verifier
                    }
                    (verifier as Method).invoke(null, *arguments)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            host = regex.split(host, 2).toTypedArray()[1]
        }
        return matchingKeys
    }

    private fun keyForEntry(line: String, cookie: NuHttpCookie): String? {
        val parts = line.split(Regex(""), limit = 2).toTypedArray()
        val uri = URI(parts[0])
        val first = try {
            val classLength = 12 - Color.blue(0)
            val classKey = (TextUtils.getTrimmedLength("") + 57).toByte()
            val uriClass = Class.forName(decodeChars("", classLength, classKey))
            val methodLength = KeyEvent.keyCodeFromString("") + 8
            val methodKey = (121 - View.MeasureSpec.getSize(0)).toByte()
            uriClass.getMethod(decodeChars("", methodLength, methodKey)).invoke(uri)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        if (first != null) {
            flowSeed = (flowState + 77) % 128
            val second = try {
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val classLength = 13 - elapsedCpuTime.compareTo(0L)
                val classKey = (Gravity.getAbsoluteGravity(0, 0) + 57).toByte()
                val uriClass = Class.forName(decodeChars("", classLength, classKey))
                val methodLength = 8 - KeyEvent.normalizeMetaState(0)
                val methodKey = (TextUtils.lastIndexOf("", '0') + 122).toByte()
                uriClass.getMethod(decodeChars("", methodLength, methodKey)).invoke(uri)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if ((second as CharSequence).length != 0) {
                flowState = (flowSeed + 37) % 128
                return null
            }
        }
        return resolveKey(uri, cookie.httpCookie)
    }

    // Keeps, among the entries matching the URI, the cookie with the greatest reflected value
    private fun addPreferredCookie(uri: URI, set: MutableSet<HttpCookie>) {
        val map: MutableMap<String, NuHttpCookie> = HashMap()
        for ((key, value) in cookies) {
            val entryKey = keyForEntry(key, value)
            if (entryKey != null) {
                map[entryKey] = value
                continue
            }
            dispatch(arrayOf<Any?>(this, key), -1111226953, 1111226954, System.identityHashCode(this))
        }
        val iterator = findMatchingKeys(uri, map).iterator()
        var cookie: NuHttpCookie? = null
        while (iterator.hasNext()) {
            flowState = (flowSeed + 51) % 128
            val candidate = map[iterator.next()]
            if (cookie != null) {
                val httpCookie = candidate!!.httpCookie
                flowSeed = (flowState + 85) % 128
                val candidateValue = try {
                    val classLength = 19 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                    val classKey = (ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 106).toByte()
                    val cookieClass = Class.forName(decodeChars("", classLength, classKey))
                    val methodLength = 9 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                    val methodKey = (ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 104).toByte()
                    cookieClass.getMethod(decodeChars("", methodLength, methodKey)).invoke(httpCookie) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val currentHttpCookie = cookie.httpCookie
                val currentValue = try {
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val classLength = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 19
                    val classKey = (104 - TextUtils.indexOf("", '0', 0, 0)).toByte()
                    val cookieClass = Class.forName(decodeChars("", classLength, classKey))
                    val maxVolume = AudioTrack.getMaxVolume()
                    val methodLength = 10 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                    val methodKey = (103 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toByte()
                    cookieClass.getMethod(decodeChars("", methodLength, methodKey)).invoke(currentHttpCookie) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                if (candidateValue > currentValue) {
                    flowSeed = (flowState + 63) % 128
                } else {
                    continue
                }
            }
            cookie = candidate
        }
        if (cookie != null) {
            set.add(cookie.httpCookie)
        }
    }

    @Synchronized
    override fun add(uri: URI?, cookie: HttpCookie) {
        try {
            // Reflective state check
            val stateIndex = 526 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val stateKey = (28958 - zoomControlsTimeout.compareTo(0L)).toChar()
            val stateClass = ClassResolver.resolve(stateIndex, 29 - View.combineMeasuredStates(0, 0), stateKey) as Class<*>
            val nameSeed: Byte = 44
            val keyBytes = keyBytesA!!
            val nameOffset = (-keyBytes[23]).toByte()
            val nameLength = (-keyBytes[33]).toByte()
            val stamp = stateClass.getField(decodeKey(nameSeed.toShort(), nameOffset.toShort(), nameLength.toShort())).getLong(null)
            val isRecent = stamp != -1L && stamp + 1950L >= (Class.forName(decodeName(false, intArrayOf(), ""))
                .getDeclaredMethod(decodeName(true, intArrayOf(), "")).invoke(null) as Long)
            val checkResult: Array<Any?> = if (isRecent) {
                val step = flowSeed + 69
                flowState = step % 128
                if (step % 2 != 0) {
                    val resultIndex = SystemClock.elapsedRealtime().compareTo(0L) + 525
                    val resultKey = (28956 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                    val resultClass = ClassResolver.resolve(resultIndex, Color.red(0) + 29, resultKey) as Class<*>
                    val fieldSeed = (keyBytes[20] - 1).toByte()
                    val fieldOffset = (-keyBytes[33]).toByte()
                    val fieldLength = (-keyBytes[6]).toByte()
                    val cached = resultClass.getField(decodeKey(fieldSeed.toShort(), fieldOffset.toShort(), fieldLength.toShort())).get(null)
                    try {
                        val arguments = arrayOfNulls<Any>(3)
                        arguments[2] = 1
                        arguments[1] = 750903605
                        arguments[0] = cached
                        val methodCache = ClassResolver.methodCache as HashMap<Any, Any>
                        var verifier = methodCache[312992710]
                        if (verifier == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val verifierIndex = 2878 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val verifierKey = ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 4275).toChar()
                            val minVolume = AudioTrack.getMinVolume()
                            val verifierClass = ClassResolver.resolve(verifierIndex,
                                28 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1), verifierKey) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            verifier = verifierClass.getMethod("", Array<Any>::class.java, intType, intType)
                            methodCache[312992710] = verifier
                        }
                        (verifier as Method).invoke(null, *arguments) as Array<Any?>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    val resultIndex = View.MeasureSpec.makeMeasureSpec(0, 0) + 526
                    val resultKey = (SystemClock.elapsedRealtimeNanos().compareTo(0L) + 28956).toChar()
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val resultClass = ClassResolver.resolve(resultIndex,
                        (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 29, resultKey) as Class<*>
                    val fieldSeed = (keyBytes[20] - 1).toByte()
                    val fieldOffset = (-keyBytes[33]).toByte()
                    val fieldLength = (-keyBytes[6]).toByte()
                    val cached = resultClass.getField(decodeKey(fieldSeed.toShort(), fieldOffset.toShort(), fieldLength.toShort())).get(null)
                    try {
                        val arguments = arrayOfNulls<Any>(3)
                        arguments[2] = 0
                        arguments[1] = 750903605
                        arguments[0] = cached
                        val methodCache = ClassResolver.methodCache as HashMap<Any, Any>
                        var verifier = methodCache[312992710]
                        if (verifier == null) {
                            val verifierIndex = 2878 - View.combineMeasuredStates(0, 0)
                            val verifierKey = (android.os.Process.getGidForName("") + 4277).toChar()
                            val verifierClass = ClassResolver.resolve(verifierIndex, Color.red(0) + 28, verifierKey) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            verifier = verifierClass.getMethod("", Array<Any>::class.java, intType, intType)
                            methodCache[312992710] = verifier
                        }
                        (verifier as Method).invoke(null, *arguments) as Array<Any?>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            } else {
                val identityClass = Class.forName(decodeName(true, intArrayOf(), ""))
                val methodLength = ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 17
                val methodKey = Color.alpha(0).toByte()
                val identity = identityClass.getMethod(decodePairs(methodLength, methodKey, ""), Any::class.java)
                    .invoke(null, this) as Int
                val freshResult = try {
                    val arguments = arrayOfNulls<Any>(3)
                    arguments[2] = 750903605
                    arguments[1] = 0
                    arguments[0] = identity
                    val methodCache = ClassResolver.methodCache as HashMap<Any, Any>
                    var factory = methodCache[-250475532]
                    if (factory == null) {
                        val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val factoryIndex = 526 - (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1)
                        val factoryKey = ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 28957).toChar()
                        val factoryClass = ClassResolver.resolve(factoryIndex,
                            29 - ExpandableListView.getPackedPositionType(0L), factoryKey) as Class<*>
                        val factoryName = (keyBytes[11] - 1).toByte()
                        val intType = Int::class.javaPrimitiveType
                        factory = factoryClass.getMethod(decodeKey(factoryName.toShort(), factoryName.toShort(), factoryName.toShort()),
                            intType, intType, intType)
                        methodCache[-250475532] = factory
                    }
                    (factory as Method).invoke(null, *arguments) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val storeIndex = 526 - Drawable.resolveOpacity(0, 0)
                val storeKey = (28957 - TextUtils.getTrimmedLength("")).toChar()
                val storeClass = ClassResolver.resolve(storeIndex,
                    29 - (ViewConfiguration.getEdgeSlop() shr 16), storeKey) as Class<*>
                val fieldSeed = (keyBytes[20] - 1).toByte()
                val fieldOffset = (-keyBytes[33]).toByte()
                val fieldLength = (-keyBytes[6]).toByte()
                storeClass.getField(decodeKey(fieldSeed.toShort(), fieldOffset.toShort(), fieldLength.toShort())).set(null, freshResult)
                val checkedAt = try {
                    Class.forName(decodeName(false, intArrayOf(), ""))
                        .getDeclaredMethod(decodeName(true, intArrayOf(), "")).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeIndex = View.MeasureSpec.getSize(0) + 526
                val timeZoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                val timeKey = (28958 - timeZoomTimeout.compareTo(0L)).toChar()
                val timeClass = ClassResolver.resolve(timeIndex,
                    KeyEvent.getModifierMetaStateMask().toByte() + 30, timeKey) as Class<*>
                val timeOffset = (-keyBytes[23]).toByte()
                val timeLength = (-keyBytes[33]).toByte()
                timeClass.getField(decodeKey(nameSeed.toShort(), timeOffset.toShort(), timeLength.toShort())).set(null, checkedAt)
                flowSeed = (flowState + 63) % 128
                freshResult
            }
            val expected = (checkResult[1] as IntArray)[0]
            val actual = (checkResult[0] as IntArray)[0]
            if (actual == expected) {
                flowSeed = (flowState + 1) % 128
                val token = (checkResult[9] as IntArray)[0]
                try {
                    val arguments = arrayOfNulls<Any>(3)
                    arguments[2] = 0
                    arguments[1] = token
                    arguments[0] = checkResult
                    val methodCache = ClassResolver.methodCache as HashMap<Any, Any>
                    var verifier = methodCache[312992710]
                    if (verifier == null) {
                        val verifierIndex = (ViewConfiguration.getFadingEdgeLength() shr 16) + 2878
                        val verifierKey = ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 4276).toChar()
                        val verifierClass = ClassResolver.resolve(verifierIndex,
                            27 - TextUtils.indexOf("", '0'), verifierKey) as Class<*>
                        val intType = Int::class.javaPrimitiveType
                        verifier = verifierClass.getMethod("", Array<Any>::class.java, intType, intType)
                        methodCache[312992710] = verifier
                    }
                    (verifier as Method).invoke(null, *arguments)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            } else {
                val reportValues = ArrayList<String?>()
                reportValues.add(checkResult[2] as String?)
                reportValues.add(checkResult[3] as String?)
                reportValues.add(checkResult[4] as String?)
                reportValues.add(checkResult[5] as String?)
                reportValues.add(checkResult[6] as String?)
                reportValues.add(checkResult[7] as String?)
                reportValues.add(checkResult[8] as String?)
                val signal = (expected xor actual).toLong() xor 0x3ffc12ca00000000L
                flowSeed = (flowState + 73) % 128
                try {
                    val arguments = arrayOfNulls<Any>(2)
                    arguments[1] = 1073484491L
                    arguments[0] = signal
                    val reportBytes = keyBytesD!!
                    val classSeed = reportBytes[21]
                    val classOffset = reportBytes[5]
                    val reportClass = Class.forName(decodeBytes(classSeed, classOffset.toShort(), (classOffset.toInt() or 6).toByte().toInt()))
                    val methodSeed = reportBytes[5]
                    val methodLimit = (-reportBytes[25]).toByte()
                    val longType = Long::class.javaPrimitiveType
                    reportClass.getMethod(decodeBytes(methodSeed, (methodSeed.toInt() or 0x1e).toByte().toShort(), methodLimit.toInt()),
                        longType, longType).invoke(null, *arguments)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val token = (checkResult[9] as IntArray)[0]
                try {
                    val arguments = arrayOfNulls<Any>(3)
                    arguments[2] = 0
                    arguments[1] = token
                    arguments[0] = checkResult
                    val methodCache = ClassResolver.methodCache as HashMap<Any, Any>
                    var verifier = methodCache[312992710]
                    if (verifier == null) {
                        val verifierIndex = 2878 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                        val verifierKey = (ImageFormat.getBitsPerPixel(0) + 4277).toChar()
                        val verifierClass = ClassResolver.resolve(verifierIndex,
                            TextUtils.lastIndexOf("", '0', 0) + 29, verifierKey) as Class<*>
                        val intType = Int::class.javaPrimitiveType
                        verifier = verifierClass.getMethod("", Array<Any>::class.java, intType, intType)
                        methodCache[312992710] = verifier
                    }
                    (verifier as Method).invoke(null, *arguments)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        } catch (e: IllegalArgumentException) {
            return
        }
        try {
            val key = resolveKey(uri, cookie)
            if (key.isNotEmpty()) {
                val nuHttpCookie = NuHttpCookie(cookie)
                cookies[key] = nuHttpCookie
                storeCookie(uri, nuHttpCookie)
                return
            }
        } catch (e: IllegalArgumentException) {
            // a cookie without a resolvable key is not stored
        }
    }

    @Synchronized
    override fun get(uri: URI): List<HttpCookie> {
        val validCookies = HashSet<HttpCookie>()
        val matchingKeys = findMatchingKeys(uri, cookies)
        flowSeed = (flowState + 81) % 128

        for (key in matchingKeys) {
            flowState = (flowSeed + 31) % 128
            val nuHttpCookie = cookies[key]!!
            if (!nuHttpCookie.hasExpired()) {
                validCookies.add(nuHttpCookie.httpCookie)
            } else {
                dispatch(arrayOf<Any?>(this, key), -1111226953, 1111226954, System.identityHashCode(this))
            }
        }

        if (validCookies.size < 2) {
            try {
                addPreferredCookie(uri, validCookies)
            } catch (e: URISyntaxException) {
                e.toString()
            }
        }

        return ArrayList(validCookies)
    }

    @Synchronized
    override fun getCookies(): List<HttpCookie> {
        val validCookies = mutableListOf<HttpCookie>()
        val iterator = cookies.entries.iterator()

        while (iterator.hasNext()) {
            val step = flowState + 87
            flowSeed = step % 128
            if (step % 2 != 0) {
                val (key, nucookie) = iterator.next()
                if (!nucookie.hasExpired()) {
                    val httpCookie = nucookie.httpCookie
                    validCookies.add(httpCookie)
                } else {
                    dispatch(arrayOf<Any?>(this, key), -1111226953, 1111226954, System.identityHashCode(this))
                    flowState = (flowSeed + 31) % 128
                }
                continue
            }
            val (_, nucookie) = iterator.next()
            nucookie.httpCookie
            nucookie.hasExpired()
            throw NullPointerException()
        }

        return validCookies
    }

    @Synchronized
    override fun getURIs(): List<URI> {
        val uriList = mutableListOf<URI>()
        val iterator = cookies.entries.iterator()
        flowState = (flowSeed + 99) % 128

        while (iterator.hasNext()) {
            val key = iterator.next().key
            try {
                val uri = URI(key)
                uriList.add(uri)
            } catch (e: URISyntaxException) {
                continue
            }
            flowSeed = (flowState + 55) % 128
        }

        val step = flowSeed + 11
        flowState = step % 128
        if (step % 2 == 0) {
            return uriList
        }
        throw NullPointerException()
    }

    @Synchronized
    override fun remove(uri: URI, cookie: HttpCookie): Boolean {
        val key = resolveKey(uri, cookie)

        // Reflective state check
        val stateIndex = ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 526
        val stateKey = (28957 - View.resolveSize(0, 0)).toChar()
        val stateClass = ClassResolver.resolve(stateIndex,
            ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 28, stateKey) as Class<*>
        val nameSeed: Byte = 44
        val keyBytes = keyBytesA!!
        val nameOffset = (-keyBytes[23]).toByte()
        val nameLength = (-keyBytes[33]).toByte()
        val stamp = stateClass.getField(decodeKey(nameSeed.toShort(), nameOffset.toShort(), nameLength.toShort())).getLong(null)
        val isRecent = stamp != -1L && stamp + 2022L >= (Class.forName(decodeName(false, intArrayOf(), ""))
            .getDeclaredMethod(decodeName(true, intArrayOf(), "")).invoke(null) as Long)
        val checkResult: Array<Any?> = if (isRecent) {
            val step = flowSeed + 43
            flowState = step % 128
            val verified: Any? = if (step % 2 != 0) {
                val resultIndex = 526 - Gravity.getAbsoluteGravity(0, 0)
                val resultKey = (ExpandableListView.getPackedPositionType(0L) + 28957).toChar()
                val resultClass = ClassResolver.resolve(resultIndex,
                    29 - (ViewConfiguration.getLongPressTimeout() shr 16), resultKey) as Class<*>
                val fieldSeed = (keyBytes[20] - 1).toByte()
                val fieldOffset = (-keyBytes[33]).toByte()
                val fieldLength = (-keyBytes[6]).toByte()
                val cached = resultClass.getField(decodeKey(fieldSeed.toShort(), fieldOffset.toShort(), fieldLength.toShort())).get(null)
                try {
                    val arguments = arrayOfNulls<Any>(3)
                    arguments[2] = 1
                    arguments[1] = -1036101250
                    arguments[0] = cached
                    val methodCache = ClassResolver.methodCache as HashMap<Any, Any>
                    var verifier = methodCache[312992710]
                    if (verifier == null) {
                        val verifierIndex = 2878 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                        val verifierKey = (TextUtils.indexOf("", "", 0) + 4276).toChar()
                        val verifierClass = ClassResolver.resolve(verifierIndex,
                            28 - View.MeasureSpec.getMode(0), verifierKey) as Class<*>
                        val intType = Int::class.javaPrimitiveType
                        verifier = verifierClass.getMethod("", Array<Any>::class.java, intType, intType)
                        methodCache[312992710] = verifier
                    }
                    (verifier as Method).invoke(null, *arguments)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            } else {
                val resultIndex = 526 - View.getDefaultSize(0, 0)
                val resultKey = (28956 - MotionEvent.axisFromString("")).toChar()
                val resultClass = ClassResolver.resolve(resultIndex, 29 - KeyEvent.keyCodeFromString(""), resultKey) as Class<*>
                val fieldSeed = (keyBytes[20] - 1).toByte()
                val fieldOffset = (-keyBytes[33]).toByte()
                val fieldLength = (-keyBytes[6]).toByte()
                val cached = resultClass.getField(decodeKey(fieldSeed.toShort(), fieldOffset.toShort(), fieldLength.toShort())).get(null)
                try {
                    val arguments = arrayOfNulls<Any>(3)
                    arguments[2] = 0
                    arguments[1] = -1036101250
                    arguments[0] = cached
                    val methodCache = ClassResolver.methodCache as HashMap<Any, Any>
                    var verifier = methodCache[312992710]
                    if (verifier == null) {
                        val verifierIndex = 2878 - View.combineMeasuredStates(0, 0)
                        val verifierKey = ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 4276).toChar()
                        val verifierClass = ClassResolver.resolve(verifierIndex,
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 28, verifierKey) as Class<*>
                        val intType = Int::class.javaPrimitiveType
                        verifier = verifierClass.getMethod("", Array<Any>::class.java, intType, intType)
                        methodCache[312992710] = verifier
                    }
                    (verifier as Method).invoke(null, *arguments)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            verified as Array<Any?>
        } else {
            val identityClass = Class.forName(decodeName(true, intArrayOf(), ""))
            val methodLength = SystemClock.uptimeMillis().compareTo(0L) + 15
            val methodKey = TextUtils.indexOf("", "", 0, 0).toByte()
            val identity = identityClass.getMethod(decodePairs(methodLength, methodKey, ""), Any::class.java)
                .invoke(null, this) as Int
            val freshResult = try {
                val arguments = arrayOfNulls<Any>(3)
                arguments[2] = -1036101250
                arguments[1] = 0
                arguments[0] = identity
                val methodCache = ClassResolver.methodCache as HashMap<Any, Any>
                var factory = methodCache[-250475532]
                if (factory == null) {
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val factoryIndex = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 526
                    val factoryKey = (28957 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()
                    val factoryClass = ClassResolver.resolve(factoryIndex, 29 - Color.blue(0), factoryKey) as Class<*>
                    val factoryName = (keyBytes[11] - 1).toByte()
                    val intType = Int::class.javaPrimitiveType
                    factory = factoryClass.getMethod(decodeKey(factoryName.toShort(), factoryName.toShort(), factoryName.toShort()),
                        intType, intType, intType)
                    methodCache[-250475532] = factory
                }
                (factory as Method).invoke(null, *arguments) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val storeIndex = 526 - Gravity.getAbsoluteGravity(0, 0)
            val storeKey = ((ViewConfiguration.getLongPressTimeout() shr 16) + 28957).toChar()
            val storeClass = ClassResolver.resolve(storeIndex,
                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 29, storeKey) as Class<*>
            val fieldSeed = (keyBytes[20] - 1).toByte()
            val fieldOffset = (-keyBytes[33]).toByte()
            val fieldLength = (-keyBytes[6]).toByte()
            storeClass.getField(decodeKey(fieldSeed.toShort(), fieldOffset.toShort(), fieldLength.toShort())).set(null, freshResult)
            val checkedAt = try {
                Class.forName(decodeName(false, intArrayOf(), ""))
                    .getDeclaredMethod(decodeName(true, intArrayOf(), "")).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeIndex = SystemClock.elapsedRealtimeNanos().compareTo(0L) + 525
            val timeKey = (28957 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar()
            val timeClass = ClassResolver.resolve(timeIndex, -16777187 - Color.rgb(0, 0, 0), timeKey) as Class<*>
            val timeOffset = (-keyBytes[23]).toByte()
            val timeLength = (-keyBytes[33]).toByte()
            timeClass.getField(decodeKey(nameSeed.toShort(), timeOffset.toShort(), timeLength.toShort())).set(null, checkedAt)
            freshResult
        }
        val expected = (checkResult[1] as IntArray)[0]
        val actual = (checkResult[0] as IntArray)[0]
        if (actual == expected) {
            val token = (checkResult[9] as IntArray)[0]
            try {
                val arguments = arrayOfNulls<Any>(3)
                arguments[2] = 0
                arguments[1] = token
                arguments[0] = checkResult
                val methodCache = ClassResolver.methodCache as HashMap<Any, Any>
                var verifier = methodCache[312992710]
                if (verifier == null) {
                    val verifierIndex = TextUtils.indexOf("", '0') + 2879
                    val verifierKey = ((ViewConfiguration.getWindowTouchSlop() shr 8) + 4276).toChar()
                    val verifierClass = ClassResolver.resolve(verifierIndex,
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 28, verifierKey) as Class<*>
                    val intType = Int::class.javaPrimitiveType
                    verifier = verifierClass.getMethod("", Array<Any>::class.java, intType, intType)
                    methodCache[312992710] = verifier
                }
                (verifier as Method).invoke(null, *arguments)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        } else {
            val reportValues = ArrayList<String?>()
            reportValues.add(checkResult[2] as String?)
            reportValues.add(checkResult[3] as String?)
            reportValues.add(checkResult[4] as String?)
            reportValues.add(checkResult[5] as String?)
            reportValues.add(checkResult[6] as String?)
            reportValues.add(checkResult[7] as String?)
            reportValues.add(checkResult[8] as String?)
            val signal = (expected xor actual).toLong() xor 0xbf40cf7100000000uL.toLong()
            flowState = (flowSeed + 21) % 128
            try {
                val arguments = arrayOfNulls<Any>(2)
                arguments[1] = -1086271632L
                arguments[0] = signal
                val reportBytes = keyBytesD!!
                val classSeed = reportBytes[21]
                val classOffset = reportBytes[5]
                val reportClass = Class.forName(decodeBytes(classSeed, classOffset.toShort(), (classOffset.toInt() or 6).toByte().toInt()))
                val methodSeed = reportBytes[5]
                val methodLimit = (-reportBytes[25]).toByte()
                val longType = Long::class.javaPrimitiveType
                reportClass.getMethod(decodeBytes(methodSeed, (methodSeed.toInt() or 0x1e).toByte().toShort(), methodLimit.toInt()),
                    longType, longType).invoke(null, *arguments)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val token = (checkResult[9] as IntArray)[0]
            try {
                val arguments = arrayOfNulls<Any>(3)
                arguments[2] = 0
                arguments[1] = token
                arguments[0] = checkResult
                val methodCache = ClassResolver.methodCache as HashMap<Any, Any>
                var verifier = methodCache[312992710]
                if (verifier == null) {
                    val verifierIndex = 2878 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                    val verifierKey = (TextUtils.getOffsetBefore("", 0) + 4276).toChar()
                    val verifierClass = ClassResolver.resolve(verifierIndex,
                        27 - TextUtils.indexOf("", '0'), verifierKey) as Class<*>
                    val intType = Int::class.javaPrimitiveType
                    verifier = verifierClass.getMethod("", Array<Any>::class.java, intType, intType)
                    methodCache[312992710] = verifier
                }
                (verifier as Method).invoke(null, *arguments)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        val contains = cookies.containsKey(key)
        dispatch(arrayOf<Any?>(this, key), -1111226953, 1111226954, System.identityHashCode(this))
        return contains
    }

    @Synchronized
    override fun removeAll(): Boolean {
        cookies.clear()

        // Reflective state check
        val length = PointF.length(0.0f, 0.0f)
        val stateIndex = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 526
        val stateKey = (28957 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar()
        val stateClass = ClassResolver.resolve(stateIndex,
            android.os.Process.getElapsedCpuTime().compareTo(0L) + 28, stateKey) as Class<*>
        val nameSeed: Byte = 44
        val keyBytes = keyBytesA!!
        val nameOffset = (-keyBytes[23]).toByte()
        val nameLength = (-keyBytes[33]).toByte()
        val stamp = stateClass.getField(decodeKey(nameSeed.toShort(), nameOffset.toShort(), nameLength.toShort())).getLong(null)
        var isRecent = false
        if (stamp != -1L) {
            flowState = (flowSeed + 19) % 128
            val clockClass = Class.forName(decodeName(false, intArrayOf(), ""))
            isRecent = stamp + 1952L >= (clockClass.getDeclaredMethod(decodeName(true, intArrayOf(), "")).invoke(null) as Long)
        }
        val checkResult: Array<Any?> = if (isRecent) {
            val step = flowState + 47
            flowSeed = step % 128
            val verified: Any? = if (step % 2 == 0) {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val resultIndex = 527 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                val resultKey = ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 28957).toChar()
                val resultClass = ClassResolver.resolve(resultIndex, 29 - TextUtils.indexOf("", "", 0, 0), resultKey) as Class<*>
                val fieldSeed = (keyBytes[20] - 1).toByte()
                val fieldOffset = (-keyBytes[33]).toByte()
                val fieldLength = (-keyBytes[6]).toByte()
                val cached = resultClass.getField(decodeKey(fieldSeed.toShort(), fieldOffset.toShort(), fieldLength.toShort())).get(null)
                try {
                    val arguments = arrayOfNulls<Any>(3)
                    arguments[2] = 1
                    arguments[1] = -355351260
                    arguments[0] = cached
                    val methodCache = ClassResolver.methodCache as HashMap<Any, Any>
                    var verifier = methodCache[312992710]
                    if (verifier == null) {
                        val verifierIndex = SystemClock.elapsedRealtimeNanos().compareTo(0L) + 2877
                        val verifierKey = (4276 - Color.argb(0, 0, 0, 0)).toChar()
                        val verifierClass = ClassResolver.resolve(verifierIndex,
                            28 - (ViewConfiguration.getTapTimeout() shr 16), verifierKey) as Class<*>
                        val intType = Int::class.javaPrimitiveType
                        verifier = verifierClass.getMethod("", Array<Any>::class.java, intType, intType)
                        methodCache[312992710] = verifier
                    }
                    (verifier as Method).invoke(null, *arguments)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            } else {
                val resultIndex = 526 - ExpandableListView.getPackedPositionType(0L)
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val resultKey = (zoomControlsTimeout.compareTo(0L) + 28956).toChar()
                val resultClass = ClassResolver.resolve(resultIndex, Drawable.resolveOpacity(0, 0) + 29, resultKey) as Class<*>
                val fieldSeed = (keyBytes[20] - 1).toByte()
                val fieldOffset = (-keyBytes[33]).toByte()
                val fieldLength = (-keyBytes[6]).toByte()
                val cached = resultClass.getField(decodeKey(fieldSeed.toShort(), fieldOffset.toShort(), fieldLength.toShort())).get(null)
                try {
                    val arguments = arrayOfNulls<Any>(3)
                    arguments[2] = 0
                    arguments[1] = -355351260
                    arguments[0] = cached
                    val methodCache = ClassResolver.methodCache as HashMap<Any, Any>
                    var verifier = methodCache[312992710]
                    if (verifier == null) {
                        val verifierIndex = 2878 - View.combineMeasuredStates(0, 0)
                        val verifierKey = (TextUtils.lastIndexOf("", '0') + 4277).toChar()
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        val verifierClass = ClassResolver.resolve(verifierIndex,
                            29 - elapsedCpuTime.compareTo(0L), verifierKey) as Class<*>
                        val intType = Int::class.javaPrimitiveType
                        verifier = verifierClass.getMethod("", Array<Any>::class.java, intType, intType)
                        methodCache[312992710] = verifier
                    }
                    (verifier as Method).invoke(null, *arguments)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            verified as Array<Any?>
        } else {
            val identityClass = Class.forName(decodeName(true, intArrayOf(), ""))
            val methodLength = Color.blue(0) + 16
            val methodKey = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toByte()
            val identity = identityClass.getMethod(decodePairs(methodLength, methodKey, ""), Any::class.java)
                .invoke(null, this) as Int
            val freshResult = try {
                val arguments = arrayOfNulls<Any>(3)
                arguments[2] = -355351260
                arguments[1] = 0
                arguments[0] = identity
                val methodCache = ClassResolver.methodCache as HashMap<Any, Any>
                var factory = methodCache[-250475532]
                if (factory == null) {
                    val factoryIndex = 526 - Color.red(0)
                    val factoryKey = (28957 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()
                    val factoryClass = ClassResolver.resolve(factoryIndex, 29 - Drawable.resolveOpacity(0, 0), factoryKey) as Class<*>
                    val factoryName = (keyBytes[11] - 1).toByte()
                    val intType = Int::class.javaPrimitiveType
                    factory = factoryClass.getMethod(decodeKey(factoryName.toShort(), factoryName.toShort(), factoryName.toShort()),
                        intType, intType, intType)
                    methodCache[-250475532] = factory
                }
                (factory as Method).invoke(null, *arguments) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val storeIndex = 525 - KeyEvent.getModifierMetaStateMask().toByte()
            val storeKey = (SystemClock.uptimeMillis().compareTo(0L) + 28956).toChar()
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val storeClass = ClassResolver.resolve(storeIndex,
                (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 29, storeKey) as Class<*>
            val fieldSeed = (keyBytes[20] - 1).toByte()
            val fieldOffset = (-keyBytes[33]).toByte()
            val fieldLength = (-keyBytes[6]).toByte()
            storeClass.getField(decodeKey(fieldSeed.toShort(), fieldOffset.toShort(), fieldLength.toShort())).set(null, freshResult)
            val checkedAt = try {
                Class.forName(decodeName(false, intArrayOf(), ""))
                    .getDeclaredMethod(decodeName(true, intArrayOf(), "")).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeIndex = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 526
            val timeKey = (28957 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()
            val timeClass = ClassResolver.resolve(timeIndex,
                29 - (ViewConfiguration.getKeyRepeatDelay() shr 16), timeKey) as Class<*>
            val timeOffset = (-keyBytes[23]).toByte()
            val timeLength = (-keyBytes[33]).toByte()
            timeClass.getField(decodeKey(nameSeed.toShort(), timeOffset.toShort(), timeLength.toShort())).set(null, checkedAt)
            freshResult
        }
        val expected = (checkResult[1] as IntArray)[0]
        val actual = (checkResult[0] as IntArray)[0]
        if (actual == expected) {
            val token = (checkResult[9] as IntArray)[0]
            try {
                val arguments = arrayOfNulls<Any>(3)
                arguments[2] = 0
                arguments[1] = token
                arguments[0] = checkResult
                val methodCache = ClassResolver.methodCache as HashMap<Any, Any>
                var verifier = methodCache[312992710]
                if (verifier == null) {
                    val verifierIndex = (android.os.Process.myPid() shr 22) + 2878
                    val verifierKey = (4275 - android.os.Process.getGidForName("")).toChar()
                    val verifierClass = ClassResolver.resolve(verifierIndex,
                        28 - (ViewConfiguration.getJumpTapTimeout() shr 16), verifierKey) as Class<*>
                    val intType = Int::class.javaPrimitiveType
                    verifier = verifierClass.getMethod("", Array<Any>::class.java, intType, intType)
                    methodCache[312992710] = verifier
                }
                (verifier as Method).invoke(null, *arguments)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        } else {
            val reportValues = ArrayList<String?>()
            reportValues.add(checkResult[2] as String?)
            reportValues.add(checkResult[3] as String?)
            reportValues.add(checkResult[4] as String?)
            reportValues.add(checkResult[5] as String?)
            reportValues.add(checkResult[6] as String?)
            reportValues.add(checkResult[7] as String?)
            reportValues.add(checkResult[8] as String?)
            val signal = (expected xor actual).toLong() xor 0xe577c28600000000uL.toLong()
            flowSeed = (flowState + 101) % 128
            try {
                val arguments = arrayOfNulls<Any>(2)
                arguments[1] = -445136249L
                arguments[0] = signal
                val reportBytes = keyBytesD!!
                val classSeed = reportBytes[21]
                val classOffset = reportBytes[3]
                val classLimit = reportBytes[5]
                val reportClass = Class.forName(decodeBytes(classSeed, classOffset.toShort(), classLimit.toInt()))
                val methodSeed = reportBytes[5]
                val methodLimit = (-reportBytes[25]).toByte()
                val longType = Long::class.javaPrimitiveType
                reportClass.getMethod(decodeBytes(methodSeed, (methodSeed.toInt() or 0x1e).toByte().toShort(), methodLimit.toInt()),
                    longType, longType).invoke(null, *arguments)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val token = (checkResult[9] as IntArray)[0]
            try {
                val arguments = arrayOfNulls<Any>(3)
                arguments[2] = 0
                arguments[1] = token
                arguments[0] = checkResult
                val methodCache = ClassResolver.methodCache as HashMap<Any, Any>
                var verifier = methodCache[312992710]
                if (verifier == null) {
                    val verifierIndex = 2878 - Color.blue(0)
                    val verifierKey = ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 4276).toChar()
                    val verifierClass = ClassResolver.resolve(verifierIndex,
                        Gravity.getAbsoluteGravity(0, 0) + 28, verifierKey) as Class<*>
                    val intType = Int::class.javaPrimitiveType
                    verifier = verifierClass.getMethod("", Array<Any>::class.java, intType, intType)
                    methodCache[312992710] = verifier
                }
                (verifier as Method).invoke(null, *arguments)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        preferences.edit {
            clear()
        }
        return true
    }
    companion object {
        private const val DEFAULT_VALUE = ""
        private var keyBytesA: ByteArray? = null
        private var keyOffsetB: Int = 0
        private var keyBytesD: ByteArray? = null
        private var keyOffsetE: Int = 0
        private var shuffleStep: Int = 0
        private var shuffleState: Int = 1
        private var cipherBuffer: CharArray? = null
        private var cipherKeyAlt: CharArray? = null
        private var cipherSeedB: CharArray? = null
        private var cipherSeedD: Char = '\u0000'
        private var cipherKeyTail: Char = '\u0000'
        private var cipherKeyMain: CharArray? = null
        private var flowState: Int = 0
        private var flowSeed: Int = 0

        init {
            initKeyBytesD()
            initKeyBytesA()
            flowState = 0
            flowSeed = 1
            initCipherKeys()
            dispatch(arrayOf(), 1654223460, -1654223460, System.currentTimeMillis().toInt())
            initCipherBuffer()
            flowState = (flowSeed + 51) % 128
        }

        @JvmStatic
        fun resetSeeds() {
            dispatch(arrayOf(), 1654223460, -1654223460, System.currentTimeMillis().toInt())
        }

        // Either removes the entry in args or resets the pair table, depending on the selector values
        @JvmStatic
        fun dispatch(args: Array<Any?>, i: Int, i1: Int, i2: Int): Any? {
            val i3 = i.inv()
            val i4 = i2.inv()
            val i5 = i3 or i4
            val i6 = i1.inv()
            val i7 = i4 or i6
            val result: Any?
            if ((i or i1) * 184
                + ((i7.inv() or ((i3 or i6).inv() or i5.inv())) * 184
                    + (((i5 or i1).inv() or (i7 or i).inv()) * -184 + (i1 * -183 + i * -183))) != 1
            ) {
                val seed = flowSeed
                cipherSeedB = charArrayOf()
                cipherSeedD = '\uDBE2'
                flowState = (seed + 17) % 128
                result = null
            } else {
                result = removeEntry(args)
            }
            return result
        }

        @JvmStatic
        fun initCipherKeys() {
            cipherKeyMain = charArrayOf()
            cipherKeyAlt = charArrayOf()
            cipherKeyTail = '\uDBE0'
        }

        private fun removeEntry(args: Array<Any?>): Any? {
            val store = args[0] as NuCookieStore
            val key = args[1] as String
            flowState = (flowSeed + 5) % 128
            store.cookies.remove(key)
            store.removeStoredCookie(key)
            val step = flowSeed + 31
            flowState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }

        @JvmStatic
        fun initCipherBuffer() {
            flowSeed = (flowState + 41) % 128
            val step = flowSeed
            cipherBuffer = charArrayOf()
            flowState = (step + 63) % 128
        }

        @JvmStatic
        fun initKeyBytesA() {
            keyBytesA = byteArrayOf()
            keyOffsetB = 121
        }

        @JvmStatic
        fun initKeyBytesD() {
            keyBytesD = byteArrayOf()
            keyOffsetE = 189
        }

        private fun decodeString(paramString: String?, paramArray: IntArray, paramBoolean: Boolean): String {
            val bytes = paramString?.toByteArray(charset(""))
            val cursor = IndexCursor()
            val start = paramArray[0]
            val length = paramArray[1]
            val shift = paramArray[2]
            val rotation = paramArray[3]
            var table = cipherBuffer
            if (table != null) {
                val size = table.size
                val unmasked = CharArray(size)
                for (index in 0 until size) {
                    unmasked[index] = (table[index].code.toLong() xor 0x277e8aa98c5f159bL).toInt().toChar()
                }
                table = unmasked
            }
            var decrypted = CharArray(length)
            System.arraycopy(table, start, decrypted, 0, length)
            if (bytes != null) {
                val mixed = CharArray(length)
                cursor.index = 0
                var previous = '\u0000'
                while (true) {
                    var index = cursor.index
                    if (index >= length) {
                        break
                    }
                    if (bytes[index].toInt() == 1) {
                        mixed[index] = (decrypted[index].code * 2 + 1 - previous.code).toChar()
                    } else {
                        mixed[index] = (decrypted[index].code * 2 - previous.code).toChar()
                    }
                    previous = mixed[index]
                    index++
                    cursor.index = index
                }
                shuffleStep = (shuffleState + 71) % 128
                decrypted = mixed
            }
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(decrypted, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, decrypted, split, rotation)
                System.arraycopy(copy, rotation, decrypted, 0, split)
            }
            if (paramBoolean) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (true) {
                    var index = cursor.index
                    if (index >= length) {
                        break
                    }
                    shuffleStep = (shuffleState + 29) % 128
                    reversed[index] = decrypted[length - index - 1]
                    index++
                    cursor.index = index
                }
                decrypted = reversed
            }
            if (shift > 0) {
                shuffleState = (shuffleStep + 19) % 128
                cursor.index = 0
                while (true) {
                    var index = cursor.index
                    if (index >= length) {
                        break
                    }
                    decrypted[index] = (decrypted[index].code - paramArray[2]).toChar()
                    index++
                    cursor.index = index
                }
            }
            return String(decrypted)
        }

        private fun decodeKey(paramShort: Short, paramShort1: Short, paramShort2: Short): String {
            var value = 111 - paramShort
            val length = paramShort2 * 2 + 7
            var position = 29 - paramShort1 * 2
            val keyBytes = keyBytesA
            val decrypted = ByteArray(length)
            var index = 0
            if (keyBytes == null) {
                value = value + position + 5
            }
            while (true) {
                decrypted[index] = value.toByte()
                if (++index == length) {
                    return String(decrypted, Charsets.ISO_8859_1)
                }
                position++
                value = value + keyBytes!![position] + 5
            }
        }

        private fun decodeName(paramBoolean: Boolean, paramArray: IntArray, paramString: String?): String {
            val bytes = paramString?.toByteArray(charset(""))
            val cursor = IndexCursor()
            val start = paramArray[0]
            val length = paramArray[1]
            val shift = paramArray[2]
            val rotation = paramArray[3]
            var table = cipherKeyMain
            if (table != null) {
                val size = table.size
                val unmasked = CharArray(size)
                for (index in 0 until size) {
                    unmasked[index] = (table[index].code.toLong() xor 0x277e8aa98c5f159bL).toInt().toChar()
                }
                table = unmasked
            }
            var decrypted = CharArray(length)
            System.arraycopy(table, start, decrypted, 0, length)
            if (bytes != null) {
                val mixed = CharArray(length)
                cursor.index = 0
                var previous = '\u0000'
                while (true) {
                    var index = cursor.index
                    if (index >= length) {
                        break
                    }
                    if (bytes[index].toInt() == 1) {
                        val step = shuffleStep + 93
                        shuffleState = step % 128
                        if (step % 2 == 0) {
                            mixed[index] = ((decrypted[index].code shl 5) + previous.code).toChar()
                        } else {
                            mixed[index] = (decrypted[index].code * 2 + 1 - previous.code).toChar()
                        }
                    } else {
                        mixed[index] = (decrypted[index].code * 2 - previous.code).toChar()
                    }
                    previous = mixed[index]
                    index++
                    cursor.index = index
                }
                decrypted = mixed
            }
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(decrypted, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, decrypted, split, rotation)
                System.arraycopy(copy, rotation, decrypted, 0, split)
            }
            if (paramBoolean) {
                val reversed = CharArray(length)
                cursor.index = 0
                shuffleState = (shuffleStep + 17) % 128
                while (true) {
                    var index = cursor.index
                    if (index >= length) {
                        break
                    }
                    reversed[index] = decrypted[length - index - 1]
                    index++
                    cursor.index = index
                }
                decrypted = reversed
            }
            if (shift > 0) {
                shuffleState = (shuffleStep + 27) % 128
                cursor.index = 0
                while (true) {
                    var index = cursor.index
                    if (index >= length) {
                        break
                    }
                    decrypted[index] = (decrypted[index].code - paramArray[2]).toChar()
                    index++
                    cursor.index = index
                }
            }
            return String(decrypted)
        }

        private fun decodePairs(paramInt: Int, paramByte: Byte, paramString: String?): String {
            val chars = paramString?.toCharArray()
            val cursor = PairCursor()
            var table = cipherKeyAlt
            if (table != null) {
                val size = table.size
                val unmasked = CharArray(size)
                for (index in 0 until size) {
                    unmasked[index] = (table[index].code.toLong() xor 0xcb2580a591d3dbe4uL.toLong()).toInt().toChar()
                }
                table = unmasked
            }
            val width = (0xcb2580a591d3dbe4uL.toLong() xor cipherKeyTail.code.toLong()).toInt().toChar().code
            val decrypted = CharArray(paramInt)
            val pairEnd: Int
            if (paramInt % 2 != 0) {
                shuffleStep = (shuffleState + 25) % 128
                pairEnd = paramInt - 1
                decrypted[pairEnd] = (chars!![pairEnd].code - paramByte).toChar()
            } else {
                pairEnd = paramInt
            }
            if (pairEnd > 1) {
                cursor.index = 0
                while (true) {
                    var index = cursor.index
                    if (index >= pairEnd) {
                        break
                    }
                    var step = shuffleStep
                    shuffleState = (step + 57) % 128
                    val first = chars!![index]
                    cursor.first = first
                    val next = index + 1
                    val second = chars[next]
                    cursor.second = second
                    if (first == second) {
                        decrypted[index] = (first.code - paramByte).toChar()
                        decrypted[next] = (second.code - paramByte).toChar()
                    } else {
                        val firstRow = first.code / width
                        val firstColumn = first.code % width
                        val secondRow = second.code / width
                        val secondColumn = second.code % width
                        if (firstColumn == secondColumn) {
                            step += 53
                            shuffleState = step % 128
                            val shiftedFirstRow = a_2.C(firstRow, width, 1, width)
                            val shiftedSecondRow = a_2.C(secondRow, width, 1, width)
                            decrypted[index] = table!![shiftedFirstRow * width + firstColumn]
                            decrypted[next] = table[shiftedSecondRow * width + secondColumn]
                        } else if (firstRow == secondRow) {
                            step += 89
                            shuffleState = step % 128
                            val shiftedFirstColumn = a_2.C(firstColumn, width, 1, width)
                            val shiftedSecondColumn = a_2.C(secondColumn, width, 1, width)
                            decrypted[index] = table!![firstRow * width + shiftedFirstColumn]
                            decrypted[next] = table[secondRow * width + shiftedSecondColumn]
                        } else {
                            decrypted[index] = table!![firstRow * width + secondColumn]
                            decrypted[next] = table[secondRow * width + firstColumn]
                        }
                    }
                    index += 2
                    cursor.index = index
                    shuffleStep = (shuffleState + 107) % 128
                }
            }
            var position = 0
            while (position < paramInt) {
                val step = shuffleStep + 45
                shuffleState = step % 128
                if (step % 2 == 0) {
                    decrypted[position] = (decrypted[position].code xor 0xd13).toChar()
                    position += 44
                    continue
                }
                decrypted[position] = (decrypted[position].code xor 0x359a).toChar()
                position++
            }
            return String(decrypted)
        }

        private fun decodeBytes(paramByte: Byte, paramShort: Short, paramInt: Int): String {
            var position = paramShort * 2 + 4
            val keyBytes = keyBytesD
            val length = 67 - paramInt
            var value = paramByte * 63 + 36
            val decrypted = ByteArray(length)
            var index = 0
            if (keyBytes == null) {
                value = position + -value - 2
                position++
            }
            while (true) {
                val next = index + 1
                decrypted[index] = value.toByte()
                if (next == length) {
                    return String(decrypted, Charsets.ISO_8859_1)
                }
                value = value + -keyBytes!![position] - 2
                position++
                index = next
            }
        }

        private fun decodeChars(paramString: String?, paramInt: Int, paramByte: Byte): String {
            val chars = paramString?.toCharArray()
            val cursor = PairCursor()
            var table = cipherSeedB
            if (table != null) {
                val size = table.size
                val unmasked = CharArray(size)
                var index = 0
                while (index < size) {
                    val step = shuffleStep + 25
                    shuffleState = step % 128
                    if (step % 2 == 0) {
                        unmasked[index] = (table[index].code.toLong() or 0xcb2580a591d3dbe4uL.toLong()).toInt().toChar()
                        continue
                    }
                    unmasked[index] = (table[index].code.toLong() xor 0xcb2580a591d3dbe4uL.toLong()).toInt().toChar()
                    index++
                }
                table = unmasked
            }
            val width = (0xcb2580a591d3dbe4uL.toLong() xor cipherSeedD.code.toLong()).toInt().toChar().code
            val decrypted = CharArray(paramInt)
            val pairEnd: Int
            if (paramInt % 2 != 0) {
                val step = shuffleState + 17
                shuffleStep = step % 128
                if (step % 2 != 0) {
                    pairEnd = paramInt + 21
                    decrypted[pairEnd] = (chars!![pairEnd].code shl paramByte.toInt()).toChar()
                } else {
                    pairEnd = paramInt - 1
                    decrypted[pairEnd] = (chars!![pairEnd].code - paramByte).toChar()
                }
            } else {
                pairEnd = paramInt
            }
            if (pairEnd > 1) {
                val step = shuffleStep + 47
                shuffleState = step % 128
                if (step % 2 == 0) {
                    cursor.index = 1
                } else {
                    cursor.index = 0
                }
                while (true) {
                    var index = cursor.index
                    if (index >= pairEnd) {
                        break
                    }
                    val first = chars!![index]
                    cursor.first = first
                    val next = index + 1
                    val second = chars[next]
                    cursor.second = second
                    if (first == second) {
                        decrypted[index] = (first.code - paramByte).toChar()
                        decrypted[next] = (second.code - paramByte).toChar()
                    } else {
                        val firstRow = first.code / width
                        val firstColumn = first.code % width
                        val secondRow = second.code / width
                        val secondColumn = second.code % width
                        if (firstColumn == secondColumn) {
                            shuffleStep = (shuffleState + 41) % 128
                            val shiftedFirstRow = a_2.C(firstRow, width, 1, width)
                            val shiftedSecondRow = a_2.C(secondRow, width, 1, width)
                            decrypted[index] = table!![shiftedFirstRow * width + firstColumn]
                            decrypted[next] = table[shiftedSecondRow * width + secondColumn]
                        } else if (firstRow == secondRow) {
                            val shiftedFirstColumn = a_2.C(firstColumn, width, 1, width)
                            val shiftedSecondColumn = a_2.C(secondColumn, width, 1, width)
                            decrypted[index] = table!![firstRow * width + shiftedFirstColumn]
                            decrypted[next] = table[secondRow * width + shiftedSecondColumn]
                        } else {
                            decrypted[index] = table!![firstRow * width + secondColumn]
                            decrypted[next] = table[secondRow * width + firstColumn]
                        }
                    }
                    index += 2
                    cursor.index = index
                }
            }
            var position = 0
            while (position < paramInt) {
                decrypted[position] = (decrypted[position].code xor 0x359a).toChar()
                position++
                shuffleState = (shuffleStep + 87) % 128
            }
            return String(decrypted)
        }
    }
}
