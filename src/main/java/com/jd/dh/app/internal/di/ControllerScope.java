package com.jd.dh.app.internal.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * @Description controller层使用
 */

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ControllerScope {
}
