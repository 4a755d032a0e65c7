package com.jd.dh.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Commands run through sh: output larger than a pipe holds comes back whole, without a hang. */
public class ShellUtilsTest {

    @Test(timeout = 20000)
    public void outputLargerThanAPipeComesBackWhole() {
        ShellUtils.CommandResult out = ShellUtils.execCmd("seq 1 30000; seq 1 30000 >&2", false);
        assertEquals(0, out.result);
        assertTrue(out.successMsg.startsWith("12345") && out.successMsg.endsWith("2999930000"));
        assertTrue(out.errorMsg.endsWith("2999930000"));
    }
}
