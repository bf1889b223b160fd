/*
 * Stateless singleton subtype of Duration, used as a marker and compared by identity.
 */
package com.github.prirorex.mlauncher.helper

object LongTime : Duration()
