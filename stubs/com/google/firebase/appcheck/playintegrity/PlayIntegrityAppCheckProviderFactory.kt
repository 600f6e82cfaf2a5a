// Stand-in for Firebase App Check's Play Integrity provider (firebase-appcheck-playintegrity): a plain factory.
package com.google.firebase.appcheck.playintegrity

import com.google.firebase.appcheck.AppCheckProviderFactory

class PlayIntegrityAppCheckProviderFactory private constructor() : AppCheckProviderFactory {
    companion object {
        private val instance = PlayIntegrityAppCheckProviderFactory()
        fun getInstance() = instance
    }
}
