package app.listeners

import android.content.Intent
import android.view.View
import com.ia.helper.UnitConverterActivity
import com.ia.helper.UnitRecyclerView

class UnitItemClickListener(private val adapter: UnitRecyclerView.UnitAdapter, private val unit: String) : View.OnClickListener {

    override fun onClick(view: View) {
        // launched blocks repeat taps. The first tap sets it and launches, and later taps do
        // nothing until it is false again.
        if (!adapter.activity.launched) {
            adapter.activity.launched = true
            adapter.activity.startActivity(Intent(adapter.activity, UnitConverterActivity::class.java).putExtra("unit", unit))
            adapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

    }

}
