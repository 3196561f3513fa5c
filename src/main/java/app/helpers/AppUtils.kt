/*
 * Gathers stand-alone helpers for permissions, tagged logging, view animation, toasts, share and
 * feedback intents, Binder calls and coroutines, plus callback-driven filter and reduce over
 * x4.d_2 values. None of these functions keeps state of its own. The feedback builder reads one
 * stored preference through ServiceLocator. The filter and reduce helpers pass every element visit
 * through the env and callback they are given.
 */
@file:JvmName("AppUtils")
package app.helpers

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.Toast
import androidx.appcompat.widget.WithHint
import androidx.core.content.ContextCompat
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.screenshot.ServiceLocator

/**
 * Returns true if the app has the storage permissions it needs.
 * On Android 13+ (Tiramisu), requires READ_MEDIA_IMAGES specifically.
 * On older versions, requires both READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE.
 */
fun hasStoragePermission(context: Context): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.READ_MEDIA_IMAGES
    ) == PackageManager.PERMISSION_GRANTED
} else {
    // Before Tiramisu both the read and the write grant are needed, so one missing grant alone
    // makes the result false.
    ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.READ_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
}

/**
 * Every log helper below builds its tag here, so all entries share one prefix followed by the
 * caller's sub-tag.
 */
fun logTag(subTag: String) = "TransportRuntime.$subTag"

fun logDebug(subTag: String, message: String, arg: Any?) {
    // message is used as a format string, so a stray '%' in it can make String.format throw
    // instead of logging.
    Log.d(logTag(subTag), String.format(message, arg))
}

fun logDebugVarargs(subTag: String, message: String, vararg args: Any?) {
    Log.d(logTag(subTag), String.format(message, *args))
}

fun logError(subTag: String, message: String, throwable: Throwable) {
    Log.e(logTag(subTag), message, throwable)
}

fun logInfo(subTag: String, message: String) {
    Log.i(logTag(subTag), message)
}

/**
 * Delegates to the standard lazy with its default synchronized mode, so the initializer runs at
 * most once even across threads.
 */
inline fun <T> lazyValue(noinline initializer: () -> T): Lazy<T> = lazy(initializer)

/**
 * Returns a date-based key that changes once per calendar day.
 */
fun dateKey(): String {
    val calendar = Calendar.getInstance()
    // Day of year is written straight before the year, with no padding or separator, so the key
    // changes at every day boundary and year boundary.
    return "${calendar.get(Calendar.DAY_OF_YEAR)}${calendar.get(Calendar.YEAR)}"
}

@Suppress("UNCHECKED_CAST")
inline fun <T : Any> javaObjectType(kClass: KClass<T>): Class<T> {
    val jClass = kClass.java
    return when {
        // Primitive classes such as int are swapped for their boxed wrappers, for example int
        // becomes Integer. "void" maps to Void. Any non-primitive class is returned unchanged.
        jClass.isPrimitive -> when (jClass.name) {
            "boolean" -> Boolean::class.javaObjectType
            "char"    -> Char::class.javaObjectType
            "byte"    -> Byte::class.javaObjectType
            "short"   -> Short::class.javaObjectType
            "int"     -> Int::class.javaObjectType
            "long"    -> Long::class.javaObjectType
            "float"   -> Float::class.javaObjectType
            "double"  -> Double::class.javaObjectType
            "void"    -> Void::class.java
            else      -> jClass
        }
        else -> jClass
    } as Class<T>
}

/**
 * Fills in the editor's hint text from the nearest parent view that provides a hint.
 */
fun setHintFromParent(
    inputConnection: InputConnection?,
    outAttrs: EditorInfo,
    v: View
): InputConnection? {

    // Only acts when a connection exists and the editor has no hint yet, so a hint that is already
    // set is never overwritten.
    if (inputConnection != null && outAttrs.hintText == null) {
        var parent = v.parent
        // Climbs ancestors only while they are Views. The first WithHint ancestor wins, and
        // reaching a non-View parent stops the search without setting a hint.
        while (parent is View) {
            if (parent is WithHint) {
                outAttrs.hintText = parent.hint
                return inputConnection
            }
            parent = parent.parent
        }
    }
    return inputConnection
}

// Extension to clear all animations from a view
fun View.clearAnimations() {
     // The running animation is cancelled before it is detached and cleared. Any failure while
     // detaching is swallowed, so the call never throws from that part.
     this.animation?.cancel()
    try {
        this.setAnimation(null)
        this.clearAnimation()
    } catch (e: Exception) {
        // Ignored
    }
}

/**
 * Returns the caught Exception instead of rethrowing it, and null on success. Errors and other
 * non-Exception throwables still propagate.
 */
inline fun runCatching(block: () -> Unit): Exception? {
    return try {
        block()
        null
    } catch (e: Exception) {
        e
    }
}

fun Context.showToast(message: String){
    try {
        // Catches Throwable so that a failed toast never reaches the caller, unlike showMessage,
        // which lets failures propagate.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    } catch (_: Throwable) {
        // Ignored
    }
}

 fun startPulseAnimation(view: View) {
    // Scales from 1 to 1.1 about the view's centre over 1000 ms, then reverses forever. It only
    // stops when the animation is cleared, for example through clearAnimations.
    val scaleAnimation = ScaleAnimation(
        1f, 1.1f, 1f, 1.1f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    )
    scaleAnimation.duration = 1000
    scaleAnimation.repeatMode = Animation.REVERSE
    scaleAnimation.repeatCount = Animation.INFINITE
    scaleAnimation.interpolator = AccelerateDecelerateInterpolator()
    view.startAnimation(scaleAnimation)
}

