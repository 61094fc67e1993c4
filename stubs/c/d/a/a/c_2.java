// Stand-in for FirebaseUI Auth's step of sign-out that follows turning off automatic sign-in,
// under the shrunk name the callers use (c.d.a.a.c_2); sign-in is a service that is not rebuilt.
package c.d.a.a;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class c_2 implements Continuation<Void, Void> {
    public c_2(e_2 authUi) {
    }

    /** A failure to turn off automatic sign-in does not stop the sign-out. */
    @Override
    public Void then(Task<Void> task) {
        return null;
    }
}
