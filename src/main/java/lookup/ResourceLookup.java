/*
 * Looks up views by the name of their id resource at run time, so numbered views such as a row's
 * fields can be found from a loop index.
 */
package lookup;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

/**
 * Finds views by the name of their id resource, for the numbered row views of the board.
 */
public abstract class ResourceLookup {

    public static View findView(Activity activity, Resources resources, String name, String type) {
        // getIdentifier returns 0 for a name it does not know, and findViewById then gives null,
        // which callers that chain a call on the result do not check.
        return activity.findViewById(resources.getIdentifier(name, type, activity.getPackageName()));
    }

    /**
     * The prefix followed by the number: concat(3, "perc") gives "perc3".
     */
    public static String concat(int n, String prefix) {
        return prefix + n;
    }
}
