/*
 * Keeps one shared instance of each of four slide animations, loaded from resources on first
 * request through the application context that AppResources holds. Later requests rewind the
 * cached instance with reset instead of loading it again, so every caller of a getter receives the
 * same object. releaseAll cancels and drops them all, and the next getter call loads a fresh copy.
 */
package com.dravedor.loandebt;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class AnimationCache {
    private static Animation centerToLeftAnim, centerToRightAnim, leftToCenterAnim, rightToCenterAnim;

    /**
     * Fields that are already null are skipped, so a second call in a row does nothing.
     */
    public static void releaseAll() {
        if (centerToLeftAnim != null) {
            centerToLeftAnim.cancel();
            centerToLeftAnim = null;
        }
        if (centerToRightAnim != null) {
            centerToRightAnim.cancel();
            centerToRightAnim = null;
        }
        if (leftToCenterAnim != null) {
            leftToCenterAnim.cancel();
            leftToCenterAnim = null;
        }
        if (rightToCenterAnim != null) {
            rightToCenterAnim.cancel();
            rightToCenterAnim = null;
        }
    }

    /**
     * reset rewinds the reused animation so it plays from its beginning when it is started again.
     */
    public static Animation getCenterToLeft() {
        if (centerToLeftAnim == null)
            centerToLeftAnim = AnimationUtils.loadAnimation(getAppContext(), R.anim.center_to_left);
        else
            centerToLeftAnim.reset();
        return centerToLeftAnim;
    }

    public static Animation getCenterToRight() {
        if (centerToRightAnim == null)
            centerToRightAnim = AnimationUtils.loadAnimation(getAppContext(), R.anim.center_to_right);
        else
            centerToRightAnim.reset();
        return centerToRightAnim;
    }

    public static Animation getLeftToCenter() {
        if (leftToCenterAnim == null)
            leftToCenterAnim = AnimationUtils.loadAnimation(getAppContext(), R.anim.left_to_center);
        else
            leftToCenterAnim.reset();
        return leftToCenterAnim;
    }

    public static Animation getRightToCenter() {
        if (rightToCenterAnim == null)
            rightToCenterAnim = AnimationUtils.loadAnimation(getAppContext(), R.anim.right_to_center);
        else
            rightToCenterAnim.reset();
        return rightToCenterAnim;
    }

    private static Context getAppContext() {
        return AppResources.getAppContext();
    }
}
