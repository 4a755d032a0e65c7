package com.jd.dh.common.tools.network;

import rx.Observable;
import rx.functions.Func1;

/**
 * Passes on a reply whose code is 0, with or without data; any other code becomes a
 * ColorCodeException and no reply a ColorEmptyException.
 */
public class ColorResponseHandler<T> implements Func1<ColorResponse<T>, Observable<ColorResponse<T>>> {

    @Override
    public Observable<ColorResponse<T>> call(ColorResponse<T> response) {
        if (response == null) {
            return Observable.error(new ColorEmptyException(null, "empty response"));
        }
        if (response.getCode() != 0) {
            return Observable.error(new ColorCodeException(response.getCode(), response.getMsg()));
        }
        return Observable.just(response);
    }
}
