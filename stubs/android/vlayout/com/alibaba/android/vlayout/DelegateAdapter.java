// Stand-in for vlayout's DelegateAdapter (com.alibaba.android.vlayout), which is served only built on
// the old android.support RecyclerView: an androidx RecyclerView.Adapter that shows the items of its
// sub-adapters (DelegateAdapter.Adapter) one after another, handing creation and binding to the
// sub-adapter that owns the position (with its own position and view type), and following their
// notify calls. Use with the stand-in VirtualLayoutManager:
//   VirtualLayoutManager lm = new VirtualLayoutManager(ctx);
//   DelegateAdapter da = new DelegateAdapter(lm);
//   da.addAdapter(new HonorLevelListAdapter(activity, new LinearLayoutHelper()));
//   recyclerView.setLayoutManager(lm);
//   recyclerView.setAdapter(da);
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 子 adapter, 决定所在区块的布局 (替身中都按纵向列表) */
    public static abstract class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    private final List<Adapter> mAdapters = new ArrayList<>();
    /** 全局 viewType -> {子 adapter 下标, 子 viewType} */
    private final List<int[]> mViewTypes = new ArrayList<>();

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    /** 各区块都由 VirtualLayoutManager 按纵向列表排列, 不需要另外的设置 */
    public DelegateAdapter(VirtualLayoutManager layoutManager) {
    }

    public void addAdapter(Adapter adapter) {
        adapter.registerAdapterDataObserver(mObserver);
        mAdapters.add(adapter);
        notifyDataSetChanged();
    }

    /** 返回 {子 adapter 下标, 子 adapter 内的位置} */
    private int[] locate(int position) {
        int start = 0;
        for (int i = 0; i < mAdapters.size(); i++) {
            int count = mAdapters.get(i).getItemCount();
            if (position < start + count) {
                return new int[]{i, position - start};
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("position " + position + ", count " + start);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : mAdapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        int subType = mAdapters.get(at[0]).getItemViewType(at[1]);
        for (int i = 0; i < mViewTypes.size(); i++) {
            int[] type = mViewTypes.get(i);
            if (type[0] == at[0] && type[1] == subType) {
                return i;
            }
        }
        mViewTypes.add(new int[]{at[0], subType});
        return mViewTypes.size() - 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int[] type = mViewTypes.get(viewType);
        return mAdapters.get(type[0]).onCreateViewHolder(parent, type[1]);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        mAdapters.get(at[0]).onBindViewHolder(holder, at[1]);
    }
}
