/*
 * Starts the image cropper from a dialog button, whatever button was pressed. It builds default
 * crop options, packs them with a null source into a bundle under the cropper's extra keys, and
 * launches CropImageActivity for a result.
 */
package app.listeners

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import com.ia.helper.MainActivity
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.CropImageOptions

class CropImageLauncher(private val activity: MainActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val options = CropImageOptions()
        options.validate()
        options.validate()

        val intent = Intent()
        intent.setClass(activity, CropImageActivity::class.java)
        val bundle = Bundle()
        // The source key is present but holds no image, so the options are the only data passed.
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null)
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)

        // The cropped result comes back to activity's onActivityResult with
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE, so the handler must check that code.
        activity.startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
    }

}
