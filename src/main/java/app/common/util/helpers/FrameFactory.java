package app.common.util.helpers;

import android.app.Fragment;
import android.os.Bundle;

import app.core.LayoutFragment;

/**
 * Creates the fragment that shows one frame design.
 */
public class FrameFactory {

    /**
     * Puts value under key in args and returns a new LayoutFragment; the caller attaches args as
     * the fragment's arguments.
     */
    public static Fragment create(Bundle args, String key, int value) {
        // The key is written into args before the fragment is made, so the value is in place by
        // the time the caller attaches args.
        args.putInt(key, value);
        return new LayoutFragment();
    }
}
