/*
 * Expands or collapses a comment's replies inline in PostCommentActivity's flat commentItems list.
 * Expanding inserts the replies right after the comment, followed by the comment's id as an extra
 * entry. Collapsing removes the same run of entries. The activity's indices list holds one entry
 * per open expansion, and flagV stays true while any remain. One adapter refresh follows either
 * path.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.solravex.CommentsModel;
import com.solravex.PostCommentActivity.CommentBinder;

public class CommentExpandListener implements View.OnClickListener
{
	public final CommentBinder commentAdapter;
	public final CommentsModel comment;
	@Override
	public void onClick(View view)
	{
		// The position is read before the list changes, and both branches use it as the anchor.
		int parentPosition = commentAdapter.activity.commentItems.indexOf(comment);
		if(comment.getSubCommentModelArrayList().size()!=0) {

			// The scroll runs before the list changes, so a comment at 3 with 2 replies scrolls to
			// position 5.
			commentAdapter.activity.commentsRecyclerView.smoothScrollToPosition(parentPosition + comment.getSubCommentModelArrayList().size());
		}
		if(comment.isExpanded())
		{
			// Collapsing pops one entry. When the count reaches zero, flagV goes back to false.
			commentAdapter.activity.indices.remove(commentAdapter.activity.indices.size()-1);
			if(commentAdapter.activity.indices.size()==0) {
				commentAdapter.activity.flagV = false;
			}
			comment.setExpanded(!comment.isExpanded());
			commentAdapter.activity.commentItems.remove(parentPosition);
			commentAdapter.activity.commentItems.add(parentPosition,comment);
			Log.e("checkingIndex",""+parentPosition);
			// Each removal at parentPosition + 1 shifts the next reply into that slot. With 2
			// replies, index 4 is removed twice.
			for(int j=0;j<comment.getSubCommentModelArrayList().size();j++) {
				commentAdapter.activity.commentItems.remove(parentPosition + 1);
			}
			// drops the comment id entry that follows the expanded replies
			commentAdapter.activity.commentItems.remove(comment.commentId);
			// When flagU is set, a new PostCommentThreadListener is attached to the post reference
			// after the collapse.
			if(commentAdapter.activity.flagU) {
				commentAdapter.activity.postReference.addValueEventListener(new PostCommentThreadListener(commentAdapter.activity));
			}
			commentAdapter.activity.commentsModel=null;
		}
		else
		{

			commentAdapter.activity.flagV = true;

			comment.setExpanded(!comment.isExpanded());
			// Each expansion pushes one entry, which the collapse branch later pops.
			commentAdapter.activity.indices.add(0);
			commentAdapter.activity.commentItems.remove(parentPosition);
			commentAdapter.activity.commentItems.add(parentPosition,comment);
			Log.e("checkingIndex",""+parentPosition);
			// parentPosition moves forward with each insert. A comment at 3 with 2 replies puts
			// them at 4 and 5, and its id at 6.
			for(int j=0;j<comment.getSubCommentModelArrayList().size();j++) {
				parentPosition++;
				commentAdapter.activity.commentItems.add(parentPosition, comment.getSubCommentModelArrayList().get(j));
			}
			commentAdapter.activity.commentsModel = comment;
			commentAdapter.activity.commentItems.add(parentPosition+1,comment.getCommentId());
		}
		commentAdapter.activity.commentsAdapter.notifyDataSetChanged();
	}
	public CommentExpandListener(final CommentBinder commentAdapter, final CommentsModel comment) {
		this.commentAdapter = commentAdapter;
		this.comment = comment;
	}
}
