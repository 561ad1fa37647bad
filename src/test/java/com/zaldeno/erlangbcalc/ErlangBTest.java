package com.zaldeno.erlangbcalc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ErlangBTest
{
    @Test
    public void findsTheSmallestPortCountWithinTheGrade()
    {
        // 2 Erl: B(2,6) is about 0.012 and B(2,7) about 0.0034.
        assertEquals(7.0, ErlangB.getPorts(2, 1, 0.01), 0.0);
        // 1 Erl on 1 port blocks exactly 0.5, which meets a grade of 0.5 without widening.
        assertEquals(1.0, ErlangB.getPorts(1, 1, 0.5), 0.0);
    }

    @Test(timeout = 10000)
    public void noCountMeetsAZeroServiceRateOrAGradeBelowZero()
    {
        assertEquals(Double.POSITIVE_INFINITY, ErlangB.getPorts(120, 0, 0.01), 0.0);
        assertEquals(Double.POSITIVE_INFINITY, ErlangB.getPorts(120, 20, -0.01), 0.0);
    }

    @Test
    public void zeroTrafficNeedsNoPorts()
    {
        assertEquals(0.0, ErlangB.getPorts(0, 20, 0.01), 0.0);
    }
}
