// Stand-in for the upgrade SDK's (com.weltetia.sdk.jdupgrade) kind of upgrade. The app names no
// kind, and the stand-in never offers an upgrade, so it has none.
package com.weltetia.sdk.jdupgrade;

public enum UpgradeType {
}
