package com.solravex.comment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import app.ui.binding.CommentSectionBinding;
import app.utils.ExtensionsKt;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.solravex.ListenerEditText;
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

import k.r.k0;
import k.r.r_2;
import k.u.e;
import k.w.c.a0_2;

import t.v.c.n_2;
import t.v.c.s_2;
import t.y.f;

public final class CommentFragment extends BaseCommentFragment implements CommentListener {
    public static final f[] $$delegatedProperties;

    public final FragmentViewBindingProperty bindingProperty = ExtensionsKt.viewBinding(this, CommentBinder.INSTANCE);
    public final CommentsAdapter commentAdapter = new CommentsAdapter(this);
    public List<UserModel> filteredUsers = new ArrayList<>();

    public final SelectUserAdapter userAdapter = new SelectUserAdapter(new MentionSelector());

    public final e postViewModelDelegate = new e(s_2.a(CommentFragmentArgs.class), new FragmentArgumentsGetter(this));
    public final t.e postModelDelegate = p.a.j_2.d0(new TextPostProvider());
    public final t.e viewModelDelegate = k.o.a.a(this, s_2.a(CommentViewModel.class), new ViewModelStoreGetter(new FragmentGetter(this)), null);

    public final List<UserModel> selectedMentions = new ArrayList<>();

    public final CommentSectionBinding getBinding() {
        return (CommentSectionBinding) this.bindingProperty.a(this, $$delegatedProperties[0]);
    }

    public final TextPostModel getPostModel() {
        return (TextPostModel) this.postModelDelegate.getValue();
    }

    static {
        n_2 bindingReference = new n_2(CommentFragment.class, "binding", "getBinding()Lcom/solravex/pets/databinding/FragmentCommentLayoutBinding;", 0);
        Objects.requireNonNull(s_2.a);
        $$delegatedProperties = new f[]{bindingReference};
    }

    public final CommentViewModel getViewModel() {
        return (CommentViewModel) this.viewModelDelegate.getValue();
    }

    public UserModel user;

