/*
 * Lets an object hand out its dependency component of type C.
 */
package com.jd.dh.app.internal.di;

public interface HasComponent<C> {
    C getComponent();
}
