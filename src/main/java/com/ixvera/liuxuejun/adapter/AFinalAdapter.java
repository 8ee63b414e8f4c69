/*
 * Base ListView adapter that owns an internal list and delegates row views to getExView.
 * refreshList replaces the contents and notifies the view.
 */
package com.ixvera.liuxuejun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AFinalAdapter<T> extends BaseAdapter {

    protected Context m_Context;
    protected LayoutInflater m_Inflater;
    /**
     * The adapter's own list. Incoming lists are copied into it, never kept by reference.
     */
    private final List<T> mList = new ArrayList<>();

    public AFinalAdapter(Context context) {
        m_Context = context;
        m_Inflater = LayoutInflater.from(context);
    }

    protected abstract View getExView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across changes to the data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getExView(position, convertView, parent);
    }

    public List<T> getList() {
        // Returns the live list. Changes made through it appear only after notifyDataSetChanged.
        return mList;
    }

    public void refreshList(List<T> list) {
        mList.clear();
        // A null list leaves the adapter empty.
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }
}
