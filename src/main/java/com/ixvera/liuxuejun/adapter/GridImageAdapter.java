/*
 * Shows picked media as a grid, with one cell per LocalMedia plus a trailing add cell while fewer
 * than selectMax items are held. getItemCount and getItemViewType together put the add cell at
 * index list.size(). onBindViewHolder gives the add cell the add icon and the add-pic callback. It
 * gives each picture cell a delete control and an image loaded from the most processed path
 * available. setList keeps the caller's list object itself, so deletions made here also change
 * that list.
 */
package com.ixvera.liuxuejun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.liuxuejun.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布页已选图片九宫格：图片 + 末尾的添加格（未达上限时），每张图可删除
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * View-type ids: TYPE_CAMERA marks the add cell and TYPE_PICTURE a media cell. Both inflate
     * item_grid_image.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Cap on media cells. Once list.size() reaches it, the add cell is no longer counted.
     */
    private int selectMax = 9;
    /**
     * 点击添加图片跳转
     */
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView tvDel;
        TextView tvAddPic;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            tvDel = view.findViewById(R.id.tv_del);
            tvAddPic = view.findViewById(R.id.tv_add_pic);
        }
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three items give 4 cells (the last one adds) and nine items give 9
        // cells with no add cell.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_grid_image, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * True only for the index just past the media. When the list is full, getItemCount never
     * reaches that index.
     */
    private boolean isShowAddItem(int position) {
        return position == list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        //少于上限时显示添加图片的格子
        if (getItemViewType(position) == TYPE_CAMERA) {
            // The add cell reuses the image view for the add icon. A tap calls the add-pic
            // listener when one was passed to the constructor.
            viewHolder.mImg.setImageResource(R.mipmap.ic_grid_add_pic);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            // INVISIBLE keeps the delete control's space, so the add cell stays the same size as
            // picture cells.
            viewHolder.tvDel.setVisibility(View.INVISIBLE);
            viewHolder.tvAddPic.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvDel.setVisibility(View.VISIBLE);
            viewHolder.tvAddPic.setVisibility(View.GONE);
            viewHolder.tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the holder's position at click time rather than the bound one, because
                    // earlier deletions shift items. NO_POSITION or an index past the list end is
                    // ignored.
                    int index = viewHolder.getAdapterPosition();
                    // 这里有时会返回-1造成数据下标越界
                    if (index != RecyclerView.NO_POSITION && index < list.size()) {
                        list.remove(index);
                        // notifyItemRemoved animates the removal. The range change makes the
                        // following cells rebind, so their click handlers see the shifted
                        // positions.
                        notifyItemRemoved(index);
                        notifyItemRangeChanged(index, list.size());
                    }
                }
            });
            LocalMedia media = list.get(position);
            String path;
            // Path choice: cut but not compressed uses the cut path, any compressed media uses the
            // compressed path, and anything else uses the original. For example, media that is
            // both cut and compressed loads getCompressPath().
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            // Passes ic_default_pic as the default image for the load.
            ImageUtils.getPic(path, viewHolder.mImg, mContext, R.mipmap.ic_default_pic);
            //itemView 的点击事件
            if (mItemClickListener != null) {
                // The item listener is attached only if it was set before this bind. It reports
                // the holder's position at click time.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }
    }
}
