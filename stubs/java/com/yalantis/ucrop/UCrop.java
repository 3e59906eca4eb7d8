// Stand-in for uCrop's UCrop (com.yalantis.ucrop, PictureSelector's uCrop), which is not served. There
// is no crop screen: start/startEdit crop at once, keeping the largest centred area of the options'
// aspect ratio (the whole image for free-style), write the result to the output uri (JPEG, or PNG
// for a .png output) and hand the fragment the result the crop screen would return for the request
// code: RESULT_OK with the output uri, size and offsets as uCrop puts them, or RESULT_CROP_ERROR (96)
// with the error. Several sources (multi-crop) are each cropped into the options' output folder and
// returned as uCrop's JSON array; sources of a skipped mime type are passed through uncropped.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UCrop {
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_OUTPUT_OFFSET_X = "com.yalantis.ucrop.OffsetX";
    public static final String EXTRA_OUTPUT_OFFSET_Y = "com.yalantis.ucrop.OffsetY";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri source;
    private final Uri destination;
    private final ArrayList<String> dataSource;
    private Options options = new Options();
    private UCropImageEngine imageEngine;

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        this.source = source;
        this.destination = destination;
        this.dataSource = dataSource;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination, null);
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    /**
     * The engine is only stored and never called: decoding here always goes through BitmapFactory,
     * whatever isUseCustomLoaderBitmap holds, unlike the library's crop screen, which can load its
     * bitmap through this engine.
     */
    public void setImageEngine(UCropImageEngine engine) {
        this.imageEngine = engine;
    }

    /**
     * No crop activity is started; the result is posted straight to fragment.onActivityResult, so
     * it never passes through the host activity the way a real activity result would.
     */
    public void start(Activity activity, Fragment fragment, int requestCode) {
        if (dataSource != null && dataSource.size() > 1) {
            deliver(fragment, requestCode, cropAll(activity));
        } else {
            deliver(fragment, requestCode, cropOne(activity));
        }
    }

    public void startEdit(Activity activity, Fragment fragment, int requestCode) {
        deliver(fragment, requestCode, cropOne(activity));
    }

    private static void deliver(Fragment fragment, int requestCode, Intent result) {
        // Only RESULT_OK or RESULT_ERROR can come out of this stub, never RESULT_CANCELED, which
        // uCrop's screen returns when the user leaves it without cropping.
        final int resultCode = result.hasExtra(EXTRA_ERROR) ? RESULT_ERROR : Activity.RESULT_OK;
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, resultCode, result));
    }

    private Intent cropOne(Context context) {
        Intent result = new Intent();
        try {
            int[] crop = crop(context, source, destination);
            result.putExtra(EXTRA_OUTPUT_URI, destination)
                    .putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, crop[2])
                    .putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, crop[3])
                    .putExtra(EXTRA_OUTPUT_OFFSET_X, crop[0])
                    .putExtra(EXTRA_OUTPUT_OFFSET_Y, crop[1])
                    .putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, crop[2] / (float) crop[3]);
        } catch (Exception e) {
            result.putExtra(EXTRA_ERROR, e);
        }
        return result;
    }

    private Intent cropAll(Context context) {
        Intent result = new Intent();
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < dataSource.size(); i++) {
                String path = dataSource.get(i);
                Uri input = path.startsWith("content://") || path.startsWith("file://") ? Uri.parse(path) : Uri.fromFile(new File(path));
                JSONObject item = new JSONObject();
                if (isSkipped(context, input)) {
                    item.put("outPutPath", "");
                } else {
                    File dir = new File(options.cropOutputPathDir != null ? options.cropOutputPathDir : context.getCacheDir().getPath());
                    Uri output = Uri.fromFile(new File(dir, "CROP_" + System.currentTimeMillis() + "_" + i + ".jpg"));
                    int[] crop = crop(context, input, output);
                    item.put("outPutPath", output.getPath())
                            .put("imageWidth", crop[2])
                            .put("imageHeight", crop[3])
                            .put("offsetX", crop[0])
                            .put("offsetY", crop[1])
                            .put("aspectRatio", crop[2] / (double) crop[3]);
                }
                array.put(item);
            }
            result.putExtra(EXTRA_OUTPUT_URI, array.toString());
        } catch (Exception e) {
            result.putExtra(EXTRA_ERROR, e);
        }
        return result;
    }

    private boolean isSkipped(Context context, Uri input) {
        if (options.skipCropMimeType == null) {
            return false;
        }
        String mimeType = context.getContentResolver().getType(input);
        if (mimeType == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(input.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mimeType != null && options.skipCropMimeType.contains(mimeType);
    }

    /** Crops input into output; returns {offsetX, offsetY, width, height} of the kept area. */
    private int[] crop(Context context, Uri input, Uri output) throws Exception {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(input)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("Can't decode image: " + input);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (options.aspectRatioX > 0 && options.aspectRatioY > 0) {
            float ratio = options.aspectRatioX / options.aspectRatioY;
            if (width / (float) height > ratio) {
                cropWidth = Math.max(1, Math.round(height * ratio));
            } else {
                cropHeight = Math.max(1, Math.round(width / ratio));
            }
        }
        int x = (width - cropWidth) / 2;
        int y = (height - cropHeight) / 2;
        Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, cropWidth, cropHeight);
        File file = new File(output.getPath());
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The format follows the output name's extension here, so multi-crop outputs, always named
        // .jpg, are JPEG; in uCrop it comes from the options' compression format, which is JPEG
        // unless set.
        boolean png = file.getName().toLowerCase().endsWith(".png");
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new int[]{x, y, cropWidth, cropHeight};
    }

    /** Crop settings. The stand-in applies the aspect ratio, output folder and skipped mime types; the
     *  rest set the crop screen's look and gestures and are only kept. */
    public static class Options {
        float aspectRatioX;
        float aspectRatioY;
        String cropOutputPathDir;
        List<String> skipCropMimeType;
        public boolean hideBottomControls;
        public boolean freeStyleCropEnabled;
        public boolean showCropFrame = true;
        public boolean showCropGrid = true;
        public boolean circleDimmedLayer;
        public boolean cropDragSmoothToCenter;
        public boolean useCustomLoaderBitmap;
        public boolean forbidSkipMultipleCrop;
        public boolean forbidCropGifWebp;
        public boolean darkStatusBarBlack;
        public float maxScaleMultiplier = 10f;
        public int statusBarColor;
        public int toolbarColor;
        public int toolbarWidgetColor;

        public void withAspectRatio(float x, float y) {
            aspectRatioX = x;
            aspectRatioY = y;
        }

        public void setCropOutputPathDir(String dir) {
            cropOutputPathDir = dir;
        }

        public void setSkipCropMimeType(String... mimeTypes) {
            skipCropMimeType = Arrays.asList(mimeTypes);
        }

        public void setHideBottomControls(boolean hide) {
            hideBottomControls = hide;
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            freeStyleCropEnabled = enabled;
        }

        public void setShowCropFrame(boolean show) {
            showCropFrame = show;
        }

        public void setShowCropGrid(boolean show) {
            showCropGrid = show;
        }

        public void setCircleDimmedLayer(boolean circle) {
            circleDimmedLayer = circle;
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
            cropDragSmoothToCenter = smooth;
        }

        public void isUseCustomLoaderBitmap(boolean custom) {
            useCustomLoaderBitmap = custom;
        }

        public void isForbidSkipMultipleCrop(boolean forbid) {
            forbidSkipMultipleCrop = forbid;
        }

        public void isForbidCropGifWebp(boolean forbid) {
            forbidCropGifWebp = forbid;
        }

        public void isDarkStatusBarBlack(boolean black) {
            darkStatusBarBlack = black;
        }

        public void setMaxScaleMultiplier(float multiplier) {
            maxScaleMultiplier = multiplier;
        }

        public void setStatusBarColor(int color) {
            statusBarColor = color;
        }

        public void setToolbarColor(int color) {
            toolbarColor = color;
        }

        public void setToolbarWidgetColor(int color) {
            toolbarWidgetColor = color;
        }
    }
}
