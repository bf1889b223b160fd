/*
 * Stateless singleton subtype of Duration, a second marker that a when over Duration can match.
 */
package com.github.prirorex.mlauncher.helper

object ShortTime : Duration()
