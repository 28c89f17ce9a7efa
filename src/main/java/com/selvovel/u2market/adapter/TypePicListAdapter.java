/*
 * Shows picture categories as a list with two kinds of rows. Rows with itemType 0 show a
 * PicPackage title, and rows with itemType 1 show that package's pictures in a nested MyGridView
 * backed by PicGridViewAdapter. Both kinds share one layout and switch which child is visible.
 * Tapping a picture sets the host Activity's result to that picture's location under "click_item"
 * and finishes the Activity, so context must be an Activity.
 */
package com.selvovel.u2market.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.bean.SearchViewListPackingData;
import com.selvovel.commonmodules.view.MyGridView;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.PicPackage;

import java.util.ArrayList;

public class TypePicListAdapter extends BaseAdapter {
    private ArrayList<PicPackage> packages;

    private Context context;

    public TypePicListAdapter(Context context, ArrayList<PicPackage> picPackages) {
        this.context = context;
        this.packages = picPackages;
    }

    @Override
    public int getCount() {
        return packages == null ? 0 : packages.size();
    }

    @Override
    public Object getItem(int position) {
        // With no packages it returns an empty PicPackage. An out-of-range position is caught and
        // returns a SearchViewListPackingData instead, so callers cannot rely on the returned
        // type.
        if (packages == null || packages.size() == 0) {
            return new PicPackage();
        }
        try {
            return packages.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return new SearchViewListPackingData();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The two types match itemType values 0 and 1, and ListView only hands back a convertView
        // from a row of the same type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // A failed lookup, such as a null list or a bad position, falls back to type 0, the
            // title row.
            return packages.get(position).itemType;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicPackage picPackage;
        try {
            picPackage = packages.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            // The empty PicPackage lets a title row still be drawn when the lookup fails.
            picPackage = new PicPackage();
        }
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_piclist, parent, false);
            holder = new ViewHolder();
            holder.typeName = ((TextView) convertView.findViewById(R.id.tvPicTypeName));
            holder.picGrid = ((MyGridView) convertView.findViewById(R.id.gvPicList));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An itemType other than 0 or 1 changes neither child's visibility.
        switch (getItemViewType(position)) {
            case 0:
                holder.typeName.setVisibility(View.VISIBLE);
                holder.picGrid.setVisibility(View.GONE);
                holder.typeName.setText(picPackage.getTitle());
                break;
            case 1:
                holder.typeName.setVisibility(View.GONE);
                holder.picGrid.setVisibility(View.VISIBLE);
                bindPicGrid(holder, position);
                break;
        }
        return convertView;
    }

    private void bindPicGrid(ViewHolder holder, int position) {
        // This lookup is not guarded. It runs only for type 1 rows, whose getItemViewType lookup
        // has already succeeded.
        final ArrayList<Pic_list> pic_lists = packages.get(position).getTypePic_lists();

        // A new grid adapter and click listener are created on every bind, replacing those left
        // from the recycled row.
        final PicGridViewAdapter picGridViewAdapter = new PicGridViewAdapter(pic_lists, context,
                R.layout.item_gridview_piclist);
        holder.picGrid.setAdapter(picGridViewAdapter);
        holder.picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Here position is the tapped grid cell's index, which shadows the outer list
                // position.
                intent.putExtra("click_item", pic_lists.get(position).getPicLoaction());
                // The cast requires context to be an Activity. The chosen location reaches
                // whichever screen started this one through setResult, before finish closes it.
                Activity activity = (Activity) context;
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }

    static class ViewHolder {
        private TextView typeName;
        private MyGridView picGrid;
    }

}
