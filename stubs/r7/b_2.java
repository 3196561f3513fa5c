// Stand-in for Firebase Remote Config's ConfigCacheClient (the library is not served here): one
// config kept in a file of the app's files folder.
package r7;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;

public final class b_2 {
    private final File file;

    public b_2(Context context, String name) {
        this.file = new File(context.getFilesDir(), "frc_" + name + ".json");
    }

    /** The stored config, or null when there is none. */
    public Task<d_2> b() {
        // Reads the file on the calling thread at every call, while the SDK's cache client keeps
        // the config in memory and reads the file on its executor.
        return Tasks.forResult(c());
    }

    public synchronized d_2 c() {
        if (!file.exists()) {
            return null;
        }
        try {
            return d_2.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    public synchronized void d(d_2 container) throws IOException, JSONException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), container.toJson().getBytes(StandardCharsets.UTF_8));
    }

    public synchronized void a() {
        file.delete();
    }
}
