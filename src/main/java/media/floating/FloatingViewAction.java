/*
 * Callback type that receives a FloatingMagnetView to act on.
 */
package media.floating;

import com.yz.audioplayer.floatingview.FloatingMagnetView;

/**
 * @ClassName FloatingViewAction
 */
public interface FloatingViewAction {

    void apply(FloatingMagnetView view);
}
