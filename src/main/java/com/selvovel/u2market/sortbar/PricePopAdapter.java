/*
 * Supplies the price filter grid with one text cell per label and marks at most one cell as
 * selected. PriceFilterPopWindow drives the selection through clearSelection and
 * setSelectedPosition, and each call redraws the grid. getView then chooses the checked or default
 * background for each position.
 */
package com.selvovel.u2market.sortbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.u2market.R;

import java.util.List;

public class PricePopAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private List<String> items;
    private Context context;

    /**
     * -1 means no cell is selected; any position outside the list has the same effect.
     */
    private int selectedPosition = -1;

    public PricePopAdapter(Context context, List<String> items)
    {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int position)
    {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void clearSelection(){
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // A null list shows an empty grid.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getItemText(position);
    }

    public String getItemText(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        // A new cell stores its TextView in a tag, so recycled cells can skip findViewById.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_gridview_price_view, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tvPriceFilterItem);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String item = items.get(position);
        // Cells are recycled, so the background is set on every bind; otherwise a reused cell
        // could keep another position's highlight.
        if(position == selectedPosition){
            viewHolder.textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_category_radiobutton_checked));
        }else{
            viewHolder.textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_category_radiobutton_default));
        }
        viewHolder.textView.setText(item);
        return convertView;
    }

    private final class ViewHolder
    {
        TextView textView;
    }

}
