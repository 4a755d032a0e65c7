/*
 * Pairs an rxId with its withdrawStatus flag; it is plain data with no behavior.
 */
package com.jd.dh.app.Bean;

public class MsRxWithdrawStatusDto {

    public long rxId;

    public boolean withdrawStatus;
}
