// Stand-in for the maker's JSON wrapper's JDJSONArray (com.jd.framework.json): a fastjson
// JSONArray whose elements come back as JDJSONObject / JDJSONArray views.
package com.jd.framework.json;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

public class JDJSONArray extends JSONArray {

    public JDJSONArray() {
        super();
    }

    public JDJSONArray(List<Object> list) {
        super(list);
    }

    static JDJSONArray wrap(JSONArray array) {
        if (array == null || array instanceof JDJSONArray) {
            return (JDJSONArray) array;
        }
        return new JDJSONArray(array);
    }

    @Override
    public JDJSONObject getJSONObject(int index) {
        return JDJSONObject.wrap(super.getJSONObject(index));
    }

    @Override
    public JDJSONArray getJSONArray(int index) {
        return wrap(super.getJSONArray(index));
    }

    /** The object at index, or null when the index is out of range or the element is not an object. */
    public JDJSONObject optJSONObject(int index) {
        try {
            return getJSONObject(index);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
