/*
 * Binds to an Android service in the app's own package, found by intent action, and exposes its
 * interface through a LiveData after an InterfaceCreator converts the binder. If the context is a
 * LifecycleOwner, setup runs on create and release on destroy. Each setup call creates the
 * connection if needed and adds a one-shot observer that hands the first value it sees to the
 * caller; suspendSetup wraps this in a coroutine. release removes those observers, unbinds, clears
 * the value and drops the connection, so a later setup binds again.
 */
package com.ss.android.ugc.cut_ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@MainThread
abstract class AbsServiceClient<INTERFACE>(
    private val context: Context,
    private val serviceInterface: String,
    private val componentName: ComponentName? = null,
    private val serviceInterfaceCreator: InterfaceCreator<INTERFACE>
) {

    init {
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
                fun onCreate() {
                    setup()
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    release()
                }
            })
        }
    }

    /**
     * Returns null before onServiceConnected, after a disconnect or after release.
     */
    fun getInterface(): INTERFACE? {
        return connection?.serviceLiveData?.value
    }

    /**
     * Repeated calls reuse one connection but add one observer each. A null connection means no
     * service was resolved or binding failed.
     */
    fun setup(listener: ((INTERFACE?) -> Unit)? = null) {
        if (connection == null) {
            connection = createConnection()
        }
        connection?.also {
            ConnectionObserver(listener).also { o ->
                observers.add(o)
                it.serviceLiveData.observeForever(o)
            }
        } ?: {
            listener?.invoke(null)
        }()
    }

    /**
     * resume runs at most once because ConnectionObserver drops its listener after the first call.
     * The coroutine resumes when the LiveData first holds a value.
     */
    suspend fun suspendSetup(): INTERFACE? {
        val result = suspendCoroutine<INTERFACE?> { continuation ->
            setup {
                continuation.resume(it)
            }
        }
        return result
    }

    /**
     * Observers are removed before the value is set to null, so listeners that have not fired yet
     * never receive that null.
     */
    fun release() {
        connection?.also {
            Log.i("cutui.UiClient", "start * unbind * $serviceInterface")
            observers.forEach { o -> it.serviceLiveData.removeObserver(o) }
            context.unbindService(it)
            it.serviceLiveData.value = null
        }
        connection = null
        observers.clear()
    }

    private class Connection<INTERFACE>(
        val serviceLiveData: MutableLiveData<INTERFACE>,
        val creator: InterfaceCreator<INTERFACE>
    ) : ServiceConnection {

        override fun onBindingDied(name: ComponentName?) {
            Log.i("cutui.UiClient", "onBindingDied $name")
        }

        override fun onNullBinding(name: ComponentName?) {
            Log.i("cutui.UiClient", "onNullBinding $name")
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Log.i("cutui.UiClient", "onServiceDisconnected")
            // Observers still registered receive null here, and getInterface returns null until a
            // reconnect.
            serviceLiveData.value = null
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // A null binder is ignored and leaves the LiveData value unchanged.
            service?.also { serviceLiveData.value = creator.asInterface(it) }
        }
    }

    private var connection: Connection<INTERFACE>? = null

    private inner class ConnectionObserver(
        private var listener: ((INTERFACE?) -> Unit)?
    ) : Observer<INTERFACE?> {
        /**
         * Fires the listener once, then clears it; later changes reach this observer but call
         * nothing.
         */
        override fun onChanged(value: INTERFACE?) {
            listener?.invoke(value)
            listener = null
        }
    }

    private val observers = mutableListOf<ConnectionObserver>()

    private fun createConnection(): Connection<INTERFACE>? {
        Log.i("cutui.UiClient", "start bind $serviceInterface")
        val intent = Intent(serviceInterface)
        intent.component = componentName
        // Limits resolution to this app's package. The first match sets the explicit component.
        // The method returns null when nothing resolves or bindService returns false.
        intent.setPackage(context.packageName)
        val resolveInfoList =
            context.packageManager.queryIntentServices(intent, 0)
        if (resolveInfoList.size > 0) {
            intent.component = ComponentName(
                resolveInfoList[0].serviceInfo.packageName,
                resolveInfoList[0].serviceInfo.name
            )
            Log.d("cutui.UiClient", "createConnection : ${intent.component}")
            val connection = Connection(MutableLiveData(), serviceInterfaceCreator)
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                return null
            }
            return connection
        }
        return null
    }

}
