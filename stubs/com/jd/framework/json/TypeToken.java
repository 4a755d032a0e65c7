// Stand-in for the maker's JSON wrapper's TypeToken (com.jd.framework.json): fastjson's
// TypeReference; an anonymous subclass captures its generic type, getType() returns it.
package com.jd.framework.json;

import com.alibaba.fastjson.TypeReference;

public abstract class TypeToken<T> extends TypeReference<T> {

    protected TypeToken() {
        super();
    }
}
