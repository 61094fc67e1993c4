// Stand-in for FirebaseUI Auth's small static helpers (checkNotNull, and the credentials client of
// GoogleApiUtils), under the shrunk name the callers use (c.d.a.a.i_2); sign-in is a service that
// is not rebuilt.
package c.d.a.a;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class i_2 {
    private i_2() {
    }

    /** The value, or an error with the message where it is null (checkNotNull). */
    public static <T> T c(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** The device's saved sign-in credentials (getCredentialsClient). */
    public static CredentialsClient i(Context context) {
        return new CredentialsClient();
    }

    /** Saved credentials; none are saved here, so there is no automatic sign-in to turn off. */
    public static final class CredentialsClient {
        public Task<Void> disableAutoSignIn() {
            return Tasks.forResult(null);
        }
    }
}
