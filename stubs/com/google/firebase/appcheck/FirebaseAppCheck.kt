// Stand-in for Firebase App Check (firebase-appcheck): accepts a provider factory; nothing is attested.
package com.google.firebase.appcheck

interface AppCheckProviderFactory

class FirebaseAppCheck private constructor() {
    fun installAppCheckProviderFactory(factory: AppCheckProviderFactory) {}

    companion object {
        private val instance = FirebaseAppCheck()
        fun getInstance() = instance
    }
}
