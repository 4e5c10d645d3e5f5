package app.postdetail;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.common.util.AppContext;
import app.ui.binding.PostDetailBinding2;

import app.util.helpers.AppHelpers;

import com.solravex.R;
import com.solravex.model.TextPostModel;
import com.solravex.postdetail.PostDetailFragment;

import java.util.Calendar;
import java.util.Locale;

import k.r.k0;

import t.a0.e;
import t.v.c.j_2;

/**
 * Observes the post for the detail screen. A null value shows a toast and navigates back; a
 * non-null value fills every view.
 */
public final class PostObserver<T> implements k0 {
    public final PostDetailFragment fragment;

    public PostObserver(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object newPost) {
        TextPostModel post = (TextPostModel) newPost;
        // A null post means the lookup found nothing, so the screen is left. The block below is
        // skipped because post is also null.
        if (newPost == null) {
            Context appContext = AppContext.context;
            if (appContext == null) {
                j_2.l("context");
                throw null;
            }
            Toast.makeText(appContext, "Post not found", Toast.LENGTH_SHORT).show();
            k.o.a.c(fragment).g();
        }
        if (post != null) {
            PostDetailFragment fragment = this.fragment;
            // The post is stored on the fragment before binding, so that handlers reading
            // fragment.post see this value.
            fragment.post = post;

            PostDetailFragment bindThis = this.fragment;
            TextPostModel textPostModel = post;
            t.v.c.j_2.e(textPostModel, "textPostModel");

            Context context;
            int i;
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            j_2.d(calendar, "calendar");
            // The timestamp is read in milliseconds and formatted in the device's default locale
            // and time zone.
            calendar.setTimeInMillis(textPostModel.getTimeStamp());
            String day = DateFormat.format("dd", calendar).toString();
            String month = DateFormat.format("MMM", calendar).toString();
            String year = DateFormat.format("yyyy", calendar).toString();
            String userBreed = textPostModel.getUserBreed();
            // The services line is shown only when the breed is non-empty; a null or empty breed
            // hides it entirely.
            if (userBreed == null || userBreed.length() == 0) {
                View view = bindThis.getBinding().servicesText;
                t.v.c.j_2.d(view, "binding.servicesTextView");
                view.setVisibility(View.GONE);
            } else {
                View view2 = bindThis.getBinding().servicesText;
                t.v.c.j_2.d(view2, "binding.servicesTextView");
                view2.setVisibility(View.VISIBLE);
                TextView textView = bindThis.getBinding().servicesText;
                StringBuilder sb = AppHelpers.setTextAndNewBuilder(textView, "binding.servicesTextView");
                // The value "none" is matched ignoring case and becomes an empty string. For
                // example, services "Walks" and breed "none" give "Walks, ".
                String sa = e.e(textPostModel.getUserServices(), "none", true)
                    ? ""
                    : j_2.j(textPostModel.getUserServices(), ",");
                StringBuilder billy = sb.append(sa).append(' ');
                String sBut = e.e(textPostModel.getUserBreed(), "none", true)
                    ? "" : textPostModel.getUserBreed();
                sb = billy.append(sBut);
                String servicesStr = sb.toString();

                textView.setText(servicesStr);
            }
            ImageView imageView;
            if (textPostModel.getBookmarked()) {
                imageView = bindThis.getBinding().bookmarkImage;
                PostDetailBinding2 binding = bindThis.getBinding();
                j_2.d(binding, "binding");
                context = binding.root.getContext();
                i = R.drawable.bookmark;
            } else {
                imageView = bindThis.getBinding().bookmarkImage;
                PostDetailBinding2 binding = bindThis.getBinding();
                j_2.d(binding, "binding");
                context = binding.root.getContext();
                i = R.drawable.bookmark_add;
            }
            Object staticField = k.i.c.a.a_4;
            imageView.setImageDrawable(k.i.c.a.c.b(context, i));
            TextView textView = bindThis.getBinding().nameText;
            t.v.c.j_2.d(textView, "binding.nameTextView");
            String textView2 = textPostModel.getName();
            textView.setText(textView2);
            TextView textView5 = bindThis.getBinding().detailText;
            t.v.c.j_2.d(textView5, "binding.detailTextView");
            String textView3 = textPostModel.getDetail();
            textView5.setText(textView3);
            // The mask 15 combines Linkify's web, email, phone and map flags.
            Linkify.addLinks(bindThis.getBinding().detailText, 15);
            TextView likeCountText = bindThis.getBinding().likeCountText;
            t.v.c.j_2.d(likeCountText, "binding.numberOfLikesTextView");
            likeCountText.setText(String.valueOf(textPostModel.getNumberOfLikes()));
            TextView commentCountText = bindThis.getBinding().commentCountText;
            t.v.c.j_2.d(commentCountText, "binding.commentTextView");
            commentCountText.setText(String.valueOf(textPostModel.getNumberOfComments()));
            // Loads the avatar URL into the circular profile view. The same image loader, called
            // as b.d.a.b_2.e(...).g(...).H(...), is used for the post image and the video
            // thumbnail.
            b.d.a.b_2.e(bindThis.getBinding().root.getContext()).g(post.getProfileImageURL()).H(bindThis.getBinding().profileImage);
            TextView dateTextView = bindThis.getBinding().dateText;
            t.v.c.j_2.d(dateTextView, "binding.dateTextView");
            // The date is shown as day, short month, comma, then year, e.g. "05 Mar, 2021".
            String dateTextView2 = day + " " + month + ", " + year;
            dateTextView.setText(dateTextView2);
            if (textPostModel.getUserLiked()) {
                ImageView imageView2 = bindThis.getBinding().likeImage;
                Context context2 = bindThis.getBinding().root.getContext();
                imageView2.setImageDrawable(k.i.c.a.c.b(context2, R.drawable.paw_yellow_filled));
            } else {
                ImageView imageView2 = bindThis.getBinding().likeImage;
                Context context2 = bindThis.getBinding().root.getContext();
                imageView2.setImageDrawable(k.i.c.a.c.b(context2, R.drawable.paw_yellow));
            }
            String fileType = textPostModel.getFileType();
            if (fileType != null) {
                // The string switch compares the hash first and then equals, so a hash collision
                // with another value falls through and changes nothing.
                switch(fileType.hashCode()) {
                    case 2603341:
                        if (!fileType.equals("Text")) {
                            break;
                        }
                        // A text-only post hides both the media area and the more button.
                        View mediaLayout = bindThis.getBinding().mediaLayout;
                        t.v.c.j_2.d(mediaLayout, "binding.mediaLayout");
                        mediaLayout.setVisibility(View.GONE);
                        View view3 = bindThis.getBinding().moreButton;
                        t.v.c.j_2.d(view3, "binding.more");
                        view3.setVisibility(View.GONE);
                        break;
                    // An image post shows the image and hides the video player. Each branch sets
                    // all the media views so that no visibility is carried over from a previous
                    // post.
                    case 70760763:
                        if (!fileType.equals("Image")) {
                            break;
                        }
                        View mediaLayout5 = bindThis.getBinding().mediaLayout;
                        t.v.c.j_2.d(mediaLayout5, "binding.mediaLayout");
                        mediaLayout5.setVisibility(View.VISIBLE);
                        View view6 = bindThis.getBinding().postImage;
                        t.v.c.j_2.d(view6, "binding.postImageView");
                        view6.setVisibility(View.VISIBLE);
                        View moreButton = bindThis.getBinding().moreButton;
                        t.v.c.j_2.d(moreButton, "binding.more");
                        moreButton.setVisibility(View.VISIBLE);
                        View videoView = bindThis.getBinding().videoView;
                        t.v.c.j_2.d(videoView, "binding.videoView");
                        videoView.setVisibility(View.GONE);
                        b.d.a.b_2.e(bindThis.getBinding().root.getContext())
                                .g(textPostModel.getFileURL())
                                .H(bindThis.getBinding().postImage);
                        break;
                    // A video post hides the still image, hands the URL to the player, and loads
                    // the same URL into the player's thumbnail view.
                    case 82650203:
                        if (!fileType.equals("Video")) {
                            break;
                        }
                        View moreButton7 = bindThis.getBinding().moreButton;
                        t.v.c.j_2.d(moreButton7, "binding.more");
                        moreButton7.setVisibility(View.VISIBLE);
                        View mediaLayout8 = bindThis.getBinding().mediaLayout;
                        t.v.c.j_2.d(mediaLayout8, "binding.mediaLayout");
                        mediaLayout8.setVisibility(View.VISIBLE);
                        View postImage = bindThis.getBinding().postImage;
                        t.v.c.j_2.d(postImage, "binding.postImageView");
                        postImage.setVisibility(View.GONE);
                        View videoLayout = bindThis.getBinding().videoView;
                        t.v.c.j_2.d(videoLayout, "binding.videoView");
                        videoLayout.setVisibility(View.VISIBLE);
                        bindThis.getBinding().videoView.y(textPostModel.getFileURL(), "", 0);
                        AppHelpers.prepareRequest(b.d.a.b_2.e(bindThis.getBinding().root.getContext())
                                .g(post.getFileURL()))
                                .H(bindThis.getBinding().videoView.n0);
                }
            }

            // The spinner is hidden only after a non-null post has been bound; the null path
            // leaves it alone.
            View progressBar = this.fragment.getBinding().progressBar;
            t.v.c.j_2.d(progressBar, "binding.progressBar");
            progressBar.setVisibility(View.GONE);
        }
    }
}
