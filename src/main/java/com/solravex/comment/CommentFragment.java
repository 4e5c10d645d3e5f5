/*
 * A screen that shows the comments of a single post and lets the signed-in user post a comment,
 * mention other users and like comments. The post comes from the navigation arguments and is read
 * once. It fills the comment list at first, and after that snapshots of the post's database node
 * are fed to PostCommentsObserver. Typing "@" loads the user list once into filteredUsers and
 * filters it locally on each later edit. Picking a user appends the name and adds the user to
 * selectedMentions, and that list is sent with the next comment and then cleared. Sending and
 * liking both do nothing while the user field is null.
 */
package com.solravex.comment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.Observer;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.comment.BaseCommentFragment;
import app.comment.CommentFragmentArgs;
import app.comment.CommentListener;
import app.comment.CommentMentionNotifier;
import app.comment.CommentRepository;
import app.comment.CommentUserObserver;
import app.comment.CommentsAdapter;
import app.comment.LikeIncrementListener;
import app.comment.LikeRemover;
import app.comment.PostCommentsObserver;
import app.comment.PostFlow;
import app.comment.UserNameComparator;
import app.result.Result;
import app.search.SelectUserAdapter;
import app.ui.binding.FragmentCommentLayoutBinding;
import app.utils.ExtensionsKt;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.solravex.R;
import com.solravex.model.CommentsModel;
import com.solravex.model.TextPostModel;
import com.solravex.model.UserModel;
import com.solravex.utils.FragmentViewBindingProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import androidx.recyclerview.widget.ListAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.Flow;

public final class CommentFragment extends BaseCommentFragment implements CommentListener {
    /**
     * Holds the KProperty for the binding property; getBinding passes its first element to the
     * delegate.
     */
    public static final KProperty[] $$delegatedProperties;

    /**
     * CommentBinder.INSTANCE is the function this delegate receives for turning the fragment's
     * view into the binding.
     */
    public final FragmentViewBindingProperty bindingProperty = ExtensionsKt.viewBinding(this, CommentBinder.INSTANCE);
    /**
     * The adapter gets this fragment as its CommentListener, so taps in the comment rows arrive at
     * onUserClick, onMentionsClick and onReplyClick.
     */
    public final CommentsAdapter commentAdapter = new CommentsAdapter(this);
    /**
     * Despite the name, this holds the full user list loaded on the first "@". While it is empty,
     * the next edit containing "@" starts another load instead of filtering.
     */
    public List<UserModel> filteredUsers = new ArrayList<>();

    /**
     * Choosing a row in this adapter runs MentionSelector.
     */
    public final SelectUserAdapter userAdapter = new SelectUserAdapter(new MentionSelector());

