/*
 * Receives the result of a database read: b takes the snapshot, and a takes the error and leaves
 * everything unchanged. The user and doItOnce given at construction decide what b writes.
 */
package sam.bible.kannadafree.helpers;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;

/**
 * Reads the signed-in user's record under users/&lt;uid&gt; into BibleData.user. The first time
 * (doItOnce false) it also writes the user's basic profile there and stores "doItOnce" as true.
 */
public final class UserDataListener implements ValueEventListener {
    public final FirebaseUser user;
    public final boolean doItOnce;

    public UserDataListener(FirebaseUser user, boolean doItOnce) {
        this.user = user;
        this.doItOnce = doItOnce;
    }

    @Override
    public final void b(DataSnapshot snapshot) {
        // getValue() yields the record as plain maps, lists and values, or null when the record
        // has no data.
        BibleData.user = snapshot.getValue();
        if (!doItOnce) {
            Map<String, Object> profile = new HashMap<>();
            profile.put("name", user.getDisplayName());
            profile.put("email", user.getEmail());
            profile.put("phone", user.getPhoneNumber());
            // The server puts in its own time in milliseconds when the write lands, so the device
            // clock plays no part.
            profile.put("lastSignIn", ServerValue.TIMESTAMP);
            // Only these four children are written; others in the record stay as they are.
            snapshot.getRef().updateChildren(profile);
            BibleUtils.replaceBoolOption("doItOnce", true);
        }
    }

    @Override
    public final void a(DatabaseError error) {
    }
}
