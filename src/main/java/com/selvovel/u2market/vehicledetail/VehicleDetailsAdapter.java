/*
 * Feeds a RecyclerView that shows the vehicle detail page as a flat list of DetailsPageDataSet
 * rows, where each row's getIndex() value is its view type. onCreateViewHolder maps each view type
 * to a layout and a holder. Most holders get the shared click listener directly, while dealer,
 * history and flaw-report callbacks are wrapped so they reach whichever listener is set at click
 * time. onBindViewHolder picks a branch by holder class and feeds each holder its row's car
 * detail, pictures or search data. Tapping a type-14 category title folds or unfolds its child
 * rows in place, keeps the removed rows in a map keyed by picture type, and asks a hosting
 * VehicleDetailsActivity to shift its recommend tab position by the same count.
 */
package com.selvovel.u2market.vehicledetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrino.usedcar.videoplaylib.AttachNormalWindow;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.u2market.viewholder.ConfigurationHighlightViewHolder;
import com.selvovel.u2market.viewholder.DetailPicClassTitleViewHolder;
import com.selvovel.u2market.viewholder.DetailPicsTitleViewHolder;
import com.selvovel.u2market.viewholder.FactoryWarrantReportViewHolder;
import com.selvovel.u2market.viewholder.MaintenanceReportFlawViewHolder;
import com.selvovel.u2market.viewholder.MaintenanceReportViewHolder;
import com.selvovel.u2market.viewholder.MerchantWarrantReportViewHolder;
import com.selvovel.u2market.viewholder.MyNewCarDirectHireItemListViewHolder;
import com.selvovel.u2market.viewholder.PersonalDetailViewHolder;
import com.selvovel.u2market.viewholder.UxinAuthenViewHolder;
import com.selvovel.u2market.viewholder.VehicleArchiveViewHolder;
import com.selvovel.u2market.viewholder.VehicleDetailCarConductViewHolder;
import com.selvovel.u2market.viewholder.VehicleDetailCarJinrongBannerViewHolder;
import com.selvovel.u2market.viewholder.VehicleDetailDealerInfoViewHolder;
import com.selvovel.u2market.viewholder.VehicleDetailPriceViewHolder;
import com.selvovel.u2market.viewholder.VehicleHistory2ViewHolder;
import com.selvovel.u2market.viewholder.VehicleHistoryViewHolder;
import com.selvovel.u2market.viewholder.VehiclePicViewHolder;
import com.selvovel.u2market.viewholder.VehiclePurchaseAssistantViewHolder;
import com.selvovel.u2market.viewholder.VehicleRecommendItemHolder;
import com.selvovel.u2market.viewholder.VehicleRecommendTitleHolder;
import com.selvovel.u2market.viewholder.VehicleSourceStatusViewHolder;
import com.selvovel.u2market.viewholder.VehicleTopPicViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VehicleDetailsAdapter extends RecyclerView.Adapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Rows in display order. getItemCount and getItemViewType read this list directly, folding
	 * edits it in place, and getData hands out this same instance.
	 */
	private List<DetailsPageDataSet> dataList;
	private View.OnClickListener clickListener;
	private VehicleDetailDealerInfoViewHolder.DetailDealerInfoClickInterface dealerInfoClickListener;
	private VehiclePicViewHolder.VehiclePicOnClick vehiclePicClickListener;
	/**
	 * Key is a picture type; value is the child rows removed by the last collapse of that type,
	 * read back by expandCategory.
	 */
	private Map<String, List<DetailsPageDataSet>> collapsedPics; // 保存已折叠的图片
	private VehicleHistoryViewHolder.OnClickListener historyClickListener; // 车辆历史点击事件
	private VehicleSourceStatusViewHolder.OnVehicleReserve reserveListener; // 车辆预约回调
	/**
	 * Passed to every recommend item holder on bind, unlike the per-row car detail the other
	 * holders receive.
	 */
	private CarDetailView carDetail;
	private AttachNormalWindow normalWindow;
	/**
	 * Set by the first bind of a direct hire row, so the exposure event goes out once per data
	 * set; setData clears it.
	 */
	private boolean exposed = false;
	private MaintenanceReportFlawViewHolder.OnFlawClickListener flawClickListener;
	private MaintenanceReportFlawViewHolder.onClickToReportListener reportClickListener;

	/**
	 * The context does two jobs: it builds the inflater, and at fold time it decides whether the
	 * recommend tab position is shifted.
	 */
	public VehicleDetailsAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		dataList = new ArrayList<DetailsPageDataSet>();
		collapsedPics = new HashMap<String, List<DetailsPageDataSet>>();
	}

	public void setCarDetail(CarDetailView carDetail) {
		this.carDetail = carDetail;
	}

	/**
	 * Holders receive this value when they are created. A listener set later only reaches holders
	 * created afterwards.
	 */
	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Holders never hold this value. They call the wrapper built in onCreateViewHolder, which
	 * reads the field on each click, so setting it later still affects existing holders.
	 */
	public void setDealerInfoClickListener(VehicleDetailDealerInfoViewHolder.DetailDealerInfoClickInterface dealerInfoClickListener) {
		this.dealerInfoClickListener = dealerInfoClickListener;
	}

	/**
	 * Handed directly to picture holders at creation, so it must be set before type-15 rows are
	 * created.
	 */
	public void setVehiclePicClickListener(VehiclePicViewHolder.VehiclePicOnClick vehiclePicClickListener) {
		this.vehiclePicClickListener = vehiclePicClickListener;
	}

	/**
	 * Passed by value to flaw report holders when they are created, unlike reportClickListener,
	 * which is read at click time.
	 */
	public void setFlawClickListener(MaintenanceReportFlawViewHolder.OnFlawClickListener flawClickListener){
		this.flawClickListener=flawClickListener;
	}

	public void setReportClickListener(MaintenanceReportFlawViewHolder.onClickToReportListener reportClickListener) {
		this.reportClickListener = reportClickListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// viewType is the row's getIndex() value. Types 14 and 15 are the picture category title
		// and child rows that folding removes and reinserts.
		switch (viewType) {
			case 0:
				View view = inflater.inflate(R.layout.include_activity_detail_top_viewpager, viewGroup, false);
				return new VehicleTopPicViewHolder(view, clickListener);
			case 1:
				//  价格信息栏
				view = inflater.inflate(R.layout.include_activity_detail_first_description, viewGroup, false);
				return new VehicleDetailPriceViewHolder(view, clickListener);
			case 2:
				//  车源状态
				view = inflater.inflate(R.layout.include_activity_detail_uxin_hint, viewGroup, false);
				VehicleSourceStatusViewHolder holder = new VehicleSourceStatusViewHolder(view, clickListener);
				holder.setReserveListener(new VehicleSourceStatusViewHolder.OnVehicleReserve() {
				});
				return holder;
			case 4:
				//  优信档案
				view = inflater.inflate(R.layout.include_activity_detail_car_archive, viewGroup, false);
				return new VehicleArchiveViewHolder(view, clickListener);
			case 5:
				//  配置亮点
				view = inflater.inflate(R.layout.include_activity_detail_bright_spot, viewGroup, false);
				return new ConfigurationHighlightViewHolder(view, clickListener);
			case 6:
				//  原厂质保报告
				view = inflater.inflate(R.layout.include_activity_detail_factory_warrant_report, viewGroup, false);
				return new FactoryWarrantReportViewHolder(view, clickListener);
			case 7:
				//  优信检测报告
				view = inflater.inflate(R.layout.include_activity_detail_maintenance_report, viewGroup, false);
				return new MaintenanceReportViewHolder(view, clickListener);
			case 8:
				//  优信认证报告
				view = inflater.inflate(R.layout.include_activity_details_uxin_authen, viewGroup, false);
				return new UxinAuthenViewHolder(context, view, clickListener);
			case 9:
				//  优信购买助手
				view = inflater.inflate(R.layout.include_activity_detail_purchase_assistant, viewGroup, false);
				return new VehiclePurchaseAssistantViewHolder(view, clickListener);
			case 10:
				//  商家质保报告
				view = inflater.inflate(R.layout.include_activity_detail_merchant_warrant_report, viewGroup, false);
				return new MerchantWarrantReportViewHolder(view);
			case 11:
				//  车商信息
				view = inflater.inflate(R.layout.include_activity_detail_shop_info, viewGroup, false);
				// Each click checks dealerInfoClickListener first, so a click made while no
				// listener is set does nothing.
				return new VehicleDetailDealerInfoViewHolder(view, new VehicleDetailDealerInfoViewHolder.DetailDealerInfoClickInterface() {
					@Override
					public void onStoresClick(String carid) {
						if (dealerInfoClickListener != null) {
							dealerInfoClickListener.onStoresClick(carid);
						}
					}

					@Override
					public void onEvaluationClick(String carid) {
						if (dealerInfoClickListener != null) {
							dealerInfoClickListener.onEvaluationClick(carid);
						}
					}
				});
			case 12:
				//  商家(个人)信息
				view = inflater.inflate(R.layout.include_activity_detail_personal_info, viewGroup, false);
				return new PersonalDetailViewHolder(view, clickListener);
			case 13:
				//  车辆图片标题
				view = inflater.inflate(R.layout.include_activity_detail_car_pics_title, viewGroup, false);
				return new DetailPicsTitleViewHolder(view);
			case 14:
				//  车辆图片分类标题
				view = inflater.inflate(R.layout.item_exlistview_parent, viewGroup, false);
				return new DetailPicClassTitleViewHolder(view);
			case 15:
				//  车辆图片分类详情
				view = inflater.inflate(R.layout.item_exlistview_child, viewGroup, false);
				return new VehiclePicViewHolder(context, view, vehiclePicClickListener);
			case 16:
				//  推荐列表标题
				view = inflater.inflate(R.layout.activity_vehicle_detail_recommend_title, viewGroup, false);
				return new VehicleRecommendTitleHolder(view);
			case 17:
				//  推荐车源
				view = inflater.inflate(R.layout.item_carlist_small_divider, viewGroup, false);
				return new VehicleRecommendItemHolder(view);
			case 19:
				//  车辆历史
				view = inflater.inflate(R.layout.item_vehicle_history, viewGroup, false);
				VehicleHistoryViewHolder historyHolder = new VehicleHistoryViewHolder(view, clickListener);
				// Forwards row titles to historyClickListener, which is read on each click, so it
				// can be set or replaced after the holder exists.
				historyHolder.setClickListener(new VehicleHistoryViewHolder.OnClickListener() {
					@Override
					public void onItemClick(String rowTitle) {
						if (historyClickListener != null) {
							historyClickListener.onItemClick(rowTitle);
						}
					}
				});
				return historyHolder;
			case 20: {
				//瑕疵报告
				view = inflater.inflate(R.layout.include_activity_detail_maintenance_flawreport, viewGroup, false);
				// flawClickListener is captured here at creation. Report clicks go through the
				// wrapper below, which looks up reportClickListener at click time.
				final MaintenanceReportFlawViewHolder flawReportHolder = new MaintenanceReportFlawViewHolder(view, clickListener, flawClickListener);
				flawReportHolder.setReportListener(new MaintenanceReportFlawViewHolder.onClickToReportListener() {
					@Override
					public void onReportClick(int tab, int bodyType, int lacquerType) {
						if (reportClickListener != null) {
							reportClickListener.onReportClick(tab, bodyType, lacquerType);
						}
					}
				});
				return flawReportHolder;
			}

			case 21: {
				//车辆历史
				view = inflater.inflate(R.layout.item_vehicle_history2, viewGroup, false);
				VehicleHistory2ViewHolder history2Holder = new VehicleHistory2ViewHolder(view, clickListener);
				// Both history layouts, types 19 and 21, forward row clicks to the same
				// historyClickListener.
				history2Holder.setItemClickListener(new VehicleHistory2ViewHolder.OnClickListener() {
					@Override
					public void onItemClick(String rowTitle) {
						if (historyClickListener != null) {
							historyClickListener.onItemClick(rowTitle);
						}
					}
				});
				return history2Holder;
			}
			case 22:
				//代客申报
				view = inflater.inflate(R.layout.include_activity_detail_car_conduct, viewGroup, false);
				return new VehicleDetailCarConductViewHolder(view);
			case 23:
				//金融banner
				view = inflater.inflate(R.layout.include_activity_detail_car_jinrong_banner, viewGroup, false);
				return new VehicleDetailCarJinrongBannerViewHolder(view, clickListener);
			case 24:
				// Direct hire rows; their first bind after setData also sends an exposure event.
				view = inflater.inflate(R.layout.item_carlist_direct_hire, viewGroup, false);
				return new MyNewCarDirectHireItemListViewHolder(view, context);
		}


		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// Branches test the holder's class rather than the view type, and each branch reads its
		// data from dataList.get(position) for the row being bound.
		if (viewHolder instanceof VehicleTopPicViewHolder) {
			((VehicleTopPicViewHolder) viewHolder).bind(context, dataList.get(position).getCarDetail(),
					dataList.get(position).getPicListTitle(), dataList.get(position).getCarImageUrl(), null, dataList.get(position).getTopPicPosition());
		} else if (viewHolder instanceof VehicleDetailPriceViewHolder) {
			((VehicleDetailPriceViewHolder) viewHolder).bind(context, dataList.get(position).getCarDetail());
		} else if (viewHolder instanceof VehicleDetailCarConductViewHolder) {//代客申报
			((VehicleDetailCarConductViewHolder) viewHolder).bind(dataList.get(position).getCarDetail());
		} else if (viewHolder instanceof VehicleDetailCarJinrongBannerViewHolder) {//金融banner
			((VehicleDetailCarJinrongBannerViewHolder) viewHolder).bind(dataList.get(position).getCarDetail());
		} else if (viewHolder instanceof VehicleSourceStatusViewHolder) {
			((VehicleSourceStatusViewHolder) viewHolder).bindStatus(context, dataList.get(position).getCarDetail());
		} else if (viewHolder instanceof VehicleArchiveViewHolder) {
			((VehicleArchiveViewHolder) viewHolder).bind(context, dataList.get(position).getCarDetail());
		} else if (viewHolder instanceof ConfigurationHighlightViewHolder) {
			((ConfigurationHighlightViewHolder) viewHolder).setCarId(dataList.get(position).getCarId());
			((ConfigurationHighlightViewHolder) viewHolder).bind(context, dataList.get(position).getCarDetail().getCustom_configs());
		} else if (viewHolder instanceof FactoryWarrantReportViewHolder) {
			((FactoryWarrantReportViewHolder) viewHolder).bind(context, dataList.get(position).getCarDetail());
		} else if (viewHolder instanceof MaintenanceReportViewHolder) {
			((MaintenanceReportViewHolder) viewHolder).setVideoWindow(normalWindow);
			((MaintenanceReportViewHolder) viewHolder).bindData(context, dataList.get(position).getCarDetail(), dataList.get(position).getCarId(), dataList.get(position).getCarImageUrl());
		} else if (viewHolder instanceof MaintenanceReportFlawViewHolder) {
			((MaintenanceReportFlawViewHolder) viewHolder).bindData(context, dataList.get(position).getCarDetail().getReport_data() != null ? dataList.get(position).getCarDetail().getReport_data().getKey_flaws() : null,
					dataList.get(position).getCarDetail().getCarid(),
					dataList.get(position).getCarDetail().getReport_data() != null ? dataList.get(position).getCarDetail().getReport_data().getReport_desc() : "", 1, "");
		} else if (viewHolder instanceof UxinAuthenViewHolder) {
			((UxinAuthenViewHolder) viewHolder).bind(dataList.get(position).getCarDetail());
		} else if (viewHolder instanceof MerchantWarrantReportViewHolder) {
			((MerchantWarrantReportViewHolder) viewHolder).bindData(context, dataList.get(position).getCarDetail().getQuality_auth());
		} else if (viewHolder instanceof VehicleDetailDealerInfoViewHolder) {
			((VehicleDetailDealerInfoViewHolder) viewHolder).bind(context, dataList.get(position).getCarDetail());
		} else if (viewHolder instanceof PersonalDetailViewHolder) {
			((PersonalDetailViewHolder) viewHolder).bindData(context, dataList.get(position).getCarDetail());
		} else if (viewHolder instanceof DetailPicClassTitleViewHolder) {
			((DetailPicClassTitleViewHolder) viewHolder).bind(dataList.get(position).getVehicleClasses());
			((DetailPicClassTitleViewHolder) viewHolder).setClickListener(new DetailPicClassTitleViewHolder.DetailPicClassTitleClickListener() {
				// A new listener is attached on every bind, so it acts on the VehicleClasses
				// object passed to the most recent bind of this holder.
				@Override
				public void onClassClick(VehicleClasses vehicleClasses) {
					// folded 0 means expanded, so a tap collapses; collapse sets it to 1 and
					// expand sets it back to 0.
					if (vehicleClasses.getFolded() == 0) {
						collapseCategory(vehicleClasses);
					} else {
						expandCategory(vehicleClasses);
					}
				}
			});
		} else if (viewHolder instanceof VehiclePicViewHolder) {
			((VehiclePicViewHolder) viewHolder).bind(dataList.get(position).getPicList());
		} else if (viewHolder instanceof VehicleRecommendItemHolder) {
			((VehicleRecommendItemHolder) viewHolder).bind(context, dataList.get(position).getSearchData(), dataList.get(position).getViewType(), carDetail);
		} else if (viewHolder instanceof VehiclePurchaseAssistantViewHolder) {
			((VehiclePurchaseAssistantViewHolder) viewHolder).bind(context, dataList.get(position).getCarDetail());
		} else if (viewHolder instanceof VehicleHistoryViewHolder) {
			((VehicleHistoryViewHolder) viewHolder).bind(context, dataList.get(position).getCarDetail());
		} else if (viewHolder instanceof VehicleHistory2ViewHolder) {
			((VehicleHistory2ViewHolder) viewHolder).bind(context, dataList.get(position).getCarDetail(),
					dataList.get(position).getCarDetail().getCarid(), dataList.get(position).getCarImageUrl());
		} else if (viewHolder instanceof MyNewCarDirectHireItemListViewHolder) {
			// Only the first direct hire row bound after setData sends the event, using that row's
			// series id. Later binds and scrolls skip it until setData resets exposed.
			SearchViewListData listData = dataList.get(position).getSearchData();
			if (!exposed) {
				exposed = true;
				SSEventUtils.sendEventFull("e", "", "newcar_detail_expo", "s#" + listData.getSeriesid(), "u2_4", false);
			}
			((MyNewCarDirectHireItemListViewHolder) viewHolder).getNewCarViewHolder().setPageFrom("vehicleDetails");
			((MyNewCarDirectHireItemListViewHolder) viewHolder).getNewCarViewHolder().bindData(dataList.get(position).getSearchData(), position);
		} else if (viewHolder instanceof VehicleRecommendTitleHolder) {
			((VehicleRecommendTitleHolder) viewHolder).adjustTopMargin(dataList.get(position).getCarDetail());
		}
	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Each row chooses its own layout through getIndex(), and onCreateViewHolder turns that
		// number into a holder.
		return dataList.get(position).getIndex();
	}

	/**
	 * Copies the given elements into the adapter's own list, so later changes to the caller's list
	 * do not change the rows. Saved collapsed rows in collapsedPics are not cleared here.
	 */
	public void setData(List<DetailsPageDataSet> list) {
		exposed = false;
		dataList.clear();
		dataList.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Returns the live list, not a copy. Edits to it show up only after a notify call.
	 */
	public List<DetailsPageDataSet> getData() {
		return dataList;
	}

	/**
	 * 收起某个图片分类
	 **/
	private void collapseCategory(VehicleClasses clss) {
		// Categories are matched by picture type, so two type-14 rows with the same type resolve to
		// the first one.
		String picType = clss.getPicType();
		// Receives the removed rows in their on-screen order, so expandCategory can restore them
		// in the same order.
		List<DetailsPageDataSet> collapseChild = new ArrayList<>();
		// getPicCount() is the number of child rows that follow this title.
		int childCount = clss.getPicCount();
		int groupIndex = 0;
		for (int i = 0; i < dataList.size(); i++) {
			if (dataList.get(i).getIndex() == 14) {
				if (picType.equals(dataList.get(i).getVehicleClasses().getPicType())) {
					groupIndex = i;
					break;
				}
			}
		}
		// Removing at the same slot each time shifts the next child into it. Example: title at 5
		// with childCount 3 removes the rows at 6, 7 and 8. At least childCount rows must follow the title,
		// or remove throws IndexOutOfBoundsException.
		for (int i = 1; i <= childCount; i++) {
			collapseChild.add(dataList.get(groupIndex + 1));
			dataList.remove(groupIndex + 1);
		}
		// The recommend tab's row position is shifted only when the adapter runs inside
		// VehicleDetailsActivity.
		if (context instanceof VehicleDetailsActivity) {
			((VehicleDetailsActivity) context).shiftRecommendTabPosition(-childCount);
		}
		clss.setFolded(1);
		// Overwrites any rows saved by an earlier collapse of the same picture type.
		collapsedPics.put(picType, collapseChild);
		// Uses a full refresh rather than a range removal, so every row rebinds, including the
		// tapped title row.
		notifyDataSetChanged();
	}

	/**
	 * 展开某个图片分类
	 **/
	private void expandCategory(VehicleClasses clss) {
		String picType = clss.getPicType();
		// Needs an earlier collapse under the same picture type. The entry is kept after expanding
		// and is overwritten on the next collapse.
		List<DetailsPageDataSet> expandChild = collapsedPics.get(picType);
		int groupIndex = 0;
		for (int i = 0; i < dataList.size(); i++) {
			if (dataList.get(i).getIndex() == 14) {
				if (picType.equals(dataList.get(i).getVehicleClasses().getPicType())) {
					groupIndex = i;
					break;
				}
			}
		}
		// Inserts at groupIndex + 1, + 2 and so on, in saved order. Example: a title at 5 with
		// three saved rows puts them back at 6, 7 and 8, as they were before the collapse.
		for (int i = 1; i <= expandChild.size(); i++) {
			dataList.add(groupIndex + i, expandChild.get(i - 1));
		}
		// Adds back exactly the number of rows inserted, which balances the -childCount applied on
		// collapse.
		if (context instanceof VehicleDetailsActivity) {
			((VehicleDetailsActivity) context).shiftRecommendTabPosition(expandChild.size());
		}
		// Resetting the flag to 0 makes the next tap on this title collapse it again.
		clss.setFolded(0);
		notifyDataSetChanged();
	}

	/**
	 * 更新顶部图库的当前图片位置
	 **/
	public void updateTopPicPosition(int position) {
		// An empty list does nothing. Otherwise row 0 is refreshed even when it is not a top
		// picture row, but its position changes only when it is.
		if (dataList.size() > 0) {
			DetailsPageDataSet dataSet = dataList.get(0);
			if (dataSet.getIndex() == 0) {
				dataSet.setTopPicPosition(position);
			}
			// Rebinding row 0 makes the top picture holder read getTopPicPosition again and
			// receive the updated value.
			notifyItemChanged(0);
		}
	}

	/**
	 * Both history holder wrappers read this field on each click, so it can change at any time.
	 */
	public void setHistoryClickListener(VehicleHistoryViewHolder.OnClickListener historyClickListener) {
		this.historyClickListener = historyClickListener;
	}

	public void setReserveListener(VehicleSourceStatusViewHolder.OnVehicleReserve reserveListener) {
		this.reserveListener = reserveListener;
	}

	/**
	 * The window is handed to the maintenance report holder on its next bind. Set it before that
	 * row binds, or rebind the row afterwards.
	 */
	public void setNormalWindow(AttachNormalWindow normalWindow) {
		this.normalWindow = normalWindow;
	}

}