    /**
     * Reads CommentFragmentArgs from the arguments Bundle that FragmentArgumentsGetter supplies,
     * which throws when the fragment has no arguments.
     */
    public final NavArgsLazy postViewModelDelegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(CommentFragmentArgs.class), new FragmentArgumentsGetter(this));
    /**
     * The post is taken from the arguments on first use and then reused, so the comment-count
     * change made when sending is applied to this one instance.
     */
    public final Lazy postModelDelegate = LazyKt.lazy(new TextPostProvider());
    /**
     * The view model comes from this fragment's own ViewModelStore, reached through FragmentGetter
     * and ViewModelStoreGetter. A null factory producer means the default factory is used.
     */
    public final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CommentViewModel.class), new ViewModelStoreGetter(new FragmentGetter(this)), null);

    /**
     * The users mentioned since the last send, kept without duplicates. It is copied when a
     * comment is sent and then emptied.
     */
    public final List<UserModel> selectedMentions = new ArrayList<>();

    public final FragmentCommentLayoutBinding getBinding() {
        return (FragmentCommentLayoutBinding) this.bindingProperty.getValue(this, $$delegatedProperties[0]);
    }

    public final TextPostModel getPostModel() {
        return (TextPostModel) this.postModelDelegate.getValue();
    }

    static {
        // Describes the "binding" property so the view-binding delegate can receive it as the
        // KProperty argument.
        PropertyReference1Impl bindingReference = new PropertyReference1Impl(CommentFragment.class, "binding", "getBinding()Lcom/solravex/pets/databinding/FragmentCommentLayoutBinding;", 0);
        $$delegatedProperties = new KProperty[]{bindingReference};
    }

    public final CommentViewModel getViewModel() {
        return (CommentViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * The current user's record. The send and like handlers do nothing while this is null.
     */
    public UserModel user;

    public CommentFragment() {
        super(R.layout.fragment_comment_layout);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        getBinding().commentsRecyclerView.setAdapter(this.commentAdapter);
        RecyclerView commentsRecycler = getBinding().commentsRecyclerView;
        // fails fast when the fragment is not attached
        requireContext();
        // A vertical layout that is not reversed, so the comments appear in the order of the
        // submitted list.
        commentsRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        // Shows the comments already stored on the post until live snapshots arrive.
        this.commentAdapter.submitList(getPostModel().getPostComments());
        // Despite its name, postsRecyclerView shows the user picker for mentions.
        getBinding().postsRecyclerView.setAdapter(this.userAdapter);
        RecyclerView usersRecycler = getBinding().postsRecyclerView;
        requireContext();
        usersRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        CommentViewModel userViewModel = getViewModel();
        // Converting the flow with the view lifecycle owner means this observation stops when the
        // view is destroyed.
        FlowLiveDataConversions.asLiveData(userViewModel.homeRepository.getMyData(), userViewModel.coroutineContext).observe(getViewLifecycleOwner(), new CommentUserObserver<>(this));
        CommentViewModel viewModel = getViewModel();
        String postID = getPostModel().getPostID();
        // A null post id becomes an empty string so that child always receives a String.
        if (postID == null) {
            postID = "";
        }
        CommentRepository repository = viewModel.commentRepository;
        // observeValue turns the post node's value events into a Flow. PostFlow then processes
        // each snapshot with the repository before it reaches PostCommentsObserver.
        Flow<DataSnapshot> snapshots = ExtensionsKt.observeValue(repository.postsReference.child(postID));
        FlowLiveDataConversions.asLiveData(new PostFlow(snapshots, repository), viewModel.coroutineContext).observe(getViewLifecycleOwner(), new PostCommentsObserver<>(this));
        // Clicking loadingOverlay is what sends the typed text as a comment.
        getBinding().loadingOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                CommentFragment fragment = CommentFragment.this;
                if (fragment.user != null) {
                    // Only an empty field is rejected, so text made only of spaces is still sent.
                    if (fragment.getBinding().commentEditText.getText().toString().length() > 0) {
                        // The count on the in-memory post goes up at once, whether or not the
                        // database write later succeeds.
                        getPostModel().setNumberOfComments(getPostModel().getNumberOfComments() + 1);
                        String comment = getBinding().commentEditText.getText().toString();
                        CommentViewModel commentViewModel = getViewModel();
                        UserModel currentUser = user;
                        TextPostModel post = getPostModel();
                        // Copies the mentions so that clearing selectedMentions below does not
                        // change what is written or passed to the notifier.
                        List mentionedUsers = CollectionsKt.toList(selectedMentions);
                        CommentRepository commentRepository = commentViewModel.commentRepository;
                        // The time in milliseconds is both the comment's timestamp and its node
                        // key, so two sends to the same post in the same millisecond write to the
                        // same node.
                        long time = new Date().getTime();
                        Ref.ObjectRef resultHolder = new Ref.ObjectRef();
                        // A mutable holder that starts empty and is shared with
                        // CommentMentionNotifier.
                        resultHolder.element = "";
                        // every constructor argument left at its default
                        CommentsModel commentsModel = new CommentsModel();
                        // The comment stores the author's user name, not the display name.
                        commentsModel.setName(currentUser.getUserName());
                        commentsModel.setImageURL(currentUser.getImageURL());
                        commentsModel.setComment(comment);
                        commentsModel.setTimeStamp(time);
                        commentsModel.setUserId(commentRepository.currentUserId);
                        commentsModel.setMentionedUser(mentionedUsers);
                        DatabaseReference postCollection = commentRepository.postsReference;
                        String commentPostID = post.getPostID();
                        // The path is the post node, then "comments", then the time; for example,
                        // a time of 12345 gives the key "12345".
                        DatabaseReference commentReference = postCollection.child(commentPostID != null ? commentPostID : "").child("comments")
                                .child(String.valueOf(time));
                        // addOnCompleteListener runs the notifier when the write ends, whether it
                        // succeeded or failed.
                        commentReference.setValue(commentsModel).addOnCompleteListener(
                                new CommentMentionNotifier(commentRepository, post, currentUser, mentionedUsers, comment, resultHolder));
                        // The older comment screen reads the author and the mentions under these keys.
                        commentReference.child("commentUserId").setValue(commentRepository.currentUserId);
                        // These two values are written as separate children of the same comment
                        // node, without waiting for the main write.
                        commentReference.child("mentionedUsers").setValue(mentionedUsers);
                        // Clearing the text fires afterTextChanged with no "@", which hides the
                        // user picker.
                        getBinding().commentEditText.setText(null);
                        selectedMentions.clear();
                        ExtensionsKt.hideKeyboard(requireContext(), getBinding().commentEditText);
                    }
                }
            }
        });
        // Only afterTextChanged does any work; the other two callbacks are empty.
        getBinding().commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String text = String.valueOf(editable);
                // The check is case-sensitive and looks for an "@" anywhere in the text, not only
                // next to the cursor.
                if (StringsKt.contains(text, "@", false)) {
                    // The first "@" shows the progress view and disables the field until the user
                    // list arrives. If the list that arrives is empty, the cache stays empty and
                    // the next edit loads it again.
                    if (filteredUsers.isEmpty()) {
                        getBinding().progressContainer.setVisibility(View.VISIBLE);
                        getBinding().commentEditText.setEnabled(false);
                        getBinding().postsRecyclerView.setVisibility(View.VISIBLE);
                        getViewModel().getComments().observe(getViewLifecycleOwner(), new Observer<Object>() {
                            @Override
                            public void onChanged(Object value) {
                                // Results other than Success are ignored, so the progress view
                                // stays visible and the field stays disabled.
                                if (value instanceof Result.Success) {
                                    Result.Success result = (Result.Success) value;
                                    CommentFragment fragment = CommentFragment.this;
                                    // The cache keeps the order in which the list arrived, while
                                    // the adapter gets a copy sorted with UserNameComparator.
                                    fragment.filteredUsers = CollectionsKt.toMutableList((Collection) result.data);
                                    getBinding().progressContainer.setVisibility(View.GONE);
                                    getBinding().commentEditText.setEnabled(true);
                                    userAdapter.submitList(CollectionsKt.sortedWith((Iterable) result.data, new UserNameComparator<>()));
                                }
                            }
                        });
                    } else {
                        CommentFragment fragment = CommentFragment.this;
                        Iterable<UserModel> allUsers = fragment.filteredUsers;
                        fragment.getBinding().postsRecyclerView.setVisibility(View.VISIBLE);
                        ListAdapter adapter = userAdapter;
                        List<UserModel> matchingUsers = new ArrayList<>();
                        for (UserModel model : allUsers) {
                            String name;
                            boolean matches;
                            if (model != null && (name = model.getName()) != null) {
                                // The query is everything after the first "@", matched without
                                // regard to case against the display name. For example, "hi @Jo"
                                // gives "Jo", which matches "John", while "@a @Bo" gives "a @Bo".
                                // Users whose model or name is null are always kept.
                                matches = StringsKt.contains(name, StringsKt.substringAfter(text, "@", text), true);
                            } else {
                                matches = true;
                            }
                            if (matches) {
                                matchingUsers.add(model);
                            }
                        }
                        // Filtered results are submitted in cache order, unsorted.
                        adapter.submitList(matchingUsers);
                    }
                } else {
                    getBinding().postsRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
    }

    @Override
    public void onDestroyView() {
        // The adapters are fields that outlive the view, so detaching them before super lets the
        // old view hierarchy be released.
        getBinding().commentsRecyclerView.setAdapter(null);
        getBinding().postsRecyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onUserClick(String userId) {
        // An empty id does nothing. Your own id opens your own profile with an empty bundle, and
        // any other id opens the other user's profile under the key "userId".
        if (userId.length() > 0) {
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            String uid = currentUser.getUid();
            if (!Objects.equals(uid, userId)) {
                NavController controller = NavHostFragment.findNavController(this);
                Bundle bundle = new Bundle();
                bundle.putString("userId", userId);
                controller.navigate(R.id.action_commentFragment_to_otherProfileFragment, bundle, null);
                return;
            }
            NavHostFragment.findNavController(this).navigate(R.id.action_commentFragment_to_profileFragment, new Bundle(), null);
        }
    }

    /**
     * Taps on a comment's mentions are ignored.
     */
    @Override
    public void onMentionsClick(List<UserModel> mentionedUsersLocal) {
    }

    /**
     * Toggles the current user's like on the comment: a liked comment has its like removed, and
     * otherwise the full user record is stored under the comment's likes.
     */
    @Override
    public void onReplyClick(CommentsModel commentsModel) {
        if (this.user != null) {
            CommentViewModel viewModel = getViewModel();
            String postID = getPostModel().getPostID();
            String fallback = "";
            if (postID == null) {
                postID = "";
            }
            UserModel userModel = this.user;
            CommentRepository repository = viewModel.commentRepository;
            if (commentsModel.getLiked()) {
                DatabaseReference comments = repository.postsReference.child(postID).child("comments");
                String commentId = commentsModel.getCommentId();
                // Removal uses the repository's currentUserId as the key, and LikeRemover runs
                // only if the removal succeeds.
                comments.child(commentId != null ? commentId : fallback).child("likes").child(repository.currentUserId).removeValue()
                        .addOnSuccessListener(new LikeRemover(postID, commentsModel));
            } else {
                DatabaseReference comments = repository.postsReference.child(postID).child("comments");
                String commentId = commentsModel.getCommentId();
                DatabaseReference likes = comments.child(commentId == null ? "" : commentId).child("likes");
                String userID = userModel.getUserID();
                // Adding uses the user model's id as the key, with an empty string if it is null,
                // and LikeIncrementListener runs only if the write succeeds.
                likes.child(userID != null ? userID : fallback).setValue(userModel)
                        .addOnSuccessListener(new LikeIncrementListener(repository, postID, commentsModel, userModel));
            }
        }
    }

    /**
     * Runs once, through postModelDelegate, and returns the post carried in the navigation
     * arguments.
     */
    final class TextPostProvider extends Lambda implements Function0 {
        TextPostProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return ((CommentFragmentArgs) CommentFragment.this.postViewModelDelegate.getValue()).post;
        }
    }

    /**
     * Runs when a user is picked in the mention list.
     */
    final class MentionSelector extends Lambda implements Function1 {
        MentionSelector() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            UserModel userModel = (UserModel) value;
            String currentText = CommentFragment.this.getBinding().commentEditText.getText().toString();
            String userName = userModel.getUserName();
            if (userName == null) {
                userName = "";
            }
            // If the user name already appears anywhere in the text (matching case), nothing
            // happens: the text is left alone, the list stays open and no mention is added.
            if (!StringsKt.contains(currentText, userName, false)) {
                EditText editText = CommentFragment.this.getBinding().commentEditText;
                // Keeps the text before the last "@", or all of it if there is none, and then
                // removes every remaining "@". For example, "hi @al @bo" with "bob" picked becomes
                // "hi al bob".
                String beforeMention = StringsKt.substringBeforeLast(editText.getText().toString(), "@", editText.getText().toString());
                CommentFragment.this.getBinding().commentEditText.setText(StringsKt.replace(beforeMention, "@", "", false));
                CommentFragment.this.getBinding().commentEditText.append(userModel.getUserName());
                // Moves the cursor to the end so typing continues after the inserted name.
                CommentFragment.this.getBinding().commentEditText.setSelection(CommentFragment.this.getBinding().commentEditText.getText().toString().length());
                CommentFragment.this.getBinding().postsRecyclerView.setVisibility(View.GONE);
                // The contains check stops the same user from being added twice.
                if (!CommentFragment.this.selectedMentions.contains(userModel)) {
                    CommentFragment.this.selectedMentions.add(userModel);
                }
            }
            // Function1 must return a value, so Unit is returned.
            return Unit.INSTANCE;
        }
    }
}
