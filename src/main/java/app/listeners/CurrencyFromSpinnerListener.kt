/*
 * Keeps the convertor's source currency in step with the spinner. Each selection stores the item's
 * string form in fromCurrency, and clearing the selection keeps the last value.
 */
package app.listeners

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import com.ia.helper.CurrencyConvertor

class CurrencyFromSpinnerListener(private val convertor: CurrencyConvertor, private val spinner: Spinner) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        convertor.fromCurrency = spinner.getItemAtPosition(position).toString()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

}
