/*
 * Shows user-facing messages: a long toast, three snackbar variants built through a, and a debug
 * log line. The snackbar methods run the same call sequence and differ only in the integer passed
 * to e and the color resource passed to b.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast

import com.ia.helper.R

import f.o.d.f.n4
import f.p.a.b.a

class MessageHelper {
    /**
     * Uses the long toast duration.
     */
    fun showToast(c: Context, text: String) {
        Toast.makeText(c, text, Toast.LENGTH_LONG).show()
    }

    fun showErrorSnackbar(activity: Activity, text: String) {
        // Keep this sequence in step with the other two variants; only e's argument (3 here, 2 for
        // success, 1 for info) and the color differ.
        val builder = a(activity)
        builder.d(text)
        builder.e(3)
        builder.b(R.color.red)
        builder.e_4 = n4.w()
        builder.f_4 = n4.x(builder.d)
        builder.c(2000)
        builder.a()
        builder.f()
    }

    fun showSuccessSnackbar(activity: Activity, text: String) {
        val builder = a(activity)
        builder.d(text)
        builder.e(2)
        builder.b(R.color.green)
        builder.e_4 = n4.w()
        builder.f_4 = n4.x(builder.d)
        builder.c(2000)
        builder.a()
        builder.f()
    }

    fun showInfoSnackbar(activity: Activity, text: String) {
        val builder = a(activity)
        builder.d(text)
        builder.e(1)
        builder.b(R.color.colorPrimary)
        builder.e_4 = n4.w()
        builder.f_4 = n4.x(builder.d)
        builder.c(2000)
        builder.a()
        builder.f()
    }

    fun logMessage(text: String) {
        // Written at debug level under the fixed tag "TAG".
        Log.d("TAG", text)
    }
}
