/*
 * Collects a list of activity intents, each preceded by the chain of parents declared for it, and
 * starts them together as one new task. addNextIntentWithParentStack resolves the intent's
 * component, lets addParentStack insert the parents ahead of it, and then appends the intent
 * itself. startActivities launches the whole list, with the first intent flagged to clear the task
 * and replace it.
 */
package app.task;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskStackBuilder implements Iterable<Intent> {
    public final ArrayList<Intent> intents = new ArrayList<>();
    public final Context context;

    public TaskStackBuilder(Context context) {
        this.context = context;
    }

    public TaskStackBuilder addNextIntentWithParentStack(Intent activity) {
        ComponentName cn = activity.getComponent();
        // Falls back to the activity the package manager would resolve; if none resolves, the
        // intent is added without parents.
        if (cn == null) cn = activity.resolveActivity(context.getPackageManager());
        if (cn != null) addParentStack(cn);
        intents.add(activity);
        return this;
    }

    public TaskStackBuilder addParentStack(ComponentName sourceActivity) {
        // Fixed before the loop, so each ancestor found later lands in front of the one before it:
        // for parent P and grandparent G, the list gains G, then P.
        final int insertAt = intents.size();
        try {
            // Each parent goes in front of the intents added so far, so the root ends up first.
            Intent parent = NavUtils.getParentActivityIntent(context, sourceActivity);
            while (parent != null) {
                intents.add(insertAt, parent);
                parent = NavUtils.getParentActivityIntent(context, parent.getComponent());
            }
            return this;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            // Turns the lookup failure into an unchecked exception that carries the original as
            // its cause.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    @Deprecated
    public Iterator<Intent> iterator() {
        return intents.iterator();
    }

    public void startActivities() {
        if (intents.isEmpty()) {
            throw new IllegalStateException(
                    "No intents added to TaskStackBuilder; cannot startActivities");
        }

        Intent[] intentArray = intents.toArray(new Intent[intents.size()]);
        // Only the first intent gets the flags, and on a copy, so the stored intent stays
        // unchanged; NEW_TASK with CLEAR_TASK makes it the root of a fresh task above home.
        intentArray[0] = new Intent(intentArray[0])
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        ContextCompat.startActivities(context, intentArray, null);
    }
}
