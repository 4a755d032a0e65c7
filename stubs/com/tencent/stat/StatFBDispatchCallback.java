// Stand-in for the MTA analytics SDK's (com.tencent.stat) callback of a feedback post. The app
// passes it on only; it has no callers, so it has no members.
package com.tencent.stat;

public interface StatFBDispatchCallback {
}
