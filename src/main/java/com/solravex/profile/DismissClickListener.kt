/*
 * Stateless button listener that only dismisses its dialog, shared as one object.
 */
package com.solravex.profile

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
