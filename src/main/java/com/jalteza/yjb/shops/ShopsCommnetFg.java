/*
 * Lists the comments of one object in pages of 10. Each row shows the comment's rating, an image
 * grid, a praise toggle, a reply dialog and a nested reply list loaded 3 at a time. with() stores
 * the object id in the arguments, and initData reads it back, registers for EventBus and creates
 * HttpUtils. The main list reloads from page 1 whenever the fragment is shown again or a retry is
 * requested. It advances one page when a MORE event arrives while the fragment is visible and
 * already has rows. getHttp writes into the shared list that the adapter displays. Reply lists and
 * their page counters are stored on each comment bean, so they survive row rebinds.
 */
package com.jalteza.yjb.shops;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.jalteza.mifeng.zsutils.base.BaseFg;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerAdapter;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerHolder;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.yjb.R;
import com.jalteza.yjb.bean.BusBean;
import com.jalteza.yjb.bean.CommentBean;
import com.jalteza.yjb.callback.SuccessBack;
import com.jalteza.yjb.callback.SuccessErrorBack;
import com.jalteza.yjb.dialog.ReplayDialog;
import com.jalteza.yjb.utils.Constant;
import com.jalteza.yjb.utils.HttpUtils;
import com.jalteza.yjb.utils.ImageLoaderUtils;
import com.jalteza.yjb.view.FullyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.willy.ratingbar.BaseRatingBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopsCommnetFg extends BaseFg {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    HttpUtils utils;
    /**
     * This is a 1-based page number: reloads reset it to 1, load-more raises it, and a failed page
     * lowers it again.
     */
    int page = 1;

    private BaseRecyclerAdapter<CommentBean.ResultBean.DataBean> adapter;
    private List<CommentBean.ResultBean.DataBean> list = new ArrayList<>();
    private int objectId;

    public static ShopsCommnetFg with(int objectId) {
        ShopsCommnetFg fg = new ShopsCommnetFg();
        // Kept in the arguments, so a fragment restored after recreation has it too.
        Bundle args = new Bundle();
        args.putInt("objectId", objectId);
        fg.setArguments(args);
        return fg;
    }

    /**
     * Holds the last onHiddenChanged value; it starts false, so MORE events are handled before the
     * fragment has ever been hidden.
     */
    private boolean isHidden;

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so MORE events reach only live instances.
        EventBus.getDefault().register(this);
        objectId = getArguments().getInt("objectId");
        utils = HttpUtils.with(context);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
        // Showing the fragment resets to page 1, and the page-1 reply then replaces the whole
        // list.
        if (!isHidden) {
            page = 1;
            getHttp();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(BusBean msg) {
        if (msg.msg.equals(Constant.MORE)) {
            // A hidden instance ignores the shared MORE broadcast, so only the visible fragment
            // loads another page.
            if (isHidden) return;
            //上拉加载
            if (list.size() > 0) {
                page++;
                getHttp();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    final void getHttp() {
        // The page asked for; a reply that a reload has overtaken is dropped.
        int asked = page;
        utils.selectComment(objectId, 0, page, 10, new SuccessErrorBack<CommentBean>() {
            @Override
            public void success(CommentBean msg) {
                // If a reload has reset page since this request went out, asked is larger; for
                // example, with asked 3 and page now 1, this reply is ignored.
                if (asked > page) return;
                // A page-1 reply replaces the list instead of appending to it.
                if (page == 1)
                    list.clear();
                // With zero pages, the empty state is shown over a list that was just cleared; the
                // next check then returns, because 0 is less than page.
                if (msg.result.pages == 0) {
                    showType(Empty);
                    adapter.notifyDataSetChanged();
                }
                // A page past the last one adds nothing; for example, page 4 when pages is 3
                // leaves the list as it is.
                if (msg.result.pages < page) return;
                showType(Hide);
                list.addAll(msg.result.data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error() {
                // A failed page is asked for again by the next load-more.
                if (asked == page && page > 1) page--;
                // The error state is shown for any failed page, not only for the first.
                showType(Error);
            }
        });
    }

    /**
     * Fetches the first 3 replies of comment id, with 1 as the second argument like the reply
     * paging below, whereas the main list uses 0. Failures are ignored, so that comment's reply
     * list stays empty.
     */
    final void getComment(int id, SuccessBack<CommentBean> back) {
        utils.selectComment(id, 1, 1, 3, new SuccessErrorBack<CommentBean>() {
            @Override
            public void success(CommentBean msg) {
                back.call(msg);
            }

            @Override
            public void error() {
            }
        });
    }

    @Override
    protected void setOnRetry() {
        // A retry always restarts from page 1.
        page = 1;
        Log.e(TAG, "setOnRetry: ");
        getHttp();
    }

    @Override
    protected void setAdapter() {
        // The adapter holds the list field itself, so clear/addAll in getHttp followed by
        // notifyDataSetChanged updates the rows.
        adapter = new BaseRecyclerAdapter<CommentBean.ResultBean.DataBean>(context, list, R.layout.item_comment) {
            @Override
            public void convert(BaseRecyclerHolder holder, CommentBean.ResultBean.DataBean bean, int i) {
                ImageLoaderUtils.Image(context, bean.userHeadImg, holder.getView(R.id.head));
                holder.setText(R.id.name, bean.userNickName)//昵称
                        .setText(R.id.info, bean.content)//内容
                        .setText(R.id.praise, getString(R.string.praise, bean.ispraise.equals("NO") ? "点赞" : "已点赞", bean.praiseNum))//点赞数
                        .setText(R.id.replay, getString(R.string.replay, bean.replayNum))//回复数
                        .setText(R.id.time, DataUtil.beforeTime(bean.createDate))//时间
                        .setOnClick(R.id.replay, view -> ReplayDialog.init(context).setBack(() -> {
                            page = 1;
                            getHttp();
                        }).show(bean.id))
                        .setOnClick(R.id.praise, view -> utils.commentPraise(bean.id, () -> {
                            // The server call is followed by a local flip rather than a reload;
                            // for example, "NO" with 5 praises becomes "YES" with 6.
                            if (bean.ispraise.equals("NO")) {
                                bean.praiseNum++;
                                bean.ispraise = "YES";
                            } else {
                                bean.praiseNum--;
                                bean.ispraise = "NO";
                            }
                            // This lambda sits inside the adapter, so this call rebinds the outer
                            // comment list.
                            notifyDataSetChanged();
                        }));
                //星级
                BaseRatingBar ratingBar = holder.getView(R.id.ratingBar);
                ratingBar.setRating((float) bean.score);
                //配图
                if (DataUtil.notNull(bean.imgs)) {
                    // Each comma-separated image name becomes a LocalMedia entry whose path is the
                    // base URL plus that name.
                    List<LocalMedia> list = new ArrayList<>();
                    for (String img : bean.imgs.split(",")) {
                        LocalMedia media = new LocalMedia();
                        media.setPath("http://images.example/" + img);
                        media.setPictureType("image/jpg");
                        list.add(media);
                    }
                    BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<LocalMedia>(context, list, R.layout.item_grid_img) {
                        @Override
                        public void convert(BaseRecyclerHolder holder, LocalMedia bean, int i) {
                            ImageLoaderUtils.Image(ShopsCommnetFg.this.context, bean.getPath(), holder.getView(R.id.img));
                        }
                    };
                    // A tap previews the comment's images, starting at the tapped position.
                    adapter.setOnItemClickListener((itemView, itemHolder, position) -> PictureSelector.create(getActivity())
                            .externalPicturePreview(position, list));
                    RecyclerView view = holder.getView(R.id.recyclerView);
                    // The image grid uses 3 columns.
                    view.setLayoutManager(new FullyGridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
                    view.setAdapter(adapter);
                }
                //回复评论
                RecyclerView view = holder.getView(R.id.replay_rc);
                // The reply list and counter live on the comment, so a rebind shows the replies
                // loaded so far; only the first bind of a comment fetches its first 3 replies.
                boolean fresh = bean.replays == null;
                if (fresh) bean.replays = new ArrayList<>();
                List<CommentBean.ResultBean.DataBean> list = bean.replays;
                // This counter lives on the bean, so the "more" taps of one comment keep counting
                // across rebinds.
                AtomicInteger replayPage = bean.replayPage;
                replayAdp = new BaseRecyclerAdapter<CommentBean.ResultBean.DataBean>(context, list, R.layout.item_comment_replay) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, CommentBean.ResultBean.DataBean replay, int i) {
                        holder.setText(R.id.info, ": " + replay.content)
                                .setText(R.id.name, replay.userNickName)
                                .setVisible(R.id.more, list.size() > 2 && i == list.size() - 1 ? View.VISIBLE : View.GONE)
                                .setOnClick(R.id.more, view -> {
                                    // The counter is raised before the request, so the first tap
                                    // asks for page 2, since page 1 came from getComment.
                                    replayPage.getAndIncrement();
                                    utils.selectComment(bean.id, 1, replayPage.get(), 3, new SuccessErrorBack<CommentBean>() {
                                        @Override
                                        public void success(CommentBean msg) {
                                            // Past the last page, only the label changes and the
                                            // counter stays raised; for example, pages 2 with a
                                            // counter of 3.
                                            if (msg.result.pages < replayPage.get()) {
                                                holder.setText(R.id.more, "已经到底");
                                                return;
                                            }
                                            list.addAll(msg.result.data);
                                            replayAdp.notifyDataSetChanged();
                                            // Rebinding the comment row is safe because
                                            // bean.replays is now set, so no fetch repeats.
                                            notifyDataSetChanged();
                                        }

                                        @Override
                                        public void error() {
                                            // The same page is asked for by the next tap.
                                            replayPage.getAndDecrement();
                                        }
                                    });
                                });
                    }
                };
                view.setLayoutManager(new LinearLayoutManager(context));
                view.setAdapter(replayAdp);
                if (fresh)
                    getComment(bean.id, (msg) -> {
                        list.addAll(msg.result.data);
                        view.getAdapter().notifyDataSetChanged();
                    });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The "more" success callback reads this field to refresh the reply rows after new replies are
     * added.
     */
    BaseRecyclerAdapter<CommentBean.ResultBean.DataBean> replayAdp;

    @Override
    protected int setLayoutId() {
        return R.layout.recycler_layout;
    }
}
