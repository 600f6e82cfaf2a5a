/*
 * Mirrors whether the device has a default network into the NetworkStateManager singleton, first
 * by a one-off look at the active network and then through callbacks once registered. When
 * getInstance() returns null, each report is dropped.
 */
package com.alnotra.alnotra.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/**
 * Reports connectivity to NetworkStateManager: once from checkNetworkState, then every time the
 * default network comes or goes.
 */
class NetworkMonitoringUtil(context: Context) : ConnectivityManager.NetworkCallback() {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun checkNetworkState() {
        // Counts as connected whenever any active network exists, without looking at what that
        // network can reach.
        NetworkStateManager.getInstance()?.setNetworkConnectivityStatus(connectivityManager.activeNetwork != null)
    }

    fun registerNetworkCallbackEvents() {
        connectivityManager.registerDefaultNetworkCallback(this)
    }

    override fun onAvailable(network: Network) {
        NetworkStateManager.getInstance()?.setNetworkConnectivityStatus(true)
    }

    override fun onLost(network: Network) {
        NetworkStateManager.getInstance()?.setNetworkConnectivityStatus(false)
    }
}
