// Stand-in for androidx AppCompatActivity: a platform Activity whose support action bar is the platform one.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    public ActionBar getSupportActionBar() {
        return new ActionBar(this);
    }

    /** Hides the platform action bar, if the window has one. */
    public static class ActionBar {
        private final Activity activity;

        ActionBar(Activity activity) {
            this.activity = activity;
        }

        public void hide() {
            android.app.ActionBar bar = activity.getActionBar();
            if (bar != null) {
                bar.hide();
            }
        }
    }
}
