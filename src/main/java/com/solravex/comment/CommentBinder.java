/*
 * A singleton Kotlin function reference to FragmentCommentLayoutBinding's bind method.
 * CommentFragment hands it to its view-binding property. invoke takes the root view, looks up each
 * required child by id in a fixed order, and builds the binding only when all of them are found.
 * The first lookup that comes back null ends the chain and throws a NullPointerException naming
 * that view's resource.
 */
package com.solravex.comment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FragmentCommentLayoutBinding;

import com.solravex.ListenerEditText;
import com.solravex.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Because it extends FunctionReferenceImpl, the object acts as a one-argument function and also
 * carries metadata about the function it refers to.
 */
public final class CommentBinder extends FunctionReferenceImpl implements Function1 {
    /**
     * The object holds no state, so one shared instance serves every fragment.
     */
    public static final CommentBinder INSTANCE = new CommentBinder();

    public CommentBinder() {
        // The arguments give the arity, the owning class, the function name, its JVM signature and
        // a flags value of zero; they describe the reference and play no part in invoke.
        super(1, FragmentCommentLayoutBinding.class, "bind", "bind(Landroid/view/View;)Lcom/solravex/pets/databinding/FragmentCommentLayoutBinding;", 0);
    }

    @Override
    public Object invoke(Object value) {
        // A non-View argument fails here with ClassCastException.
        View view = (View) value;
        // id of the view being looked up, reported when it is missing
        int missingId = R.id.commentCardView;
        // findViewById searches this view and its descendants. Each cast assumes the layout's
        // declared type, so a view of the wrong type throws ClassCastException instead of the
        // missing-view error.
        CardView cardView = (CardView) view.findViewById(R.id.commentCardView);
        // missingId is updated just before each lookup, so when the chain stops it holds the id
        // that failed. For example, if commentIcon is absent, the error names commentIcon, not any
        // of the views found before it.
        if (cardView != null) {
            missingId = R.id.commentEditText;
            ListenerEditText editText = (ListenerEditText) view.findViewById(R.id.commentEditText);
            if (editText != null) {
                missingId = R.id.commentIcon;
                ImageView icon = (ImageView) view.findViewById(R.id.commentIcon);
                if (icon != null) {
                    missingId = R.id.commentsRecyclerView;
                    RecyclerView commentsRecyclerView = (RecyclerView) view.findViewById(R.id.commentsRecyclerView);
                    if (commentsRecyclerView != null) {
                        missingId = R.id.progressBar;
                        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                        if (progressBar != null) {
                            missingId = R.id.progress_frame;
                            FrameLayout progressFrame = (FrameLayout) view.findViewById(R.id.progress_frame);
                            if (progressFrame != null) {
                                missingId = R.id.typeCommentLayout;
                                ConstraintLayout typeCommentLayout = (ConstraintLayout) view.findViewById(R.id.typeCommentLayout);
                                if (typeCommentLayout != null) {
                                    missingId = R.id.users;
                                    RecyclerView users = (RecyclerView) view.findViewById(R.id.users);
                                    if (users != null) {
                                        missingId = R.id.yellowBG;
                                        View yellowBG = view.findViewById(R.id.yellowBG);
                                        if (yellowBG != null) {
                                            // The root itself is cast to ConstraintLayout, so the
                                            // inflated layout's top element must be one.
                                            return new FragmentCommentLayoutBinding((ConstraintLayout) view, cardView, editText, icon,
                                                    commentsRecyclerView, progressBar, progressFrame, typeCommentLayout, users, yellowBG);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form of the id, which makes the error name
        // the exact view.
        String resourceName = view.getResources().getResourceName(missingId);
        // Throwing instead of returning null means a caller never receives a binding with some
        // views missing.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
