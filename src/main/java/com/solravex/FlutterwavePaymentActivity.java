package com.solravex;

import k.b.c.i;

/**
 * Declared with no behaviour of its own; it only inherits from i.
 */
public class FlutterwavePaymentActivity extends i {
}
