/*
 * Shows a home-page carousel of HomeListInfo or SubjectListInfo items with a title strip beneath
 * it. setList stores the items in mList, sets the first title and starts the banner. The page
 * listener and the info-strip click both read mList, so they act only after setList. Clicks on a
 * banner page or on the strip both go through doClickListener, which routes each item type to its
 * own screen.
 */
package com.bellevio.news.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;
import com.bellevio.news.R;
import com.bellevio.news.struct.HomeListInfo;
import com.bellevio.news.struct.SubjectListInfo;
import com.bellevio.news.ui.adapter.HomeBannerAdapter;
import com.bellevio.news.utils.HomeClickUtils;
import com.bellevio.news.utils.JumpUtils;
import com.bellevio.news.utils.UIUtils;

import java.util.List;

public class HomeBannerView extends LinearLayout implements OnBannerListener {
	public Context mContext;
	
    public Banner bannerView;
    public FrameLayout infoLayout;
    public TextView titleView;
    /**
     * Holds the list passed to setList itself, without a copy.
     */
    public List<Object> mList;
	
	public HomeBannerView(Context context) {
		super(context);
		this.mContext = context;
		initViews();
	}

	public HomeBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initViews();
	}
	
	//初始化控件
	private void initViews(){
		inflate(mContext, R.layout.view_homebanner, this);
        bannerView = this.findViewById(R.id.bannerView);
        infoLayout = this.findViewById(R.id.infoLayout);
        titleView = this.findViewById(R.id.titleView);

        //设置宽高
        int height = UIUtils.getScreenWidth() * 9 / 16;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height);
        bannerView.setLayoutParams(lp);

        bannerView.setIndicator(new RoundLinesIndicator(mContext));
        bannerView.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The title follows the selected page's item, and an item of any other type leaves
                // the previous title in place.
                Object item = mList.get(position);
                if (item instanceof HomeListInfo) {
                    titleView.setText(((HomeListInfo) item).getTitle());
                } else if (item instanceof SubjectListInfo) {
                    titleView.setText(((SubjectListInfo) item).getCol_name());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //信息区域点击
        infoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No list, or an empty one, has no item to open.
                if (mList == null || mList.isEmpty()) {
                    return;
                }
                // The banner's current item counts its extra looping pages at both ends; it maps to
                // the list index as the banner maps its own pages.
                int pos = bannerView.getCurrentItem();
                pos = BannerUtils.getRealPosition(bannerView.isInfiniteLoop(), pos, mList.size());
                doClickListener(mList.get(pos));
            }
        });
	}

    //页面点击事件
    private void doClickListener(Object object) {
        // Any other item type is ignored.
        if (object instanceof HomeListInfo) {
            HomeListInfo item = (HomeListInfo) object;
            HomeClickUtils.doNavigation(mContext, item);
        } else if (object instanceof SubjectListInfo) {
            SubjectListInfo item = (SubjectListInfo) object;
            JumpUtils.gotoSubjectActivity(mContext, item);
        }
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        // The banner passes the item of the clicked page, so no index mapping is needed here.
        doClickListener(data);
    }

    //生命周期管理
    public void addBannerLifecycleObserver(LifecycleOwner owner) {
        bannerView.addBannerLifecycleObserver(owner);
    }

    //初始化数据
	public void setList(List<?> list){
        // An unchecked cast: the list is treated as plain Objects, and each use checks the type
        // with instanceof. A null list fails at the size check.
        mList = (List<Object>) list;
        //获取标题
        if (mList.size() > 0) {
            Object item = mList.get(0);
            if (item instanceof HomeListInfo) {
                titleView.setText(((HomeListInfo) item).getTitle());
            } else if (item instanceof SubjectListInfo) {
                titleView.setText(((SubjectListInfo) item).getCol_name());
            }
            // This object is the banner's click listener, so page taps reach OnBannerClick.
            bannerView.setAdapter(new HomeBannerAdapter(mList)).setOnBannerListener(this);
            bannerView.start();
        } else {
            // An empty list also replaces the old pages, so none is shown or selected (the loop
            // stops by itself on an empty adapter).
            titleView.setText(null);
            bannerView.setAdapter(new HomeBannerAdapter(mList));
        }
	}
}
