/*
 * Resolves, once per instance, the Realtime Database references for the "ReportPost" and
 * "ReportUser" paths and the signed-in user's uid. Report code can then reuse these fields without
 * looking them up again.
 */
package app.report.firebase;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class ReportReferences {
    /**
     * Uid of the user signed in when this object was built; it is not refreshed later.
     */
    public final String currentUserId;
    public final DatabaseReference postReportReference;
    public final DatabaseReference userReportReference;

    /**
     * The constructor throws if no user is signed in, so create this object only after sign-in.
     */
    public ReportReferences() {
        DatabaseReference postReportRef = FirebaseDatabase.getInstance().getReference("ReportPost");
        Intrinsics.checkNotNullExpressionValue(postReportRef, "FirebaseDatabase.getInst…e(REPORT_POST_COLLECTION)");
        this.postReportReference = postReportRef;
        DatabaseReference userReportRef = FirebaseDatabase.getInstance().getReference("ReportUser");
        Intrinsics.checkNotNullExpressionValue(userReportRef, "FirebaseDatabase.getInst…e(REPORT_USER_COLLECTION)");
        this.userReportReference = userReportRef;
        FirebaseAuth instance = FirebaseAuth.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "FirebaseAuth.getInstance()");
        FirebaseUser currentUser = instance.getCurrentUser();
        // A null current user fails here, before any uid is read.
        Intrinsics.checkNotNull(currentUser);
        Intrinsics.checkNotNullExpressionValue(currentUser, "FirebaseAuth.getInstance().currentUser!!");
        String uid = currentUser.getUid();
        Intrinsics.checkNotNullExpressionValue(uid, "FirebaseAuth.getInstance().currentUser!!.uid");
        this.currentUserId = uid;
    }
}