fun Context.shareImage(uri: Uri, isFromOutside: Boolean) {
    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        putExtra(Intent.EXTRA_STREAM, uri)
        type = "image/*"
        // Adds FLAG_ACTIVITY_NEW_TASK when the caller says the share comes from outside; Android
        // requires that flag when an activity is started from a non-Activity context.
        if (isFromOutside) flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    try {
        startActivity(shareIntent)
    } catch (e: Exception) {
        // A failed launch shows the exception message as a toast, and that message may be null.
        Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
    }
}

fun Context.showMessage(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun sendFeedbackEmail(context: Context, title: String) {
    var stringBuilder = StringBuilder()
    stringBuilder.append(title)
        .append("\n")
        .append("======================================")
        .append("\n")
        .append("Version Code: ")
    stringBuilder.append("18")
        .append("\n")
        .append("Manufacturer: ")
        .append(Build.MANUFACTURER)
        .append("\n")
        .append("Model: ")
        .append(Build.MODEL)
        .append("\n")
        .append("OS Version: ")
        .append(Build.VERSION.SDK_INT)
        .append("\n")
        .append("ALC: ")
		.append(ServiceLocator.INSTANCE.getPreferences().prefs.getInt("alc_1", 0) + 1000 )
        .append("\n")
        .append("======================================")
        .append("\n")
        .append("\n")
        .append("My feedback is: ")
        .append("\n")
    try {
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to mail apps. A launch failure
        // is only printed to the stack trace.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
            putExtra(
                Intent.EXTRA_SUBJECT, "ONE TAP SCREENSHOT - Support Urgent"
            )
            putExtra(Intent.EXTRA_TEXT, stringBuilder.toString())
        }
        context.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Runs [call]; if it is refused with a [SecurityException], runs it again with the
 * calling identity cleared.
 */
fun callWithIdentity(call: x4.c4_2): Any? {
    return try {
        call.zza()
    } catch (e: SecurityException) {
        // The retry runs under this process's own identity instead of the caller's. The finally
        // block restores the caller's identity even if the retry throws, and a second
        // SecurityException reaches the caller.
        val identity = Binder.clearCallingIdentity()
        try {
            call.zza()
        } finally {
            Binder.restoreCallingIdentity(identity)
        }
    }
}

/**
 * Launches [block] in [scope] with the given [context] and [start] mode and returns its job.
 */
fun startCoroutine(scope: CoroutineScope, context: CoroutineContext = EmptyCoroutineContext, start : CoroutineStart = CoroutineStart.DEFAULT,  block: suspend CoroutineScope.() -> Unit ): Job {
    return scope.launch(context, start, block)
}

/**
 * Calls the kotlinx function by its full name, because the bare name would resolve to this
 * function and recurse.
 */
suspend fun <T> withContext( context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    kotlinx.coroutines.withContext(context, block)


/**
 * Visits each index from arr.s() that passes arr.w and calls callback with (arr.q(i), index, arr).
 * The first result whose e() equals expectedTruthiness ends the scan and returns only what was
 * stored before it. If expectedAbsence is null, every other result is stored under its index
 * through v. Otherwise only results whose e() equals expectedAbsence are stored.
 */
fun filterArray(arr: x4.d_2, env: c2.g_2, callback: x4.h_2, expectedTruthiness: Boolean?, expectedAbsence: Boolean?) : x4.d_2 {
    val filtered = x4.d_2()
    for (element in arr.s()) {
        val i = element as Int
        if (arr.w(i)) {
            val result = callback.a(env, listOf(arr.q(i), x4.g_2(i.toDouble()), arr))
            when{
                result.e() == expectedTruthiness -> return filtered
                expectedAbsence == null || result.e() == expectedAbsence -> filtered.v(i,result)
            }
        }
    }
    return filtered
}
fun reduceArray(arr: x4.d_2, env: c2.g_2, args : List<x4.n_2>, forward : Boolean) : x4.n_2? {
    r4.a_2.L("reduce", 1, args)
    r4.a_2.N("reduce", 2, args)
    val callback = env.g(args[0])
    if (callback is x4.h_2) {

        var accumulator: x4.n_2?
        accumulator = when (args.size) {
            2 -> {
                val initial = env.g(args[1])
                if (initial is x4.f_2) throw IllegalArgumentException("Failed to parse initial value")
                initial
            }
            else -> {
                if (arr.p() == 0) error("Empty array with no initial value error")
                null
            }

        }
        val l = arr.p()
        var k = if (forward) 0 else l - 1
        val step = when (forward) { true -> 1; else -> -1 }
        val last = if (forward) l - 1 else 0
        // With no initial value, the first element in walk order seeds the accumulator and is
        // skipped by the loop.
        if (accumulator == null) {
            accumulator = arr.q(k)
            k += step
        }
        // Multiplying by step lets one test serve both directions. Forward with length 3 visits k
        // = 0, 1, 2 and stops at 3, where (2 - 3) * 1 < 0. Backward visits 2, 1, 0 and stops at
        // -1, where (0 + 1) * -1 < 0.
        while ((last - k) * step >= 0) {
            if (arr.w(k)) {
                val result = callback.a(
                    env,
                    listOf(accumulator, arr.q(k), x4.g_2(k.toDouble()), arr)
                )
                accumulator = result
                // The accumulator is replaced before the check, but an x4.f_2 result aborts the
                // whole reduce with an error.
                if (result is x4.f_2) error("Reduce operation failed")

            }
            k += step
        }
        return accumulator
    } else {
        throw IllegalArgumentException("Callback should be a method")
    }
}
