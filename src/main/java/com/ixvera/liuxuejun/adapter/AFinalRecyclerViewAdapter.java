/*
 * Base RecyclerView adapter that owns an internal item list and delegates holder creation and
 * binding to subclasses. It offers replace, append and clear operations, each followed by
 * notifyDataSetChanged. The shared OnItemClickListener field is what subclasses' holders read when
 * they wire their clicks.
 */
package com.ixvera.liuxuejun.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class AFinalRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected Context m_Context;
    /**
     * Set only when the context is an Activity, null otherwise.
     */
    protected Activity m_Activity;
    protected LayoutInflater m_Inflater;
    /**
     * Read by subclass holders at click time, so a listener set after binding still takes effect.
     */
    protected OnItemClickListener<T> mOnItemClickListener;
    private final List<T> mList = new ArrayList<>();

    public AFinalRecyclerViewAdapter(Context context) {
        m_Context = context;
        if (context instanceof Activity) {
            m_Activity = (Activity) context;
        }
        m_Inflater = LayoutInflater.from(context);
    }

    protected abstract BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position);

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateCustomerViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        onBindCustomerViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public T getItem(int position) {
        // Positions outside the list throw IndexOutOfBoundsException.
        return mList.get(position);
    }

    public List<T> getList() {
        // Returns the live list. Changes made through it need a manual notify.
        return mList;
    }

    public void refreshList(List<T> list) {
        // Items are copied in, and null simply empties the adapter.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void appendToList(List<T> list) {
        if (list != null) {
            // Appending still triggers a full notifyDataSetChanged rather than a range insert.
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the clicked view, its position and its item. Subclasses decide which of the two
     * callbacks to fire.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View v, int position, T item);

        void onItemLongClick(View v, int position, T item);
    }
}
