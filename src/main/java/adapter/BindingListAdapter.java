/*
 * Row views are inflated by calling the static inflate(LayoutInflater, ViewGroup, boolean) of
 * bindingClass through reflection, then filled in onBindViewHolder. Every click, whether it comes
 * from the layout's onClick variable or from the row itself, goes through onItemClick, which
 * updates checkedPosition and then tells the listener. checkedPosition is shared between binding
 * and clicking, and setData resets it whenever the list is replaced. The flag setters only affect
 * rows bound after they are called.
 */
package adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.sd.ld.BR;

import com.prince.wz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that inflates each item through a binding class and binds it as variables "item"
 * and "onClick" (the click the layout puts on its row or action view). With item clicks enabled
 * the row itself is clickable too. In single-choice mode a clicked row is shown selected. With the
 * empty view on, an empty list shows one "no data" row.
 */
public class BindingListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for the placeholder row; real items use 0.
     */
    private static final int TYPE_EMPTY = 1;
    public Class<? extends ViewDataBinding> bindingClass;
    public OnItemClickListener<T> listener;
    /**
     * Public, but replacing it directly skips the reset of checkedPosition and the change
     * notification that setData performs.
     */
    public List<T> data = new ArrayList<>();
    public boolean itemClickEnabled;
    public boolean singleChoice;
    public boolean showEmptyView;
    /**
     * NO_POSITION (-1) means nothing has been chosen; onBindViewHolder changes selected states
     * only once this is 0 or more.
     */
    public int checkedPosition = RecyclerView.NO_POSITION;
    /**
     * Width in pixels forced onto each row root when positive; 0 leaves the layout's own width.
     */
    public int itemWidth;

    public BindingListAdapter(Class<? extends ViewDataBinding> bindingClass) {
        this(bindingClass, null);
    }

    public BindingListAdapter(Class<? extends ViewDataBinding> bindingClass, OnItemClickListener<T> listener) {
        this.bindingClass = bindingClass;
        this.listener = listener;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        // A null list becomes an empty one, so getItemCount and data.get never see null. The old
        // choice is dropped because positions in the new list name different items.
        this.data = data == null ? new ArrayList<>() : data;
        checkedPosition = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public void setItemClickEnabled(boolean itemClickEnabled) {
        this.itemClickEnabled = itemClickEnabled;
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    public void setShowEmptyView(boolean showEmptyView) {
        this.showEmptyView = showEmptyView;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public int getItemCount() {
        // Examples: an empty list with showEmptyView gives 1 placeholder row, an empty list
        // without it gives 0 rows, and a list of 3 gives 3 rows.
        return data.isEmpty() && showEmptyView ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Keyed on the list being empty rather than on position. This agrees with getItemCount,
        // which only yields a row for an empty list when that row is the placeholder.
        return data.isEmpty() ? TYPE_EMPTY : 0;
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an item that moves gets a different id.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            TextView empty = new TextView(parent.getContext());
            empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            empty.setGravity(Gravity.CENTER);
            // The same ui_36_dp padding is used on all four sides.
            int padding = parent.getResources().getDimensionPixelSize(R.dimen.ui_36_dp);
            empty.setPadding(padding, padding, padding, padding);
            empty.setText(R.string.status_empty);
            // Anonymous subclass because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(empty) {
            };
        }
        try {
            // attachToParent is false because RecyclerView attaches the view itself; bindingClass
            // must declare this exact static inflate signature.
            ViewDataBinding binding = (ViewDataBinding) bindingClass
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, LayoutInflater.from(parent.getContext()), parent, false);
            return new BindingHolder(binding);
        } catch (ReflectiveOperationException e) {
            // A missing or failing inflate method becomes an unchecked exception, so the failure
            // surfaces at the first row created.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder row has nothing to bind.
        if (!(holder instanceof BindingHolder)) {
            return;
        }
        ViewDataBinding binding = ((BindingHolder) holder).binding;
        // The position is read when the click happens rather than captured now, so a row that
        // shifted after binding still reports where it is; onItemClick filters NO_POSITION.
        View.OnClickListener click = v -> onItemClick(v, holder.getBindingAdapterPosition());
        binding.setVariable(BR.item, data.get(position));
        binding.setVariable(BR.onClick, click);
        // Applies the bindings now instead of on the next frame, so the row shows the new item
        // before it is laid out.
        binding.executePendingBindings();
        View root = binding.getRoot();
        if (itemWidth > 0) {
            // Changes the existing layout params in place; this works because binding happens
            // before the row is laid out.
            root.getLayoutParams().width = itemWidth;
        }
        // Until some row has been chosen, the selected state is left as the view already has it.
        if (singleChoice && checkedPosition >= 0) {
            root.setSelected(position == checkedPosition);
        }
        if (itemClickEnabled) {
            // Without this flag, only the views the layout wires to onClick react to clicks.
            root.setOnClickListener(click);
        }
    }

    private void onItemClick(View v, int position) {
        // Ignores a click that lands after its row was removed, or one whose position lies past
        // the end of a list that has since shrunk.
        if (position == RecyclerView.NO_POSITION || position >= data.size()) {
            return;
        }
        // Example: clicking row 2 and then row 5 moves checkedPosition from -1 to 2 and redraws
        // only row 2, then moves it from 2 to 5 and redraws rows 2 and 5 so row 2 loses its
        // selected look. Clicking the chosen row again redraws nothing but still notifies the
        // listener.
        if (singleChoice && position != checkedPosition) {
            int old = checkedPosition;
            checkedPosition = position;
            if (old >= 0) {
                notifyItemChanged(old);
            }
            notifyItemChanged(position);
        }
        if (listener != null) {
            listener.onItemClick(v, data.get(position), position);
        }
    }

    /**
     * Keeps the binding so onBindViewHolder can set variables on a recycled row without inflating
     * again.
     */
    public static class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View v, T item, int position);
    }
}
