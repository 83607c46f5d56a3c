/*
 * Keeps key frames for one view, grouped by entry number, and applies every frame of a chosen
 * entry at a given progress. The position and alpha setters request a layout afterwards.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public class ViewAnimator {

    public View view;
    public HashMap<Integer, ArrayList<KeyFrame>> animations;
    public int currentIndex = 0;

    public ViewAnimator(View view) {
        this.view = view;
        animations = new HashMap<>();
    }

    public final void applyKeyFrame(int entry, float percent) {
        ArrayList<KeyFrame> keyFrames = animations.get(entry);
        // An entry with no frames does nothing.
        if (keyFrames == null) {
            return;
        }
        for (KeyFrame frame : keyFrames) {
            frame.apply(view, percent);
        }
    }

    public void setPosition(Integer x, Integer y) {
        // A null coordinate leaves that axis unchanged, so passing (null, 50) only moves the view
        // vertically.
        if (x != null) {
            view.setX(x);
        }
        if (y != null) {
            view.setY(y);
        }
        view.requestLayout();
    }

    public void addAnimation(KeyFrame keyFrame) {
        // Frames for the same entry are appended in insertion order, and applyKeyFrame applies
        // them in that order.
        ArrayList<KeyFrame> keyFrames = animations.get(keyFrame.entry);
        if (keyFrames == null) {
            keyFrames = new ArrayList<>();
        }
        keyFrames.add(keyFrame);
        animations.put(keyFrame.entry, keyFrames);
    }

    public void setAlpha(float alpha) {
        view.setAlpha(alpha);
        view.requestLayout();
    }
}
