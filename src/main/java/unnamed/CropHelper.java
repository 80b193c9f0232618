package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Starts the crop screen and reads its result.
 */
public class CropHelper {
    /** Request code the crop screen is started under. */
    public static final int CROP_REQUEST_CODE = 203;

    /**
     * A crop request for the image at uri.
     */
    public static Builder of(Uri uri) {
        return new Builder(uri);
    }

    /**
     * The cropped image of a crop result intent.
     */
    public static Result getResult(Intent data) {
        return new Result(data == null ? null : data.getData());
    }

    /**
     * Collects the crop options, then starts the crop screen.
     */
    public static class Builder {
        public Uri uri;
        public int aspectX;
        public int aspectY;
        public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;

        public Builder(Uri uri) {
            this.uri = uri;
        }

        public Builder setAspectRatio(int x, int y) {
            this.aspectX = x;
            this.aspectY = y;
            return this;
        }

        public Builder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        /**
         * Starts CropImageActivity for a result under CROP_REQUEST_CODE.
         */
        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(CropImageActivity.EXTRA_SOURCE_URI, uri);
            intent.putExtra(CropImageActivity.EXTRA_ASPECT_X, aspectX);
            intent.putExtra(CropImageActivity.EXTRA_ASPECT_Y, aspectY);
            intent.putExtra(CropImageActivity.EXTRA_GUIDELINES, guidelines.name());
            activity.startActivityForResult(intent, CROP_REQUEST_CODE);
        }
    }

    /**
     * The outcome of a crop: the cropped image's URI.
     */
    public static class Result {
        public Uri uri;

        public Result(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
