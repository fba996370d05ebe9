package com.pelvanix.jskrmtloc.data.models

/**
 * Pairs a payload with a financial-year string; either may be null, so callers must check both.
 */
data class CurrentFinYear<T>(
    val finYear : String?,
    val data: T?
)
