/*
 * Checks TaskStackBuilder against activities registered in Robolectric's package manager with
 * declared parents. Adding an intent with its parent stack inserts the parent chain before it, and
 * starting the stack launches all intents with task flags on the first one. The helper at
 * registers an activity and returns an explicit intent for it.
 */
package app.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.content.*;
import android.content.pm.ActivityInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class TaskStackBuilderTest {
    Application app = RuntimeEnvironment.getApplication();
    Intent at(String n, String parent) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = app.getPackageName(); info.name = n; info.parentActivityName = parent;
        shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
        return new Intent().setClassName(app, n);
    }

    @Test public void parentStack() {
        at("A", null); at("B", "A");
        // X has no parent and is added alone; C brings B and A in root-first order, giving XABC.
        TaskStackBuilder b = new TaskStackBuilder(app).addNextIntentWithParentStack(at("X", null)).addNextIntentWithParentStack(at("C", "B"));
        String seq = "";
        for (Intent i : b) seq += i.getComponent().getClassName();
        assertEquals("XABC", seq);
        b.startActivities();
        Intent first = null;
        // Drains every recorded start, keeping the last one drained, which must be the bottom
        // intent X.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) first = i;
        assertEquals("X", first.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME, first.getFlags());
        // The stored intent keeps zero flags, so the task flags are set only on the started
        // intent.
        assertEquals(0, b.intents.get(0).getFlags());
    }

    @Test public void errors() {
        // A declared parent that was never registered is rejected; starting an empty builder is a
        // state error.
        assertThrows(IllegalArgumentException.class, () -> new TaskStackBuilder(app).addNextIntentWithParentStack(at("D", "Missing")));
        assertThrows(IllegalStateException.class, () -> new TaskStackBuilder(app).startActivities());
    }
}
