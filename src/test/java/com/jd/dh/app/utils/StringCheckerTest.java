package com.jd.dh.app.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The agreement e-mail dialog enables its send button only for addresses this check accepts.
 */
public class StringCheckerTest {

    @Test
    public void acceptsAddressesWithADomainSuffix() {
        assertTrue(StringChecker.checkEmailWithSuffix("doctor@mail.example.com"));
        assertTrue(StringChecker.checkEmailWithSuffix("first.last+tag@example.cn"));
        assertTrue(StringChecker.checkEmailWithSuffix("a_1@sub-domain.example.org"));
    }

    @Test
    public void refusesIncompleteOrMalformedAddresses() {
        assertFalse(StringChecker.checkEmailWithSuffix(null));
        assertFalse(StringChecker.checkEmailWithSuffix(""));
        assertFalse(StringChecker.checkEmailWithSuffix("doctor"));
        assertFalse(StringChecker.checkEmailWithSuffix("doctor@"));
        assertFalse(StringChecker.checkEmailWithSuffix("doctor@example"));
        assertFalse(StringChecker.checkEmailWithSuffix("doctor@example."));
        assertFalse(StringChecker.checkEmailWithSuffix("doctor@example.c"));
        assertFalse(StringChecker.checkEmailWithSuffix("doctor@example.123"));
        assertFalse(StringChecker.checkEmailWithSuffix("@example.com"));
        assertFalse(StringChecker.checkEmailWithSuffix("doc tor@example.com"));
        assertFalse(StringChecker.checkEmailWithSuffix("doctor@example.com "));
        assertFalse(StringChecker.checkEmailWithSuffix("a@b@example.com"));
    }
}
