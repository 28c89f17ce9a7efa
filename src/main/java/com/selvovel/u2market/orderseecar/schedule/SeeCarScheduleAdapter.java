/*
 * Feeds a RecyclerView with SeeCarSchedulePacking rows of two kinds, chosen by each packing's
 * getType(): type 1 is a salesperson info row and type 2 is a car row. onCreateViewHolder inflates
 * the layout for the type, and onBindViewHolder binds the packing and attaches listeners. Phone
 * taps go to the listener from setOnSeePhoneListener, while schedule taps log an event tagged with
 * origin and open the schedule details screen with request code 5. setPackings and clear change
 * the backing list at once but post their change notifications through a Handler. listType and
 * origin are only read while binding car rows, so their setters should run before data arrives.
 */
package com.selvovel.u2market.orderseecar.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.selvovel.commonmodules.bean.SeeCarSchedulePacking;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.orderseecar.schedule.viewholder.SeeCarPersonInfoViewHolder;
import com.selvovel.u2market.orderseecar.scheduledetails.SeeCarScheduleDetailsActivity;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.u2market.viewholder.SingleViewHolder;

import java.util.ArrayList;

public class SeeCarScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private RotateAnimation rotateAnimation;
    /**
     * Public, and also set through setOnSeePhoneListener; it may be null, so each forward checks
     * it first.
     */
    public SeeCarPersonInfoViewHolder.OnSeePhoneListener onSeePhoneListener;

    /**
     * Created in the constructor and only cleared or refilled afterwards, never replaced.
     */
    private ArrayList<SeeCarSchedulePacking> packings;
    /**
     * Handed to every car row as its page source.
     */
    private String listType;
    /**
     * Passed as the origin flag of the schedule click event.
     */
    private String origin;



    public SeeCarScheduleAdapter(Context context) {
        this.context = context;

        packings = new ArrayList<>();
        // Two full turns (0 to 720 degrees) around the view's center, given by 0.5f relative to
        // itself on both axes, at a constant linear speed.
        rotateAnimation = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1200);// 设置动画持续时间
        rotateAnimation.setRepeatCount(Animation.INFINITE);// 设置重复次数
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }

    public void setListType(String type) {
        this.listType = type;
    }


    public void setPackings(ArrayList<SeeCarSchedulePacking> list) {
        // A null or empty list is ignored, so the rows already shown stay; use clear to empty the
        // adapter.
        if (list == null || list.size() == 0) {
            return;
        }
        // The list is emptied and notified first, then refilled, and the second full refresh is
        // posted so it runs on a later pass of the calling thread's looper.
        packings.clear();
        notifyDataSetChanged();
        packings.addAll(list);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });

    }

    /**
     * 移除
     */
    public void clear() {
        if (packings != null) {
            try {
                // The size is captured before clearing because the removal notice needs the old
                // count; with 4 rows, the posted call reports positions 0 to 3 as removed.
                int size = packings.size();
                packings.clear();
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemRangeRemoved(0, size);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public int getItemCount() {
        return packings == null ? 0 : packings.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id does not follow an item whose position changes.
        return position;
    }

    public int getHolderPosition(RecyclerView.ViewHolder holder) {

        // This is the position from the last layout pass, which can differ from the adapter
        // position while updates are pending.
        return holder.getLayoutPosition();
    }

    /**
     * Holder for type-1 rows, delegating binding and the phone listener to a
     * SeeCarPersonInfoViewHolder.
     */
    public static class SeeCarPersonViewHolder extends RecyclerView.ViewHolder {

        SeeCarPersonInfoViewHolder personInfoHolder = null;

        public SeeCarPersonViewHolder(View view, Context context) {
            super(view);
            personInfoHolder = new SeeCarPersonInfoViewHolder(context, view);

        }

        public SeeCarPersonInfoViewHolder getPersonInfoHolder() {
            return personInfoHolder;
        }
    }

    /**
     * Holder for type-2 rows, wrapping a SingleViewHolder created with the source tag
     * "SeeCarScheduleFragment".
     */
    public static class MySingleViewHolder extends RecyclerView.ViewHolder {
        public SingleViewHolder singleHolder = null;


        public MySingleViewHolder(View view, Context context) {
            super(view);
            singleHolder = new SingleViewHolder(context, view, "SeeCarScheduleFragment");
        }

        public SingleViewHolder getSingleHolder() {
            return singleHolder;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 1 and 2 are built; any other view type returns null.
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            //个人信息
            case 1: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_seecar_personinfo, parent, false);
                holder = new SeeCarPersonViewHolder(view, context);
                break;
            }
            //车辆信息
            case 2: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_carlist_small_divider, parent, false);
                holder = new MySingleViewHolder(view, context);
                break;
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The packing is found by layout position, while the view type below uses the bind
        // position; if the lookup throws, an empty SeeCarSchedulePacking is bound instead.
        int layoutPosition = getHolderPosition(holder);
        SeeCarSchedulePacking packing;
        try {
            packing = packings.get(layoutPosition);
        } catch (Exception e) {
            e.printStackTrace();
            packing = new SeeCarSchedulePacking();
        }
        switch (getItemViewType(position)) {
            case 1: {
                SeeCarPersonViewHolder materialHolder = (SeeCarPersonViewHolder) holder;
                // The listener is set again on every bind, so a recycled holder always forwards to
                // the adapter's current onSeePhoneListener.
                materialHolder.getPersonInfoHolder().bind(packing, position);
                materialHolder.getPersonInfoHolder().setPhoneListener(new SeeCarPersonInfoViewHolder.OnSeePhoneListener() {
                    @Override
                    public void onSeePhone(String number) {
                        if (onSeePhoneListener != null) {
                            onSeePhoneListener.onSeePhone(number);
                        }
                    }
                });

                break;
            }
            case 2: {

                MySingleViewHolder singleHolder = (MySingleViewHolder) holder;

                // A car row gets listType as its page source, the packing's car and the
                // salesperson's ended flag; getCarSaler() must be non-null for type-2 packings.
                singleHolder.getSingleHolder().setPageSource(listType);
                singleHolder.getSingleHolder().bindData(packing.getCarInfo(), position);
                singleHolder.getSingleHolder().setScheduleEnded(packing.getCarSaler().getIs_ended());
                singleHolder.getSingleHolder().setOnGotoScheduleListener(new SingleViewHolder.onClickGotoSeeCarScheudle() {
                    @Override
                    public void onGotoSeeCarSchedule(SearchViewListData carInfo, String is_ended) {

                        // For rank 3, car id 42 and status "1", the event name is
                        // "click_see_schedule#rank=3/carid=42/status=1".
                        SSEventUtils.sendEventWithFlag("c", "click_see_schedule" + "#rank=" + carInfo.getPosition() + "/carid=" + carInfo.getCarid() + "/status=" + is_ended, origin,false);

                        // The cast requires context to be an Activity; request code 5 is the code
                        // the schedule fragment's onActivityResult checks before reloading.
                        Intent intent = new Intent(context, SeeCarScheduleDetailsActivity.class);
                        intent.putExtra("origin", "SeeCarScheduleFragment");
                        intent.putExtra("carinfo", carInfo);
                        intent.putExtra("is_ended", is_ended);
                        ((Activity) context).startActivityForResult(intent, 5);
                    }
                });


                break;
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The type is read from the packing itself, so packings must hold an entry at every
        // position RecyclerView asks about.
        return packings.get(position).getType();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // This only applies under a staggered grid, where the holder whose layout position is 0 spans every
        // column.
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            //设置粘性
            if (holder.getLayoutPosition() == 0) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    /*设置打电话接口*/
    public void setOnSeePhoneListener(SeeCarPersonInfoViewHolder.OnSeePhoneListener onSeePhoneListener) {
        this.onSeePhoneListener = onSeePhoneListener;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}
