package compat;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Executors tied to a context.
 */
public class ContextExecutors {

    /**
     * An executor that posts each task to the context's main thread.
     */
    public static Executor getExecutor(Context context) {
        final Handler handler = new Handler(context.getMainLooper());
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }
}
