/*
 * Checks, on each read, whether the current thread is the main looper's thread.
 */
package threading

import android.os.Looper

val isMainThread : Boolean get() = (Looper.getMainLooper().getThread() == Thread.currentThread())
