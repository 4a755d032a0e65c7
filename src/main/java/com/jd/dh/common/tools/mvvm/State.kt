package com.jd.dh.common.tools.mvvm

/**
 * Marker for the immutable UI state objects a screen renders.
 */
interface State
