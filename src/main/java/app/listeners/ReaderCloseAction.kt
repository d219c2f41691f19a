package app.listeners

import android.content.Context
import com.ia.helper.QRcodeReader
import f.n.a.a.a

internal class ReaderCloseAction(val reader: QRcodeReader) : a() {
    override fun b(context: Context?, list: ArrayList<String>?) {
        // Closes the reader before the base handling runs.
        reader.finish()
        super.b(context, list)
    }

    /**
     * No effect here.
     */
    override fun c() {
        //Empty
    }
}
