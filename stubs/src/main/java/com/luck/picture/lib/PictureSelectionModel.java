/*
 * Stand-in for PictureSelector v2 (com.luck.picture.lib, JitPack only, not served by the Maven registry):
 * com.luck.picture.lib.PictureSelectionModel, the options of one selection. forResult opens Android's own picker
 * (ACTION_GET_CONTENT for the chosen kind; several items allowed when maxSelectNum > 1), whose answer comes back to
 * the activity's onActivityResult under the request code. Android's picker has no album theme, crop, compression,
 * aspect ratio or image engine: those options are kept but have no effect here.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

public class PictureSelectionModel {

    private final Activity activity;
    private final int chooseMode;
    private int themeStyleId;
    private int maxSelectNum = 9;
    private boolean enableCrop;
    private boolean isCompress;
    private int aspectRatioX;
    private int aspectRatioY;
    private PictureWindowAnimationStyle windowAnimationStyle;
    private int requestedOrientation = -1;
    private ImageEngine imageEngine;

    PictureSelectionModel(Activity activity, int chooseMode) {
        this.activity = activity;
        this.chooseMode = chooseMode;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        this.themeStyleId = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel isEnableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel isCompress(boolean isCompress) {
        this.isCompress = isCompress;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        return this;
    }

    public PictureSelectionModel setPictureWindowAnimationStyle(PictureWindowAnimationStyle windowAnimationStyle) {
        this.windowAnimationStyle = windowAnimationStyle;
        return this;
    }

    public PictureSelectionModel setRequestedOrientation(int requestedOrientation) {
        this.requestedOrientation = requestedOrientation;
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(chooseMode == PictureMimeType.ofImage() ? "image/*" : "*/*");
        if (maxSelectNum > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, requestCode);
        if (windowAnimationStyle != null) {
            activity.overridePendingTransition(windowAnimationStyle.activityEnterAnimation, 0);
        }
    }
}
