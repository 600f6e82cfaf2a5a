/*
 * A lazily created singleton that exposes the connectivity status as LiveData. Writers call the
 * setter from any thread, and observers subscribe through the getter.
 */
package com.alnotra.alnotra.utils

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class NetworkStateManager private constructor() {
    companion object {
        private var INSTANCE : NetworkStateManager? = null
        private val activeNetworkStatusMLD : MutableLiveData<Boolean> = MutableLiveData()

        /**
         * Because this is synchronized, concurrent first calls create only one instance.
         */
        @Synchronized
        fun getInstance(): NetworkStateManager? {
            if(INSTANCE == null) {
                INSTANCE = NetworkStateManager()
            }
            return INSTANCE
        }
    }

    fun setNetworkConnectivityStatus(connectivityStatus: Boolean) {
        // setValue is allowed only on the main thread. postValue hands the value to the main
        // thread, where it is applied later.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            activeNetworkStatusMLD.setValue(connectivityStatus)
        } else {
            activeNetworkStatusMLD.postValue(connectivityStatus)
        }
    }

    fun getNetworkConnectivityStatus() : LiveData<Boolean> {
        return activeNetworkStatusMLD
    }
}
