package com.jd.dh.common.extensions;

import com.jd.dh.common.tools.network.ColorCodeException;
import com.jd.dh.common.tools.network.ColorEmptyException;
import com.jd.dh.common.tools.network.ColorResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * Unwraps a reply to its data: a code other than 0 becomes a ColorCodeException, a reply without
 * data (or no reply) a ColorEmptyException.
 */
public class ColorHttpHandler<T> implements Func1<ColorResponse<T>, Observable<T>> {

    @Override
    public Observable<T> call(ColorResponse<T> response) {
        if (response == null) {
            return Observable.error(new ColorEmptyException(null, "empty response"));
        }
        if (response.getCode() != 0) {
            return Observable.error(new ColorCodeException(response.getCode(), response.getMsg()));
        }
        if (response.getData() == null) {
            return Observable.error(new ColorEmptyException(response.getCode(), response.getMsg()));
        }
        return Observable.just(response.getData());
    }
}
