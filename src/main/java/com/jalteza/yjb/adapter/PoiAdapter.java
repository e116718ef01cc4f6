/*
 * Lists PoiBean places for an AdapterView picker, one row per entry with a title and an address
 * line joined from city name, ad and snippet.
 */
package com.jalteza.yjb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalteza.yjb.R;
import com.jalteza.yjb.bean.PoiBean;

import java.util.List;

public class PoiAdapter extends BaseAdapter {

    Context context;

    List<PoiBean> data;

    public PoiAdapter(Context context, List<PoiBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Every call inflates a new row; ViewHolder.get keeps its lookups in that row's tag.
        View view = View.inflate(context, R.layout.item_select_address, null);
        TextView title = ViewHolder.get(view,R.id.tv_title);
        TextView address = ViewHolder.get(view,R.id.tv_address);
        PoiBean poiBean = data.get(i);
        // Entries flagged as loc show only the title; the address text is still set but hidden.
        if(poiBean.isLoc()){
            address.setVisibility(View.GONE);
        }else{
            address.setVisibility(View.VISIBLE);
        }
        title.setText(poiBean.getTitleName());
        address.setText(poiBean.getCityName()+poiBean.getAd()+poiBean.getSnippet());
        return view;
    }
}
