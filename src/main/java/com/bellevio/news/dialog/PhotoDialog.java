/*
 * Full-window image viewer that pages through image URLs with a dot indicator. The two newInstance
 * factories store arguments tagged by Type: 1 carries a list and a start position, 2 carries a
 * single URL. initData reads them back, builds the PhotoViewAdapter, opens the pager on the start
 * page and links the indicator. bindListener makes a tap on any item dismiss the dialog.
 */
package com.bellevio.news.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.BindView;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseDialogFragment;
import com.bellevio.news.common.callback.OnItemClickListener;
import com.bellevio.news.ui.adapter.PhotoViewAdapter;
import com.bellevio.news.ui.atals.HackyViewPager;

import java.util.ArrayList;

public class PhotoDialog extends BaseDialogFragment {
    @BindView(R.id.viewPager)
    public HackyViewPager viewPager;
    @BindView(R.id.indicator)
    public DotsIndicator indicator;
    public ArrayList<String> mList = new ArrayList<>();
    public PhotoViewAdapter mAdapter;
    /**
     * Page shown first; e.g. five images with position 2 open on the third image.
     */
    public int mPosition;

    public PhotoDialog() {

    }

    public static PhotoDialog newInstance(ArrayList<String> list, int position) {
        PhotoDialog fragment = new PhotoDialog();
        Bundle args = new Bundle();
        args.putInt("Type", 1);
        args.putInt("Position", position);
        args.putStringArrayList("imglist", list);
        fragment.setArguments(args);
        return fragment;
    }

    public static PhotoDialog newInstance(String url) {
        PhotoDialog fragment = new PhotoDialog();
        Bundle args = new Bundle();
        args.putInt("Type", 2);
        args.putString("imgurl", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_photo;
    }

    @Override
    public int getAnimations() {
        return 0;
    }

    @Override
    public int getStyle() {
        return 0;
    }

    @Override
    public void bindListener() {
        super.bindListener();
        // mAdapter is created in initData, so this relies on initData having already run.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... data) {
                dismiss();
            }
        });
    }

    @Override
    public void initData() {
        // A missing Type counts as 1, the list form.
        if (getArguments().getInt("Type", 1) == 1) {
            mList = getArguments().getStringArrayList("imglist");
            mPosition = getArguments().getInt("Position", 0);
        } else {
            String url = getArguments().getString("imgurl");
            // The single URL goes into the initially empty list, giving a one-page viewer that
            // starts at page 0.
            mList.add(url);
            mPosition = 0;
        }

        mAdapter = new PhotoViewAdapter(mContext, mList);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(mPosition);
        indicator.setViewPager(viewPager);
    }

    @Override
    public void setParams() {
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(attributes);
    }
}
