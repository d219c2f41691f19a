/*
 * Stores the selected source unit name from the activity's fromSpinner on each selection change.
 * The parent argument is ignored, and clearing the selection keeps the last name.
 */
package app.listeners

import android.view.View
import android.widget.AdapterView
import com.ia.helper.UnitConverterActivity

class UnitFromSpinnerListener(private val activity: UnitConverterActivity) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        activity.fromUnitName = activity.binding.fromSpinner.getItemAtPosition(position).toString()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

}
