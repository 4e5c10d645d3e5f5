/*
 * Turns a post's "comments" children into CommentsModel items in the activity's commentItems list.
 * Each item carries the uids that liked it and its subcomments, each with its own like uids.
 * activity.flagV picks one of two modes. When it is set, only comments already in the list are
 * refreshed: each match is replaced at the same position, keeps its expanded state, and flagU is
 * set afterwards. When it is clear, the list and numberOfComments are rebuilt from scratch. Either
 * pass ends with a single notifyDataSetChanged on the activity's adapter.
 */
package app.listeners;

import android.util.Log;

import androidx.annotation.NonNull;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.CommentsModel;
import com.solravex.PostCommentActivity;
import com.solravex.SubCommentModel;

import java.util.ArrayList;

public class PostCommentThreadListener implements ValueEventListener {
    public final PostCommentActivity activity;

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // In refresh mode, comments in the snapshot that are not yet in the list are not added,
        // and numberOfComments stays the same.
        if (activity.flagV) {
            for (DataSnapshot ds : snapshot.child("comments").getChildren()) {
                CommentsModel cm = ds.getValue(CommentsModel.class);
                // The database key becomes the comment id, which is what the scan below matches
                // on.
                cm.setCommentId(ds.getKey());


                // A linear scan over commentItems; entries that are not CommentsModel are skipped.
                for (int i = 0; i < activity.commentItems.size(); i++) {
                    if (activity.commentItems.get(i) instanceof CommentsModel) {

                        CommentsModel cmi = (CommentsModel) activity.commentItems.get(i);
                        if (cm.getCommentId().equals(cmi.getCommentId())) {
                            //remove old activity.commentItems
                            activity.commentItems.remove(i);

                            ArrayList<String> likes = new ArrayList<>();
                            for (DataSnapshot dr : ds.child("likes").getChildren()) {
                                likes.add(dr.getKey());
                            }
                            // In refresh mode the likes list is replaced with setLikesList; the
                            // rebuild path appends with addAll instead.
                            cm.setLikesList(likes);

                            ArrayList<SubCommentModel> sl = new ArrayList<>();
                            for (DataSnapshot dsClone : ds.child("subcomments").getChildren()) {
                                SubCommentModel subCommentModel = dsClone.getValue(SubCommentModel.class);
                                subCommentModel.setSubcommentId(dsClone.getKey());
                                subCommentModel.setCommentId(cm.getCommentId());

                                ArrayList<String> subLikes = new ArrayList<>();
                                for (DataSnapshot dr : dsClone.child("likes").getChildren()) {
                                    subLikes.add(dr.getKey());
                                }
                                // Like uids are appended to whatever list the deserialized
                                // subcomment already holds.
                                subCommentModel.getLikesList().addAll(subLikes);
                                sl.add(subCommentModel);
                            }
                            cm.getSubCommentModelArrayList().addAll(sl);

                            //keep the previous expansion state
                            cm.setExpanded(cmi.isExpanded);
                            // The break matters: the list was just edited, and at most one item
                            // can share this comment id.
                            activity.commentItems.add(i, cm);
                            break;
                        }
                    }
                }

            }

            activity.commentsAdapter.notifyDataSetChanged();

            // Set only after a refresh pass; the rebuild path leaves flagU untouched.
            activity.flagU = true;
            return;
        }
        // Rebuild mode starts from an empty list and a zero count, so a snapshot with no comments
        // leaves both empty.
        activity.commentItems.clear();
        activity.numberOfComments = 0;

        for (DataSnapshot ds : snapshot.child("comments").getChildren()) {

            CommentsModel cm = ds.getValue(CommentsModel.class);
            cm.setCommentId(ds.getKey());
            // Counts every comment child, so three children give numberOfComments = 3.
            activity.numberOfComments = activity.numberOfComments + 1;

            ArrayList<String> likes = new ArrayList<>();
            for (DataSnapshot dr : ds.child("likes").getChildren()) {
                likes.add(dr.getKey());
            }

            ArrayList<SubCommentModel> sl = new ArrayList<>();
            for (DataSnapshot dsClone : ds.child("subcomments").getChildren()) {
                SubCommentModel subCommentModel = dsClone.getValue(SubCommentModel.class);
                subCommentModel.setSubcommentId(dsClone.getKey());
                subCommentModel.setCommentId(cm.getCommentId());

                ArrayList<String> subLikes = new ArrayList<>();
                for (DataSnapshot dr : dsClone.child("likes").getChildren()) {
                    subLikes.add(dr.getKey());
                }
                subCommentModel.getLikesList().addAll(subLikes);
                sl.add(subCommentModel);
            }

            cm.getSubCommentModelArrayList().addAll(sl);
            cm.getLikesList().addAll(likes);

            // The index is the position before adding, so the first comment gets 0 and the second
            // gets 1.
            cm.setIndex(activity.commentItems.size());
            activity.commentItems.add(cm);
        }
        activity.commentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        // Read failures are only logged; commentItems and the adapter are left as they were.
        Log.e("GetPostCommentError",
                AppHelpers.newBuilderWithString(": ").append(error.getMessage()).toString());
    }

    public PostCommentThreadListener(PostCommentActivity a) {
        activity = a;
    }
}
