package com.renritec.ifapro.model;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Text helpers for the report screens.
 */
public class Validation {

    /** Groups the digits in thousands: "12345" becomes "12,345". */
    public static String getThSeparatedTextResult(String value) {
        return new DecimalFormat("#,##0.##").format(new BigDecimal(value.trim()));
    }
}
