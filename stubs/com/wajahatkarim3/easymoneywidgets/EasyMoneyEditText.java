// Stands in for com.wajahatkarim3.easymoneywidgets.EasyMoneyEditText (EasyMoneyWidgets library, not served):
// an EditText for amounts that shows what is typed with thousands separators after the currency symbol of the
// default locale; getValueString() gives the amount without symbol and separators.
package com.wajahatkarim3.easymoneywidgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Currency;
import java.util.Locale;

/**
 * After each edit the watcher strips the symbol and commas, groups the digits before any dot in
 * threes, and sets the text with the cursor at the end while detached, so setText does not
 * re-enter it; with a dollar symbol, 1234567.5 shows as $ 1,234,567.5.
 */
public class EasyMoneyEditText extends AppCompatEditText {
    private final String currencySymbol;

    public EasyMoneyEditText(Context context) {
        this(context, null);
    }

    public EasyMoneyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EasyMoneyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        String symbol;
        try {
            symbol = Currency.getInstance(Locale.getDefault()).getSymbol();
        } catch (IllegalArgumentException noCurrencyForLocale) {
            symbol = "";
        }
        currencySymbol = symbol;
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String formatted = format(getValueString());
                if (!formatted.equals(s.toString())) {
                    removeTextChangedListener(this);
                    setText(formatted);
                    setSelection(formatted.length());
                    addTextChangedListener(this);
                }
            }
        });
    }

    /** The amount as typed, without the currency symbol and the thousands separators. */
    public String getValueString() {
        String text = getText() == null ? "" : getText().toString();
        if (!currencySymbol.isEmpty() && text.startsWith(currencySymbol)) text = text.substring(currencySymbol.length());
        return text.replace(",", "").trim();
    }

    private String format(String value) {
        if (value.isEmpty()) return "";
        String prefix = currencySymbol.isEmpty() ? "" : currencySymbol + " ";
        int dot = value.indexOf('.');
        String whole = dot < 0 ? value : value.substring(0, dot);
        String fraction = dot < 0 ? "" : value.substring(dot);
        if (!whole.matches("\\d+")) return prefix + value;
        return prefix + new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US)).format(new BigInteger(whole)) + fraction;
    }
}
