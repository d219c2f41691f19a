// Stand-in for com.theartofdev.edmodo.cropper.CropImage: starts CropImageActivity for a result
// and names the request code and the result extra. The result is the picked image, not cropped.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    // Keys of the start intent, as app.listeners.CropImageLauncher writes them too.
    static final String CROP_IMAGE_EXTRA_BUNDLE = "CROP_IMAGE_EXTRA_BUNDLE";
    static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";

    private CropImage() {
    }

    /**
     * A builder for starting CropImageActivity with no source image: the activity asks the user
     * to pick one.
     */
    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static final class ActivityBuilder {
        private final CropImageOptions options = new CropImageOptions();

        private ActivityBuilder() {
        }

        public ActivityBuilder setAutoZoomEnabled(boolean autoZoomEnabled) {
            options.autoZoomEnabled = autoZoomEnabled;
            return this;
        }

        /**
         * Starts CropImageActivity; the result reaches activity's onActivityResult with
         * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
         */
        public void start(Activity activity) {
            options.validate();
            Intent intent = new Intent(activity, CropImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable(CROP_IMAGE_EXTRA_SOURCE, null);
            bundle.putParcelable(CROP_IMAGE_EXTRA_OPTIONS, options);
            intent.putExtra(CROP_IMAGE_EXTRA_BUNDLE, bundle);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * The result put under CROP_IMAGE_EXTRA_RESULT: a file:// Uri of the image's copy in the
     * app's cache directory.
     */
    public static class ActivityResult implements Parcelable {
        /**
         * Only the image's Uri is carried, while the library's result also carries the original
         * Uri, any error and the crop rectangle.
         */
        private final Uri uri;

        public ActivityResult(Uri uri) {
            this.uri = uri;
        }

        protected ActivityResult(Parcel in) {
            uri = in.readParcelable(Uri.class.getClassLoader());
        }

        public Uri getUri() {
            return uri;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uri, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