    public CommentFragment() {
        super(R.layout.fragment_comment_layout);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = getBinding().commentsRecyclerView;
        recyclerView.setAdapter(this.commentAdapter);
        RecyclerView recyclerView2 = getBinding().commentsRecyclerView;
        // fails fast when the fragment is not attached
        requireContext();
        recyclerView2.setLayoutManager(new LinearLayoutManager(1, false));
        this.commentAdapter.i(getPostModel().getPostComments());
        RecyclerView recyclerView3 = getBinding().users;
        recyclerView3.setAdapter(this.userAdapter);
        RecyclerView recyclerView4 = getBinding().users;
        requireContext();
        recyclerView4.setLayoutManager(new LinearLayoutManager(1, false));
        CommentViewModel userViewModel = getViewModel();
        r_2.a(userViewModel.homeRepository.currentUserFlow(), userViewModel.coroutineContext, 0L, 2).e(getViewLifecycleOwner(), new CommentUserObserver<>(this));
        CommentViewModel viewModel = getViewModel();
        String postID = getPostModel().getPostID();
        if (postID == null) {
            postID = "";
        }
        CommentRepository repository = viewModel.commentRepository;
        DatabaseReference reference = repository.postCollection.child(postID);
        u.a.t1.c<DataSnapshot> snapshots = ExtensionsKt.valueFlow(reference);
        r_2.a(new PostFlow(snapshots, repository), viewModel.coroutineContext, 0L, 2).e(getViewLifecycleOwner(), new PostCommentsObserver<>(this));
        getBinding().yellowBG.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                CommentFragment fragment = CommentFragment.this;
                if (fragment.user != null) {
                    EditText editText = fragment.getBinding().commentEditText;
                    if (editText.getText().toString().length() > 0) {
                        getPostModel().setNumberOfComments(getPostModel().getNumberOfComments() + 1);
                        EditText editText2 = getBinding().commentEditText;
                        String comment = editText2.getText().toString();
                        CommentViewModel commentViewModel = getViewModel();
                        UserModel currentUser = user;
                        TextPostModel post = getPostModel();
                        List mentionedUsers = t.r.e.w(selectedMentions);
                        CommentRepository commentRepository = commentViewModel.commentRepository;
                        long time = new Date().getTime();
                        t.v.c.r_2 resultHolder = new t.v.c.r_2();
                        resultHolder.f = "";
                        // every constructor argument left at its default
                        CommentsModel commentsModel = new CommentsModel(null, null, null, null, 0L, null, null, false, 0, null,
                                1023, null);
                        commentsModel.setName(currentUser.getUserName());
                        commentsModel.setImageURL(currentUser.getImageURL());
                        commentsModel.setComment(comment);
                        commentsModel.setTimeStamp(time);
                        commentsModel.setUserId(commentRepository.currentUserId);
                        commentsModel.setMentionedUser(mentionedUsers);
                        DatabaseReference postCollection = commentRepository.postCollection;
                        String commentPostID = post.getPostID();
                        DatabaseReference commentReference = postCollection.child(commentPostID != null ? commentPostID : "").child("comments")
                                .child(String.valueOf(time));
                        commentReference.setValue(commentsModel).addOnCompleteListener(
                                new CommentMentionNotifier(commentRepository, post, currentUser, mentionedUsers, comment, resultHolder));
                        EditText editText3 = getBinding().commentEditText;
                        editText3.setText(null);
                        selectedMentions.clear();
                        Context context = requireContext();
                        ListenerEditText listenerEditText = getBinding().commentEditText;
                        ExtensionsKt.hideKeyboard(context, listenerEditText);
                    }
                }
            }
        });
        TextView textView = getBinding().commentEditText;
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String text = String.valueOf(editable);
                if (t.a0.e.c(text, "@", false, 2)) {
                    if (filteredUsers.isEmpty()) {
                        View progressFrame = getBinding().progressFrame;
                        progressFrame.setVisibility(0);
                        EditText editText = getBinding().commentEditText;
                        editText.setEnabled(true);
                        View users = getBinding().users;
                        users.setVisibility(0);
                        getViewModel().allUsers.e(getViewLifecycleOwner(), new k0() {
                            @Override
                            public void a(Object value) {
                                Result result = (Result) value;
                                if (result instanceof Result) {
                                    CommentFragment fragment = CommentFragment.this;
                                    List list = t.r.e.z((Collection) result.data);
                                    fragment.filteredUsers = list;
                                    View loadedProgressFrame = getBinding().progressFrame;
                                    loadedProgressFrame.setVisibility(8);
                                    EditText loadedEditText = getBinding().commentEditText;
                                    loadedEditText.setEnabled(true);
                                    userAdapter.i(t.r.e.t((Iterable) result.data, new UserNameComparator<>()));
                                }
                            }
                        });
                    } else {
                        CommentFragment fragment = CommentFragment.this;
                        Iterable<UserModel> allUsers = fragment.filteredUsers;
                        View users = fragment.getBinding().users;
                        users.setVisibility(0);
                        a0_2 adapter = userAdapter;
                        List<UserModel> matchingUsers = new ArrayList<>();
                        for (UserModel model : allUsers) {
                            String name;
                            boolean matches;
                            if (model != null && (name = model.getName()) != null) {
                                matches = t.a0.e.a(name, t.a0.e.D(text, "@", null, 2), true);
                            } else {
                                matches = true;
                            }
                            if (matches) {
                                matchingUsers.add(model);
                            }
                        }
                        adapter.i(matchingUsers);
                    }
                } else {
                    View users = getBinding().users;
                    users.setVisibility(8);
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
        super.onDestroyView();
    }

    @Override
    public void onUserClick(String userId) {
        if (userId.length() > 0) {
            FirebaseAuth instance = FirebaseAuth.getInstance();
            FirebaseUser currentUser = instance.getCurrentUser();
            String uid = currentUser.getUid();
            if (!Objects.equals(uid, userId)) {
                NavController controller = NavHostFragment.x(this);
                Bundle bundle = new Bundle();
                bundle.putString("userId", userId);
                controller.e(R.id.action_commentFragment_to_otherProfileFragment, bundle, null);
                return;
            }
            NavController controller2 = NavHostFragment.x(this);
            controller2.e(R.id.action_commentFragment_to_profileFragment, new Bundle(), null);
        }
    }

    @Override
    public void onMentionsClick(List<UserModel> mentionedUsersLocal) {
    }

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
                DatabaseReference comments = repository.postCollection.child(postID).child("comments");
                String commentId = commentsModel.getCommentId();
                comments.child(commentId != null ? commentId : fallback).child("likes").child(repository.currentUserId).removeValue()
                        .addOnSuccessListener(new LikeRemover(postID, commentsModel));
            } else {
                DatabaseReference comments = repository.postCollection.child(postID).child("comments");
                String commentId = commentsModel.getCommentId();
                DatabaseReference likes = comments.child(commentId == null ? "" : commentId).child("likes");
                String userID = userModel.getUserID();
                likes.child(userID != null ? userID : fallback).setValue(userModel)
                        .addOnSuccessListener(new LikeIncrementListener(repository, postID, commentsModel, userModel));
            }
        }
    }

    final class TextPostProvider extends t.v.c.k_2 implements t.v.b.a {
        TextPostProvider() {
            super(0);
        }

        @Override
        public Object e() {
            return ((CommentFragmentArgs) CommentFragment.this.postViewModelDelegate.getValue()).post;
        }
    }

    final class MentionSelector extends t.v.c.k_2 implements t.v.b.l_2 {
        MentionSelector() {
            super(1);
        }

        @Override
        public Object h(Object value) {
            UserModel userModel = (UserModel) value;
            EditText commentText = CommentFragment.this.getBinding().commentEditText;
            String obj = commentText.getText().toString();
            String userName = userModel.getUserName();
            if (userName == null) {
                userName = "";
            }
            if (!t.a0.e.c(obj, userName, false, 2)) {
                EditText editText = CommentFragment.this.getBinding().commentEditText;
                String beforeMention = t.a0.e.F(editText.getText().toString(), "@", null, 2);
                CommentFragment.this.getBinding().commentEditText.setText(t.a0.e.t(beforeMention, "@", "", false, 4));
                CommentFragment.this.getBinding().commentEditText.append(userModel.getUserName());
                EditText editText2 = CommentFragment.this.getBinding().commentEditText;
                EditText editText3 = CommentFragment.this.getBinding().commentEditText;
                editText2.setSelection(editText3.getText().toString().length());
                View users = CommentFragment.this.getBinding().users;
                users.setVisibility(8);
                if (!CommentFragment.this.selectedMentions.contains(userModel)) {
                    CommentFragment.this.selectedMentions.add(userModel);
                }
            }
            return t.p_2.a;
        }
    }
}
