/*
 * At process start, stores the instance, a Prefs over the application context and the context
 * itself in companion fields, then checks network state and registers network callbacks.
 */
package com.alnotra.alnotra

import android.app.Application
import android.content.Context
import com.alnotra.alnotra.utils.NetworkMonitoringUtil
import com.alnotra.alnotra.utils.Prefs

class App : Application() {
    private var mNetworkMonitoringUtil: NetworkMonitoringUtil? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        prefs = Prefs(applicationContext)
        appContext = applicationContext

        // appContext was assigned just above, so the !! cannot fail here.
        mNetworkMonitoringUtil= NetworkMonitoringUtil(appContext!!)
        mNetworkMonitoringUtil?.checkNetworkState()
        mNetworkMonitoringUtil?.registerNetworkCallbackEvents()

    }

    companion object {
        var appContext: Context? = null
            private set
        lateinit var instance: App
            private set
        var prefs: Prefs? = null
    }
}
