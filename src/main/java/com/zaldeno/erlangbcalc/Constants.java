package com.zaldeno.erlangbcalc;

/**
 * This class contains data to be shared among the classes in this package.
 *
 */
public class Constants
{
    /**
     * Intent extra keys. The sender and the receiver must use the same constant.
     */
    public static final String ARRIVALS = "arrivals";
    public static final String SERVICE_RATE = "serviceRate";
}
