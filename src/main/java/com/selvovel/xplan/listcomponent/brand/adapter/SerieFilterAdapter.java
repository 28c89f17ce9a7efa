/*
 * Feeds a pinned-section list of car series, where each bean is either a title row or a content
 * row with a name, a counter and an optional picture. bindView casts each item and hands it to
 * bindItem, which fills one row and decides picture visibility and highlight. The type, enabled
 * and pinned queries read the bean's item type through getSerie. Taps on a content row go to the
 * listener passed to the constructor.
 */
package com.selvovel.xplan.listcomponent.brand.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.supportlib.baseui.widget.PinnedSectionListView;
import com.selvovel.supportlib.image.ImageLoader;
import com.selvovel.supportlib.image.ImageOptions;
import com.selvovel.xplan.commonbeans.car.SerireTPGBean;
import com.selvovel.xplan.listcomponent.R;
import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;

import java.util.ArrayList;

/**
 * 车系FilterAdapter
 *
 */
public class SerieFilterAdapter extends EAdapter implements PinnedSectionListView.PinnedSectionListAdapter{

	private Context hostContext;

	public interface OnItemClickListener {
		void OnItemClick(SerireTPGBean serie);
	}
	private OnItemClickListener itemClickListener ;

	private boolean flag = false;
	@Override
	public Object getItem(int position) {
		return getSerie(position);
	}

	public SerieFilterAdapter(ArrayList<SerireTPGBean> items, Context context,
			int layoutId, OnItemClickListener itemClickListener) {
		super(items, context, layoutId);
		this.hostContext = context;
		this.itemClickListener = itemClickListener;
	}

	/**
	 * Returns true when the list is null, empty, or every bean's head_pic is null; an empty string
	 * still counts as a picture. It scans the whole list, and bindItem calls it for every row, so
	 * each bind costs time proportional to the list size.
	 */
	private boolean hasNoHeadPics() {
		if(items != null){
			for (int i = 0; i < items.size(); i++) {
				if (((SerireTPGBean) items.get(i)).getHead_pic() != null) {
					return false;
				}
			}
        }
		return true;
	}

	@Override
	public void bindView(EViewHolder holder, final Object object, int position,
						 View convertView, ViewGroup parent) {
		bindItem(holder, (SerireTPGBean) object, position, convertView, parent);

	}

	public void bindItem(EViewHolder holder, final SerireTPGBean bean, int position,
			View convertView, ViewGroup parent) {
			
		final ViewGroup titleLayout = holder.findView(R.id.vgItemTitle);
		final ViewGroup itemLayout = holder.findView(R.id.vgItemLayout);
		final TextView pinYinView = holder.findView(R.id.tvPinYin);
		final TextView serieNameView = holder.findView(R.id.tvSerieName);
		final ImageView seriePicView = holder.findView(R.id.ivSeriePic);
		final TextView counterView = holder.findView(R.id.tvSerieCounter);
		final View dividerView = holder.findView(R.id.v1);		
		
		// Both the title's letter view and the content name view show the series name.
		pinYinView.setText(bean.getSeriename());
		serieNameView.setText(bean.getSeriename());
		counterView.setText(bean.getCounter());
		//0. 设置车系图片
		//所有车系都没有图片时隐藏图片
		if(hasNoHeadPics()){
			seriePicView.setVisibility(View.GONE);
		}else {
			// When at least one bean has a picture, every row except "不限车系" loads its picture. The
			// loading drawable serves as both placeholder and failure image.
			if( ! "不限车系".equals(bean.getSeriename())){
				final ImageOptions options = new ImageOptions.Builder(seriePicView, bean.getHead_pic())
						.setPlaceholder(R.drawable.common_car_serier_loading)
						.setFailureImage(R.drawable.common_car_serier_loading)
						.build();
				ImageLoader.getInstance().display(options);
				seriePicView.setVisibility(View.VISIBLE);
			}else {
				//车系是 不限车系 , 隐藏
				seriePicView.setVisibility(View.GONE);
			}
		}
		//1.设置选中效果
		if ("1".equals(bean.getSelectState())) {
			itemLayout.setBackgroundColor(Color.parseColor("#08f85d00"));
		}else {
			itemLayout.setBackgroundColor(hostContext.getResources().getColor(R.color.white));
		}
		
		// Any type other than TYPE_TITLE is drawn as content. Both layouts and the divider are set
		// on every pass because holders are recycled across types.
		if(bean.getItemType() != SerireTPGBean.TYPE_TITLE){
			titleLayout.setVisibility(View.GONE);
			itemLayout.setVisibility(View.VISIBLE);
			dividerView.setVisibility(View.GONE);
			
			
		}else {
			titleLayout.setVisibility(View.VISIBLE);
			itemLayout.setVisibility(View.GONE);
			dividerView.setVisibility(View.VISIBLE);
		}
		
		// The click target is itemLayout, which is GONE on title rows, so only content rows can
		// fire the listener. With a null listener, taps do nothing.
		itemLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(itemClickListener != null){
					itemClickListener.OnItemClick(bean);
				}
			}
		});		
	}

	@Override
    public int getItemViewType(int position) {
	    return getSerie(position).getItemType();
    }

	/**
	 * 返回车系
	 */
	public SerireTPGBean getSerie(int position) {
		return (SerireTPGBean) items.get(position);
	}

	/**
	 * This compares the raw itemType field, whereas getItemViewType uses getItemType(). A type
	 * that is neither TYPE_CONTENT nor TYPE_TITLE is disabled here yet drawn as content.
	 */
	@Override
	public boolean isEnabled(int position) {
		return getSerie(position).itemType == SerireTPGBean.TYPE_CONTENT;
	}

	@Override
    public boolean isItemViewTypePinned(int viewType) {
	    // The title type is 1 here, not 0 as in BrandAdapter.
	    return SerireTPGBean.TYPE_TITLE == viewType;
    }

}
