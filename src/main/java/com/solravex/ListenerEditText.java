/*
 * A single listener field, set through setKeyImeChangeListener, is read on each pre-IME key event;
 * setting it to null stops the reports.
 */
package com.solravex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that hands key events arriving before the IME (the back key that closes the
 * keyboard) to a KeyPreImeListener.
 */
public class ListenerEditText extends AppCompatEditText {

    public interface KeyPreImeListener {
        void onKeyPreIme2(int keyCode, KeyEvent event);
    }

    /**
     * Public, so it can also be assigned directly; null means no listener.
     */
    public KeyPreImeListener keyPreImeListener;

    public ListenerEditText(Context context) {
        super(context);
    }

    public ListenerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyImeChangeListener(KeyPreImeListener listener) {
        keyPreImeListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The listener only observes, since its call returns nothing. The event still goes on to
        // the superclass, whose result decides whether the event is consumed.
        if (keyPreImeListener != null) {
            keyPreImeListener.onKeyPreIme2(keyCode, event);
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
