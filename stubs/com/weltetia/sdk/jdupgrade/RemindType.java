// Stand-in for the upgrade SDK's (com.weltetia.sdk.jdupgrade) kind of upgrade reminder. The app
// names no kind, and the stand-in never reminds, so it has none.
package com.weltetia.sdk.jdupgrade;

public enum RemindType {
}
