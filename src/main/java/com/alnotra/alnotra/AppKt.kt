/*
 * Top-level shortcut to App.prefs, read once on first access.
 */
package com.alnotra.alnotra

import com.alnotra.alnotra.utils.Prefs

val prefs: Prefs? by lazy { App.prefs }
