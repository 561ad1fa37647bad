package com.zaldeno.erlangbcalc;

/**
 * This is the Java implementation of the Erlang B formula.
 *
 */
public class ErlangB
{
    /**
     * Calculates the number of ports (lines) required to service the expected number of
     * inbound calls at the desired blocking probability (grade of service).
     *
     * @param arrivalRate  The expected number of inbound calls.
     * @param serviceRate  The mean duration of each call (expressed as calls per hour).
     * @param blockingProbability  The desired blocking probability (grade of service).
     * @return The number of ports in the bank of ports.
     */
    public static double getPorts(double arrivalRate, double serviceRate, double
            blockingProbability)
    {
        // Offered traffic in Erlangs: 120 arrivals at a service rate of 20 gives 6 Erl.
        return findLine(arrivalRate / serviceRate, blockingProbability);
    }

    /**
     * Searches for the smallest number of ports whose blocking probability does not
     * exceed the requested one: first in steps of 32, then by bisection.
     */
    private static double findLine(double traffic, double blockingProbability)
    {
        // A zero service rate gives infinite traffic, which no count of ports carries.
        if (Double.isInfinite(traffic))
            return Double.POSITIVE_INFINITY;
        double lowerBound = 0;
        double upperBound = Math.ceil(traffic);
        double blocking = erlang(traffic, upperBound);

        // Widens in steps of 32 until upperBound meets the grade. lowerBound keeps the last count
        // that failed. If the blocking stops falling (a grade below 0, or 0 arrivals at a zero
        // service rate), no count meets the grade, and the answer is infinite.
        while (blocking > blockingProbability)
        {
            lowerBound = upperBound;
            upperBound += 32.0;
            double previous = blocking;
            blocking = erlang(traffic, upperBound);
            if (blocking >= previous)
                return Double.POSITIVE_INFINITY;
        }

        // Invariant: upperBound meets the grade and lowerBound does not, or is 0. For example, 2
        // Erl at 0.01 ends at 7, since B(2,6)≈0.012 and B(2,7)≈0.0034.
        while ((upperBound - lowerBound) > 1)
        {
            double middle = Math.ceil((upperBound + lowerBound) / 2.0);

            if (erlang(traffic, middle) > blockingProbability)
            {
                lowerBound = middle;
            } else
            {
                upperBound = middle;
            }

        }

        return upperBound;
    }

    /**
     * Implementation of the Erlang B function.
     *
     * @param traffic  The total traffic intensity offered, expressed as Erl.
     * @param ports The total number of ports in the group.
     * @return  The blocking probability of the group.
     */
    private static double erlang(double traffic, double ports)
    {
        // Zero traffic never blocks, and the early return avoids 0/0 in the loop. findLine then
        // returns 0 ports.
        if (traffic == 0.0)
            return 0.0;
        double einv = 0.0;

        // Builds 1/B with 1/B(k) = 1 + (k/E)·1/B(k-1). For E=1 and ports=1 this gives 1, then 2,
        // so B=0.5.
        for (int k = 0; k <= ports; k++)
            einv = 1.0 + (k / traffic) * einv;

        return 1.0 / einv;
    }
}
