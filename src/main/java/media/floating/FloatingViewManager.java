/*
 * A process-wide singleton that creates, places and removes one floating audio view. The first
 * showView call builds an EnFloatingView, starts it with the title and url, and adds it to the
 * remembered parent FrameLayout. Later showView calls pass the new title and url to that same
 * view. attachTo and attachToLayout move the view between Activity content layouts, which are held
 * through a WeakReference, and detachFrom forgets the layout it was given. remove posts work to
 * the main thread that releases and drops the view, so the next showView builds a fresh one.
 */
package media.floating;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.yz.audioplayer.floatingview.EnFloatingView;
import com.yz.audioplayer.floatingview.FloatingMagnetView;
import com.yz.videoplayer.R;

import java.lang.ref.WeakReference;

/**
 * @ClassName FloatingViewManager
 */
public class FloatingViewManager {

    /**
     * The one floating view. It is null until showView first runs, and null again once the posted
     * remove task clears it.
     */
    public FloatingMagnetView floatingView;

    public int layoutId = R.layout.floatingview;
    public ViewGroup.LayoutParams layoutParams;
    /**
     * The target parent for the view, held weakly so this singleton does not keep an Activity's
     * content layout alive. It may be null or cleared.
     */
    public WeakReference<FrameLayout> parentLayoutRef;

    public FloatingViewManager() {
        this.layoutParams = createLayoutParams();
    }

    /**
     * 单例模式
     */
    public static volatile FloatingViewManager instance;

    /**
     * Double-checked locking. The volatile field lets the unlocked first check see a fully built
     * instance, and the locked second check stops two threads from each constructing one.
     */
    public static FloatingViewManager getInstance() {
        if (instance == null) {
            synchronized (FloatingViewManager.class) {
                if (instance == null) {
                    instance = new FloatingViewManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置数据
     * @return
     */
    public FloatingViewManager setData(Object... objects) {
        //显示悬浮窗口
        showView(objects[0].toString(),objects[1].toString());
        return this;
    }

    /**
     * 挂在View
     * @param view
     */
    public final void attachView(View view) {
        // With no remembered parent the view stays unattached. A later attachToLayout still adds
        // it, because the view's parent then differs from the new layout.
        if (null == currentParentLayout()) {
            return;
        }
        currentParentLayout().addView(view);
    }

    /**
     * 挂载到Activity
     * @param activity
     * @return
     */
    public FloatingViewManager attachTo(Activity activity) {
        attachToLayout(findContentLayout(activity));
        return this;
    }

    /**
     * 挂载到布局
     * @param frameLayout
     * @return
     */
    public FloatingViewManager attachToLayout(FrameLayout frameLayout) {
        // Before showView has created a view, only the target is remembered, so attachView adds
        // the view there later. A null layout leaves no target.
        if (frameLayout == null || floatingView == null) {
            parentLayoutRef = new WeakReference<>(frameLayout);
            return this;
        }
        if (floatingView.getParent() == frameLayout) {
            return this;
        }
        // An Android View can have only one parent, so it is taken out of the remembered layout
        // before being added to the new one.
        if (currentParentLayout() != null && floatingView.getParent() == currentParentLayout()) {
            currentParentLayout().removeView(floatingView);
        }
        parentLayoutRef = new WeakReference<>(frameLayout);
        frameLayout.addView(floatingView);
        return this;
    }

    /**
     * 从Activity中解绑
     * @param activity
     * @return
     */
    public FloatingViewManager detachFrom(Activity activity) {
        detachFromLayout(findContentLayout(activity));
        return this;
    }

    /**
     * 从布局中解绑
     * @param frameLayout
     * @return
     */
    public FloatingViewManager detachFromLayout(FrameLayout frameLayout) {
        // The view is removed only while it is attached to a window. The target is forgotten only
        // if it is this same layout, so detaching from another Activity keeps the current one.
        if (floatingView != null && frameLayout != null && ViewCompat.isAttachedToWindow(floatingView)) {
            frameLayout.removeView(floatingView);
        }
        if (currentParentLayout() == frameLayout) {
            parentLayoutRef = null;
        }
        return this;
    }

    /**
     * 展示View
     * @param title
     */
    public final void showView(String title,String url) {
        // Locking on this means concurrent first calls create a single view. Later calls reuse
        // that view and leave it to playAudioIfChanged to decide whether to restart.
        synchronized (this) {
            if (floatingView == null) {
                EnFloatingView audioView = new EnFloatingView(ContextHolder.getContext(), layoutId);
                audioView.playAudio(title,url);
                floatingView = audioView;
                floatingView.setLayoutParams(layoutParams);
                attachView(floatingView);
            } else if (floatingView instanceof EnFloatingView) {
                ((EnFloatingView) floatingView).playAudioIfChanged(title,url);
            }
        }
    }

    /**
     * 获取当前布局
     * @param activity
     * @return
     */
    public final FrameLayout findContentLayout(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            // android.R.id.content is the FrameLayout that holds the Activity's content. Any
            // exception during the lookup or the cast returns null.
            return (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取当前布局
     * @return
     */
    public final FrameLayout currentParentLayout() {
        return parentLayoutRef == null ? null : parentLayoutRef.get();
    }

    /**
     * 设置布局参数
     * @return
     */
    public final FrameLayout.LayoutParams createLayoutParams() {
        // Places the view in the bottom-end corner with a 12 px right margin and a 300 px bottom
        // margin. setMargins takes pixels, so the visible gap changes with screen density.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, 12, 300);
        return layoutParams;
    }

    /**
     * 移除
     */
    public FloatingViewManager remove() {
        // The work is posted to the main looper, so remove returns at once and floatingView stays
        // set until the task runs. Inside the task, the view's release() runs before the view is
        // detached.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (null == floatingView){
                    return;
                }
                if (floatingView instanceof EnFloatingView) {
                    ((EnFloatingView) floatingView).release();
                }
                if (ViewCompat.isAttachedToWindow(floatingView) && currentParentLayout() != null) {
                    currentParentLayout().removeView(floatingView);
                }
                // Clearing the field makes the next showView build a new view instead of reusing
                // this one.
                floatingView = null;
            }
        });
        return this;
    }

}
