package app.listeners;

import android.content.Intent;
import android.view.View;

import com.solravex.OtherProfileActivityNew.PostItemBinder;
import com.solravex.ReportPostActivityNew;
import com.solravex.TextPostsModel;

/**
 * Listener used for class responsible for displaying user text posts
 * <p>This opens up a {@link ReportPostActivityNew}, with the corresponding post ID</p>
 */
public class ReportPostClickListener implements View.OnClickListener {

    public final PostItemBinder holder;
    public final TextPostsModel post;

    /**
     * Constructor
     *
     * @param holder holder from which this listener was called
     * @param post post that was clicked
     */
    public ReportPostClickListener(PostItemBinder holder, TextPostsModel post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        // The application context is used here, not the activity.
        this.holder.activity.startActivity(new Intent(this.holder.activity.getApplicationContext(), ReportPostActivityNew.class).putExtra("postModel", post));
    }
}
