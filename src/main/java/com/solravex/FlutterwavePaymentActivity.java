package com.solravex;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Declared with no behaviour of its own; it only inherits from AppCompatActivity.
 */
public class FlutterwavePaymentActivity extends AppCompatActivity {
}
