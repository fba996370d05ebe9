package com.pelvanix.jskrmtloc.data.models

/**
 * Pairs a payload with a financial-year string; the year may be null, so callers must check it.
 */
data class CurrentFinYear<T>(
    val finYear : String?,
    val data: T
)
