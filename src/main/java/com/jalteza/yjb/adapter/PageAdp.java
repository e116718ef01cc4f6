/*
 * Supplies recommended-goods cards to a PageGridView through its PagingAdapter contract: getData
 * exposes the backing list and getEmpty returns null. Each card is sized to half the screen width
 * and shows an image, name and formatted price, while a null entry is bound as a hidden card.
 */
package com.jalteza.yjb.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalteza.yjb.R;
import com.jalteza.yjb.bean.RecommendBean;
import com.jalteza.yjb.utils.ImageLoaderUtils;
import com.jalteza.yjb.view.PageGridView;

import java.util.List;

public class PageAdp extends PageGridView.PagingAdapter<PageAdp.PageVH> {

    private Context context;
    private List<RecommendBean.ResultBean> list;

    public PageAdp(Context context, List<RecommendBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public List<RecommendBean.ResultBean> getData() {
        return list;
    }

    @NonNull
    @Override
    public PageVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend, viewGroup, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Half the display width in pixels, independent of the parent's width, so two cards fill
        // one screen width.
        params.width = context.getResources().getDisplayMetrics().widthPixels / 2;
        view.setLayoutParams(params);
        return new PageVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PageVH holder, int i) {
        holder.bingHodler(list.get(i));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RecommendBean.ResultBean getEmpty() {
        // null is the value bingHodler treats as an empty slot, hiding the whole card.
        return null;
    }


    class PageVH extends RecyclerView.ViewHolder {
        ImageView img;
        TextView tv, price;

        public PageVH(@NonNull View itemView) {
            super(itemView);
            img =  itemView.findViewById(R.id.img);
            tv =  itemView.findViewById(R.id.tv);
            price =  itemView.findViewById(R.id.price);
        }

        public void bingHodler(RecommendBean.ResultBean bean) {

            // Visibility is set in both directions because a recycled holder may have been hidden
            // by an earlier null entry.
            if (bean == null) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
            }
            if (bean != null) {
                ImageLoaderUtils.Image(context, bean.goodsheadimg, img);
                tv.setText(bean.goodsname);
                // The price line is the price string resource formatted with goodsnowprice.
                price.setText(context.getString(R.string.price, bean.goodsnowprice));
            }
        }
    }
}
