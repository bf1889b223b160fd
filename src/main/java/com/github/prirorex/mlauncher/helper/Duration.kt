/*
 * Sealed root for duration markers; its subclasses must live in this package and module.
 */
package com.github.prirorex.mlauncher.helper

sealed class Duration
