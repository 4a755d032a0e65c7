package com.jd.dh.common.tools.network

import com.jd.dh.common.utils.rx.IoMainTransformer
import rx.Observable

/**
 * Checks the reply code (see [ColorResponseHandler]) and delivers on the main thread, the call
 * running on the io scheduler.
 */
fun <T> handleResponse(observable: Observable<ColorResponse<T>>): Observable<ColorResponse<T>> {
    return observable.flatMap(ColorResponseHandler<T>())
            .compose(IoMainTransformer<ColorResponse<T>>())
}
