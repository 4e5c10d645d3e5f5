package app.report.firebase;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import t.v.c.j_2;

/**
 * Holds the database references for post and user reports, plus the signed-in user's id.
 */
public final class ReportReferences {
    public final String currentUserId;
    public final DatabaseReference postReportReference;
    public final DatabaseReference userReportReference;

    public ReportReferences() {
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("ReportPost");
        j_2.d(reference, "FirebaseDatabase.getInst…e(REPORT_POST_COLLECTION)");
        this.postReportReference = reference;
        DatabaseReference reference2 = FirebaseDatabase.getInstance().getReference("ReportUser");
        j_2.d(reference2, "FirebaseDatabase.getInst…e(REPORT_USER_COLLECTION)");
        this.userReportReference = reference2;
        FirebaseAuth instance = FirebaseAuth.getInstance();
        j_2.d(instance, "FirebaseAuth.getInstance()");
        // Requires a signed-in user; building this while signed out fails at the null check below.
        FirebaseUser currentUser = instance.getCurrentUser();
        j_2.c(currentUser);
        j_2.d(currentUser, "FirebaseAuth.getInstance().currentUser!!");
        String uid = currentUser.getUid();
        j_2.d(uid, "FirebaseAuth.getInstance().currentUser!!.uid");
        // The uid is read once here and does not change if the signed-in user changes later.
        this.currentUserId = uid;
    }
}
