/*
 * Models one request as Idle, Loading, Success with data, or Error with a Throwable; because T is
 * covariant, the Nothing-typed states fit any RequestState<T>.
 */
package com.pelvanix.jskrmtloc.utils

sealed class RequestState<out T> {

    object Idle : RequestState<Nothing>()
    object Loading : RequestState<Nothing>()
    data class Success<T>(val data: T): RequestState<T>()
    data class Error(val error: Throwable): RequestState<Nothing>()

}
