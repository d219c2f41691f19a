// Stand-in for com.theartofdev.edmodo.cropper.CropImageOptions: the settings handed to
// CropImageActivity in its intent. This replacement shows no cropping frame, so the only setting
// is whether the frame would zoom by itself.
package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {

    /**
     * This is the only field and it travels through the Parcel as one byte, so this Parcel layout
     * differs from the library's, which carries every setting.
     */
    public boolean autoZoomEnabled = true;

    public CropImageOptions() {
    }

    protected CropImageOptions(Parcel in) {
        autoZoomEnabled = in.readByte() != 0;
    }

    /**
     * Checks the settings before they are sent. A boolean has no value out of range, so there is
     * nothing to reject; calling it twice is harmless.
     */
    public void validate() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (autoZoomEnabled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
