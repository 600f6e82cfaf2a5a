/*
 * Holds a set of on/off food and drink preference flags as one mutable value.
 */
package com.alnotra.alnotra.model

/**
 * All eighteen flags are required positional Booleans with no defaults, so each caller must pass
 * every one in this exact order; generated equality and copy cover every flag.
 */
data class Interests (var chinese : Boolean,
                      var coffee : Boolean,
                      var indian : Boolean,
                      var italian : Boolean,
                      var japanese : Boolean,
                      var mexican : Boolean,
                      var lebanese : Boolean,
                      var argentinian : Boolean,
                      var american : Boolean,
                      var korean : Boolean,
                      var wine : Boolean,
                      var beer : Boolean,
                      var cocktails : Boolean,
                      var smoothies : Boolean,
                      var tea : Boolean,
                      var thai : Boolean,
                      var greek : Boolean,
                      var spanish : Boolean)
