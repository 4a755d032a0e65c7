// Stand-in for the MTA analytics SDK's (com.tencent.stat) start failure.
package com.tencent.stat;

public class MtaSDkException extends Exception {
}
