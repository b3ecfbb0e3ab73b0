/*
 * View binder for LogoActivity. The constructors look up the image view and the countdown view by
 * id, either in the window's decor view or in a given root, and assign them to the activity's
 * fields. unbind clears both fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.bellevio.news.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.CountDownCircleView;

public class LogoActivity_ViewBinding implements Unbinder {
    public LogoActivity target;

    public LogoActivity_ViewBinding(LogoActivity target) {
        // The default root is the whole window decor view, so the layout must already be set, or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public LogoActivity_ViewBinding(LogoActivity target, View source) {
        this.target = target;

        target.mImgView = Utils.findRequiredViewAsType(source, R.id.logo_img, "field 'mImgView'", ImageView.class);
        target.mCircleView = Utils.findRequiredViewAsType(source, R.id.logo_countdown, "field 'mCircleView'", CountDownCircleView.class);
    }

    @Override
    public void unbind() {
        LogoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgView = null;
        target.mCircleView = null;
    }
}
