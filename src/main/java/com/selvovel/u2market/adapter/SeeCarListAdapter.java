/*
 * Drives a mixed RecyclerView with car rows, a guess-you-like title, guess-like cars, an
 * empty-list placeholder, a login prompt and a bottom footer. Each SeeCarListDataSet's
 * getRowType() picks the layout and holder in onCreateViewHolder. onBindViewHolder fills only the
 * two car-bearing holders, both through SingleViewHolder.bindData. The operation and login
 * listeners are stored on the adapter. setDataSets replaces the rows and refreshes the view.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.seecarlist.SeeCarListDataSet;
import com.selvovel.u2market.viewholder.SingleViewHolder;

import java.util.ArrayList;

/**
 * Adapter for the see-car list. Each SeeCarListDataSet supplies its own view type through
 * getRowType().
 */
public class SeeCarListAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<SeeCarListDataSet> dataSets;
    /**
     * Held per adapter instance. It is read only when a MySingleViewHolder is
     * created, so holders built before setOperationListener never get it.
     */
    private SingleViewHolder.OnSeeCarListOperation operationListener;
    /**
     * Read at click time inside ToLoginHolder, so setting it after holders exist still takes
     * effect. While it is null, tapping the login text does nothing.
     */
    private OnToLoginListener loginListener;

    public void setOperationListener(SingleViewHolder.OnSeeCarListOperation listener) {
        operationListener = listener;
    }

    public interface OnToLoginListener {
        void onLogin();
    }

    public void setLoginListener(OnToLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Handled view types are 0, 1, 2, 3, 5 and 6. Any other value from getRowType() gets null
        // back.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.item_carlist_big_divider_delete, parent, false);
                MySingleViewHolder singleHolder = new MySingleViewHolder(view, context);
                if (operationListener != null) {
                    singleHolder.getSingleViewHolder().setOnSeeCarOperationListener(operationListener);
                }
                return singleHolder;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.see_car_list_guesslike_title, parent, false);
                return new GuessYouLikeTitleHolder(view);
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_carlist_small_divider, parent, false);
                return new GuessLikeViewHolder(context, view);
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.include_see_car_list_empty, parent, false);
                return new GuessLikeEmptyViewHolder(context, view);
            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.include_see_car_list_login, parent, false);
                return new ToLoginHolder(context, view);
            case 6:
                view = LayoutInflater.from(context).inflate(R.layout.include_see_car_list_bottom, parent, false);
                return new BottomHolder(view);
        }

        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This is the same row object whose getRowType() chose this holder's class, so the
        // instanceof chain below follows the row type.
        SeeCarListDataSet dataSet = dataSets.get(position);
        if (holder instanceof MySingleViewHolder) {
            if (dataSet == null) {
                return;
            }
            SearchViewListData data = dataSet.getCarData();
            SingleViewHolder singleViewHolder = ((MySingleViewHolder) holder).getSingleViewHolder();
            // The car row passes the adapter position to bindData, while the guess-like row passes
            // dataSet.getGuessLikeIndex().
            singleViewHolder.bindData(data, position);
        } else if (holder instanceof GuessYouLikeTitleHolder) {
        } else if (holder instanceof GuessLikeViewHolder) {
            // A guess-like row also needs car data. Without it the holder keeps whatever it showed
            // before.
            if (dataSet == null || dataSet.getCarData() == null) {
                return;
            }
            SearchViewListData data = dataSet.getCarData();
            SingleViewHolder singleViewHolder = ((GuessLikeViewHolder) holder).getSingleViewHolder();
            singleViewHolder.bindData(data, dataSet.getGuessLikeIndex());
        }

    }

    @Override
    public int getItemCount() {
        return dataSets.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every entry must be non-null, because its getRowType() is called without a check.
        return dataSets.get(position).getRowType();
    }

    /**
     * A title row carries no data and is left untouched in onBindViewHolder.
     */
    public class GuessYouLikeTitleHolder extends RecyclerView.ViewHolder {
        public GuessYouLikeTitleHolder(View view) {
            super(view);
        }
    }

    /**
     * Declared as an inner class so its click handler can reach the adapter's current
     * loginListener.
     */
    public class ToLoginHolder extends RecyclerView.ViewHolder {
        public ToLoginHolder(Context context, View view) {
            super(view);
            TextView tvLogin = (TextView) view.findViewById(R.id.tvLogin);
            tvLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loginListener != null) {
                        loginListener.onLogin();
                    }
                }
            });
        }
    }

    /**
     * A footer row that holds only its inflated view.
     */
    public class BottomHolder extends RecyclerView.ViewHolder {
        public BottomHolder(View view) {
            super(view);
        }
    }

    /**
     * A placeholder row for an empty list that holds only its view.
     */
    public static class GuessLikeEmptyViewHolder extends RecyclerView.ViewHolder {
        public GuessLikeEmptyViewHolder(Context context, View view) {
            super(view);
        }
    }

    public static class GuessLikeViewHolder extends RecyclerView.ViewHolder {
        public SingleViewHolder singleViewHolder = null;

        public GuessLikeViewHolder(Context context, View view) {
            super(view);
            // The tag passed to SingleViewHolder differs from the one MySingleViewHolder passes
            // for main-list rows.
            singleViewHolder = new SingleViewHolder(context, view, "SeeCarListFragmentGuessLike");
        }

        public SingleViewHolder getSingleViewHolder() {
            return singleViewHolder;
        }
    }

    /**
     * Public and static so that OrderSeeCarResultAdapter can build the same holder for its rows.
     */
    public static class MySingleViewHolder extends RecyclerView.ViewHolder {
        public MySingleViewHolder(View view, Context ctx) {
            super(view);
            singleViewHolder = new SingleViewHolder(ctx, view, "SeeCarListFragment");
        }

        public SingleViewHolder singleViewHolder = null;

        public SingleViewHolder getSingleViewHolder() {
            return singleViewHolder;
        }

        /**
         * Shows or hides the checkIcon of the wrapped SingleViewHolder.
         */
        public void setVisibility(int visibility) {
            if (singleViewHolder != null) {
                singleViewHolder.checkIcon.setVisibility(visibility);
            }
        }
    }

    public SeeCarListAdapter(Context ctx) {
        this.context = ctx;
        this.dataSets = new ArrayList<>();
    }

    /**
     * A null argument becomes an empty list so getItemCount never sees null. Otherwise the
     * caller's list is kept by reference.
     */
    public void setDataSets(ArrayList<SeeCarListDataSet> dataSets) {
        if (dataSets == null) {
            this.dataSets = new ArrayList<>();
        } else {
            this.dataSets = dataSets;
        }
        notifyDataSetChanged();
    }
}
