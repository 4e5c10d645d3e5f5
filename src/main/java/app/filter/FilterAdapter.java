/*
 * Shows a list of filter strings in a RecyclerView, one TextView per item, and reports the tapped
 * string through the itemClicked callback. A new list handed to the adapter is compared with
 * DIFF_CALLBACK to decide which rows change. onCreateViewHolder inflates the filter_item layout
 * and wraps its root TextView in a binding, onBindViewHolder writes the string at that position
 * into it, and each holder's click listener looks up the current item and forwards it to the
 * callback.
 */
package app.filter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FilterItemBinding;

import com.solravex.R;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A simple list adapter that handles all the steps to show a static text
 **/
public final class FilterAdapter extends ListAdapter<String, FilterAdapter.FilterViewHolder> {

  /**
   * Tells the adapter how to compute list differences when a new list of filter values arrives.
   */
  public static final DiffUtil.ItemCallback<String> DIFF_CALLBACK = new DiffUtil.ItemCallback<String>() {
    // Two entries count as the same row only when the strings are equal; the equality check
    // accepts null on either side.
    @Override
    public boolean areItemsTheSame(String oldItem, String newItem) {
      return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(String oldItem, String newItem) {
      return oldItem.length() == newItem.length();
    }
  };

  /**
   * Receives the string of the tapped row; it is set once in the constructor and invoked from each
   * holder's click listener.
   */
  public final Function1<String, Unit> itemClicked;

  @SuppressLint("SetTextI18n")
  @Override
  public void onBindViewHolder(FilterViewHolder holder, int i) {
    //bind filter data to UI element
    TextView root = holder.binding.rootView;
    root.setText(getItem(i));
  }

  @Override
  public FilterViewHolder onCreateViewHolder(ViewGroup parent, int i) {
    // Inflated with attachToRoot false so RecyclerView attaches the view itself; a null view fails
    // with a NullPointerException carrying the message rootView, and a root that is not a TextView
    // fails the cast below.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, parent, false);
    Objects.requireNonNull(view, "rootView");
    TextView textView = (TextView) view;
    FilterItemBinding binding = new FilterItemBinding(textView);
    return new FilterViewHolder(binding);
  }

  @SuppressWarnings("unchecked")
  public FilterAdapter(Function1<? super String, Unit> itemClicked) {
    // Passing the diff callback up lets ListAdapter diff each submitted list against the current
    // one.
    super(DIFF_CALLBACK);
    this.itemClicked = (Function1<String, Unit>) itemClicked;
  }

  //Holder
  public final class FilterViewHolder extends RecyclerView.ViewHolder {
    public final FilterItemBinding binding;

    /**
     * The listener is registered once per holder, so a recycled holder keeps it and resolves its
     * item at click time rather than at bind time.
     */
    public FilterViewHolder(FilterItemBinding binding) {
      super(binding.rootView);
      this.binding = binding;
      binding.rootView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          FilterAdapter adapter = FilterAdapter.this;
          int adapterPosition = getAdapterPosition();
          // NO_POSITION (-1) means the holder no longer maps to an adapter position, for example
          // while it is being removed; the click is dropped instead of calling getItem with -1.
          if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
          }
          String item = adapter.getItem(adapterPosition);
          adapter.itemClicked.invoke(item);
        }
      });
    }
  }
}
