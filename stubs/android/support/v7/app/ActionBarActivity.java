// Stand-in for appcompat's ActionBarActivity, which no registry here serves: a plain
// Activity, whose framework theme gives the action bar.
package android.support.v7.app;

import android.app.Activity;

/**
 * Lacks the real class's support action bar methods.
 */
public class ActionBarActivity extends Activity {
}
