/*
 * Root graph in ApplicationScope, configured with AppModule; its one operation builds a
 * ControllerComponent child graph from a caller-supplied ControllerModule.
 */
package com.jd.dh.app.internal.di.components;

import com.jd.dh.app.internal.di.ApplicationScope;
import com.jd.dh.app.internal.di.modules.AppModule;
import com.jd.dh.app.internal.di.modules.ControllerModule;

import dagger.Component;

@ApplicationScope
@Component(modules = {AppModule.class})
public interface ApplicationComponent {
    ControllerComponent newControllerComponent(ControllerModule controllerModule);
}
