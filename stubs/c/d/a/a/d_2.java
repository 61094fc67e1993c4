// Stand-in for FirebaseUI Auth's last step of sign-out, under the shrunk name the callers use
// (c.d.a.a.d_2); sign-in is a service that is not rebuilt.
package c.d.a.a;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

public final class d_2 implements Continuation<Void, Void> {
    public d_2(e_2 authUi) {
    }

    /** Once the providers are signed out, signs the Firebase user out; a failure is passed on. */
    @Override
    public Void then(Task<Void> task) {
        task.getResult();
        FirebaseAuth.getInstance().signOut();
        return null;
    }
}
