/*
 * Popup for choosing who may take a worry: sex through a radio group and region through up to
 * three cascading spinners. Each spinner shows the no-limit label at position 0, followed by the
 * regions from its list. A choice at one level rebuilds the levels below it and hides any that are
 * empty. Tapping sure dismisses the popup and passes the sex code and the region ids joined by
 * commas to the listener.
 */
package com.ixvera.liuxuejun.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.bean.RegionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布解忧 - 设置可接单人群：性别(不限 -1 / 男 0 / 女 1) + 地区(最多三级，"-1" 不限)
 */
public class AddWorriesPopup extends PopupWindow {

    private Context mContext;
    private OnClickSureListener mListener;

    private RadioGroup rgSex;
    private Spinner spFirst;
    private Spinner spSecond;
    private Spinner spThird;

    //各级当前可选地区(不含"不限"项，下拉框第0项为"不限")
    private List<RegionBean> mFirstList = new ArrayList<>();
    /**
     * The invariant for all three lists is that list index equals spinner position minus 1,
     * because setItems puts the no-limit label first.
     */
    private List<RegionBean> mSecondList = new ArrayList<>();
    private List<RegionBean> mThirdList = new ArrayList<>();

    public AddWorriesPopup(Context context, List<RegionBean> areaList) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_add_worries, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        rgSex = view.findViewById(R.id.rg_add_worries_sex);
        spFirst = view.findViewById(R.id.sp_add_worries_area_first);
        spSecond = view.findViewById(R.id.sp_add_worries_area_second);
        spThird = view.findViewById(R.id.sp_add_worries_area_third);

        // Only the first level is filled at start; the second and third lists are empty, so those
        // spinners start hidden.
        mFirstList = filter(areaList);
        setItems(spFirst, mFirstList);
        setItems(spSecond, mSecondList);
        setItems(spThird, mThirdList);

        spFirst.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Position 0 empties the levels below; any other position loads the children of
                // mFirstList[position - 1]. The third level is always reset, because its parent
                // has just changed.
                mSecondList = position == 0 ? new ArrayList<>() : filter(mFirstList.get(position - 1).getChild());
                setItems(spSecond, mSecondList);
                mThirdList = new ArrayList<>();
                setItems(spThird, mThirdList);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spSecond.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Reading mSecondList here relies on it being the same list that was last given to
                // spSecond by the first spinner's listener.
                mThirdList = position == 0 ? new ArrayList<>() : filter(mSecondList.get(position - 1).getChild());
                setItems(spThird, mThirdList);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The popup is dismissed before the listener runs, so the listener sees it already closed.
        view.findViewById(R.id.tv_add_worries_sure).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onClickSure(getSexType(), getAreaIds());
            }
        });
    }

    public void setOnClickSureListener(OnClickSureListener listener) {
        mListener = listener;
    }

    /**
     * The value is -1 when no radio button is checked or when the checked one is neither the boy
     * nor the girl button.
     */
    private int getSexType() {
        int checkedId = rgSex.getCheckedRadioButtonId();
        if (checkedId == R.id.rb_add_worries_sex_boy) {
            return 0;
        } else if (checkedId == R.id.rb_add_worries_sex_girl) {
            return 1;
        }
        return -1;
    }

    /**
     * 选中的各级地区id，逗号分隔；未选为 "-1"
     */
    private String getAreaIds() {
        // For example, first at position 2, second at 3 and third at 1 gives the ids of
        // mFirstList[1], mSecondList[2] and mThirdList[0] joined by commas. A second level at 0
        // ends the string after the first id, even if a third level is set. Position 0, or -1 when
        // nothing is selected, gives "-1".
        int first = spFirst.getSelectedItemPosition();
        if (first <= 0) {
            return "-1";
        }
        String ids = mFirstList.get(first - 1).getId();
        int second = spSecond.getSelectedItemPosition();
        if (second > 0) {
            ids += "," + mSecondList.get(second - 1).getId();
            int third = spThird.getSelectedItemPosition();
            if (third > 0) {
                ids += "," + mThirdList.get(third - 1).getId();
            }
        }
        return ids;
    }

    /*去掉"不限"(-1)项*/
    private List<RegionBean> filter(List<RegionBean> list) {
        List<RegionBean> result = new ArrayList<>();
        if (list != null) {
            for (RegionBean bean : list) {
                // Ids are compared as text; an entry with a null id is kept, because equals is
                // called on the literal.
                if (!"-1".equals(bean.getId())) {
                    result.add(bean);
                }
            }
        }
        return result;
    }

    /**
     * A new adapter is set on each call, which moves the spinner's selection back to position 0.
     */
    private void setItems(Spinner spinner, List<RegionBean> list) {
        List<String> names = new ArrayList<>();
        names.add("不限");
        for (RegionBean bean : list) {
            names.add(bean.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The first spinner stays visible even with no regions; lower levels are hidden when they
        // have nothing but the no-limit entry.
        spinner.setVisibility(list.isEmpty() && spinner != spFirst ? View.GONE : View.VISIBLE);
    }

    public interface OnClickSureListener {
        void onClickSure(int sexType, String areaIds);
    }
}
