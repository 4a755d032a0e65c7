/*
 * Checks that convertCodeEnum maps known server code strings to their ErrorCode constants and
 * returns OTHER for an unknown code or for null.
 */
package com.jd.dh.app.api.Base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ErrrorCodeHelperTest {

    @Test
    public void knownCodeGivesItsConstant() {
        assertEquals(ErrorCode.SUCCESS, ErrrorCodeHelper.convertCodeEnum("0000"));
        assertEquals(ErrorCode.DIAG_ORDER_NOT_EXISTS, ErrrorCodeHelper.convertCodeEnum("7102"));
        // Feeding back a constant's own code string checks that constant's mapping without writing
        // its string into the test.
        assertEquals(ErrorCode.LOGIN_INFORMATION_EXPIRED,
                ErrrorCodeHelper.convertCodeEnum(ErrorCode.LOGIN_INFORMATION_EXPIRED.code));
    }

    @Test
    public void unknownOrNullCodeFallsThroughToOther() {
        assertEquals(ErrorCode.OTHER, ErrrorCodeHelper.convertCodeEnum("4711"));
        assertEquals(ErrorCode.OTHER, ErrrorCodeHelper.convertCodeEnum(null));
    }
}
