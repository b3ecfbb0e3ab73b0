/*
 * Stand-in for PictureSelector v2 (com.luck.picture.lib, JitPack only, not served by the Maven registry):
 * com.luck.picture.lib.style.PictureWindowAnimationStyle, the animations of the picker window.
 */
package com.luck.picture.lib.style;

public class PictureWindowAnimationStyle {

    /** played when the picker opens */
    public int activityEnterAnimation;
    /** played when the picker closes */
    public int activityExitAnimation;

    public void ofAllAnimation(int enterAnimation, int exitAnimation) {
        activityEnterAnimation = enterAnimation;
        activityExitAnimation = exitAnimation;
    }
}
