/*
 * Immutable record of a saved entry with title, content and time that can be passed between
 * screens as a Parcelable.
 */
package com.ia.helper.models

import android.os.Parcel
import android.os.Parcelable

class SaveItem(val title: String = "", val content: String = "",val time: String = "") : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order title, content, time must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(content)
        writeString(time)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaveItem> = object : Parcelable.Creator<SaveItem> {
            override fun createFromParcel(source: Parcel): SaveItem =
                SaveItem(source.readString()!!, source.readString()!!, source.readString()!!)

            override fun newArray(size: Int): Array<SaveItem?> = arrayOfNulls(size)
        }
    }
}
