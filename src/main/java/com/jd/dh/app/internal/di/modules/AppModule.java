package com.jd.dh.app.internal.di.modules;

import dagger.Module;

/**
 * Module of the ApplicationComponent. It provides nothing at application level; every service and
 * repository comes from ControllerModule.
 */
@Module
public class AppModule {

    public AppModule() {
    }
}
