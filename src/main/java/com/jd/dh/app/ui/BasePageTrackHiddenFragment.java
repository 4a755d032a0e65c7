/*
 * An empty placeholder class with no members and no behaviour.
 */
package com.jd.dh.app.ui;

public class BasePageTrackHiddenFragment {
}
