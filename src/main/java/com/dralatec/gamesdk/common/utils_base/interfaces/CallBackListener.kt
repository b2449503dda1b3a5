/*
 * The SDK's internal callback: a result on success, a code and message on failure.
 */
package com.dralatec.gamesdk.common.utils_base.interfaces

interface CallBackListener<T> {
    fun onSuccess(data: T?)

    fun onFailure(code: Int, msg: String)
}
