package app.core.util;

import android.content.Context;
import android.content.Intent;

/**
 * Starts screens from the context it was created with.
 */
public class ShareLauncher {
    public Context context;

    public ShareLauncher(Context context) {
        this.context = context;
    }

    /**
     * Starts the intent's activity from the stored context, which callers pass as an Activity.
     */
    public void launch(Intent intent) {
        // A context that is not an Activity would need FLAG_ACTIVITY_NEW_TASK on the intent, and
        // that flag is not added here.
        context.startActivity(intent);
    }
}
