/*
 * Renders one post into the detail fragment's views each time the observed value changes. A null
 * value shows a short "Post not found" toast and navigates up. A non-null TextPostModel is stored
 * with setPost, then written into the binding: services line, bookmark and like icons, name,
 * linked detail text, counts, avatar, date and media chosen by file type. The progress bar is
 * hidden last, and getBinding must be usable whenever onChanged runs.
 */
package app.postdetail;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import app.util.helpers.AppHelpers;

import com.bumptech.glide.Glide;
import com.solravex.R;
import com.solravex.model.TextPostModel;
import com.solravex.postdetail.PostDetailFragment;

import java.util.Calendar;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class PostObserver implements Observer<Object> {
    public final PostDetailFragment fragment;

    public PostObserver(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object newPost) {
        // Casting null is allowed, so a null value passes this cast and reaches the not-found
        // branch.
        TextPostModel post = (TextPostModel) newPost;
        // There is no return after navigating up; the following null check on post is what skips
        // all binding.
        if (newPost == null) {
            Toast.makeText(fragment.requireContext(), "Post not found", Toast.LENGTH_SHORT).show();
            NavHostFragment.findNavController(fragment).navigateUp();
        }
        if (post != null) {
            this.fragment.setPost(post);

            PostDetailFragment bindThis = this.fragment;
            TextPostModel textPostModel = post;

            Context context;
            int i;
            // The timestamp is taken as epoch milliseconds in a default-locale calendar; day,
            // short month and four-digit year are formatted separately and joined later as "dd
            // MMM, yyyy".
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTimeInMillis(textPostModel.getTimeStamp());
            String day = DateFormat.format("dd", calendar).toString();
            String month = DateFormat.format("MMM", calendar).toString();
            String year = DateFormat.format("yyyy", calendar).toString();
            String userBreed = textPostModel.getUserBreed();
            // Only the breed decides whether the services line shows; an empty services value
            // alongside a breed still shows the line.
            if (userBreed == null || userBreed.length() == 0) {
                View view = bindThis.getBinding().servicesText;
                view.setVisibility(View.GONE);
            } else {
                View view = bindThis.getBinding().servicesText;
                view.setVisibility(View.VISIBLE);
                TextView textView = bindThis.getBinding().servicesText;
                StringBuilder sb = new StringBuilder();
                // A case-insensitive "none" drops that part. Example: services "Grooming" with
                // breed "None" gives "Grooming, "; services "none" with breed "Poodle" gives "
                // Poodle", with a leading space.
                String sa = StringsKt.equals(textPostModel.getUserServices(), "none", true)
                    ? ""
                    : textPostModel.getUserServices() + ",";
                StringBuilder billy = sb.append(sa).append(' ');
                String sBut = StringsKt.equals(textPostModel.getUserBreed(), "none", true)
                    ? "" : textPostModel.getUserBreed();
                sb = billy.append(sBut);

                textView.setText(sb.toString());
            }
            ImageView imageView;
            // Filled bookmark drawable when bookmarked, the add variant otherwise; both branches
            // feed the single setImageDrawable call below.
            if (textPostModel.getBookmarked()) {
                imageView = bindThis.getBinding().bookmarkImage;
                context = bindThis.getBinding().root.getContext();
                i = R.drawable.bookmark;
            } else {
                imageView = bindThis.getBinding().bookmarkImage;
                context = bindThis.getBinding().root.getContext();
                i = R.drawable.bookmark_add;
            }
            imageView.setImageDrawable(ContextCompat.getDrawable(context, i));
            TextView textView = bindThis.getBinding().nameText;
            textView.setText(textPostModel.getName());
            TextView detailText = bindThis.getBinding().detailText;
            detailText.setText(textPostModel.getDetail());
            // Linkify.ALL combines the web, email, phone and map flags.
            Linkify.addLinks(bindThis.getBinding().detailText, Linkify.ALL);
            TextView likeCountText = bindThis.getBinding().likeCountText;
            likeCountText.setText(String.valueOf(textPostModel.getNumberOfLikes()));
            TextView commentCountText = bindThis.getBinding().commentCountText;
            commentCountText.setText(String.valueOf(textPostModel.getNumberOfComments()));
            // Loads the avatar URL into the circular profile view. The same image loader, called
            // as Glide.with(...).load(...).into(...), is used for the post image and the video
            // thumbnail.
            Glide.with(bindThis.getBinding().root.getContext()).load(post.getProfileImageURL()).into(bindThis.getBinding().profileImage);
            TextView dateTextView = bindThis.getBinding().dateText;
            dateTextView.setText(day + " " + month + ", " + year);
            // Filled paw drawable when getUserLiked is true, outline paw otherwise.
            if (textPostModel.getUserLiked()) {
                ImageView likeImage = bindThis.getBinding().likeImage;
                likeImage.setImageDrawable(ContextCompat.getDrawable(bindThis.getBinding().root.getContext(), R.drawable.paw_yellow_filled));
            } else {
                ImageView likeImage = bindThis.getBinding().likeImage;
                likeImage.setImageDrawable(ContextCompat.getDrawable(bindThis.getBinding().root.getContext(), R.drawable.paw_yellow));
            }
            String fileType = textPostModel.getFileType();
            if (fileType != null) {
                // Each case is confirmed by an equals check, so only the exact, case-sensitive
                // strings "Text", "Image" and "Video" change the media views; any other or null
                // type leaves them as they were.
                switch(fileType.hashCode()) {
                    case 2603341:
                        if (!fileType.equals("Text")) {
                            break;
                        }
                        // Text posts hide the whole media area and the more button.
                        View mediaLayout = bindThis.getBinding().mediaLayout;
                        mediaLayout.setVisibility(View.GONE);
                        bindThis.getBinding().moreButton.setVisibility(View.GONE);
                        break;
                    case 70760763:
                        if (!fileType.equals("Image")) {
                            break;
                        }
                        // Image posts show the media area, image and more button, hide the video
                        // player, then load the file URL into postImage.
                        bindThis.getBinding().mediaLayout.setVisibility(View.VISIBLE);
                        bindThis.getBinding().postImage.setVisibility(View.VISIBLE);
                        View moreButton = bindThis.getBinding().moreButton;
                        moreButton.setVisibility(View.VISIBLE);
                        View videoView = bindThis.getBinding().videoView;
                        videoView.setVisibility(View.GONE);
                        Glide.with(bindThis.getBinding().root.getContext())
                                .load(textPostModel.getFileURL())
                                .into(bindThis.getBinding().postImage);
                        break;
                    case 82650203:
                        if (!fileType.equals("Video")) {
                            break;
                        }
                        // Video posts hide postImage, show the player, hand it the file URL, and
                        // load the same URL into the player's poster image.
                        bindThis.getBinding().moreButton.setVisibility(View.VISIBLE);
                        bindThis.getBinding().mediaLayout.setVisibility(View.VISIBLE);
                        View postImage = bindThis.getBinding().postImage;
                        postImage.setVisibility(View.GONE);
                        View videoLayout = bindThis.getBinding().videoView;
                        videoLayout.setVisibility(View.VISIBLE);
                        bindThis.getBinding().videoView.setUp(textPostModel.getFileURL(), "", 0);
                        AppHelpers.withDefaultRequest(Glide.with(bindThis.getBinding().root.getContext())
                                .load(post.getFileURL()))
                                .into(bindThis.getBinding().videoView.posterImageView);
                }
            }

            // Reached only after a non-null post is bound; on a null value the progress bar stays
            // visible while navigating up.
            View progressBar = this.fragment.getBinding().progressBar;
            progressBar.setVisibility(View.GONE);
        }
    }
}
