/*
 * Lists the user's JMessage conversations in a RecyclerView, with one row per conversation showing
 * the nickname, a capped unread badge and the avatar. initView builds the adapter over the list
 * field, and initData registers the fragment for JMessage events. getList then refills that list
 * on every onResume and on every incoming MessageEvent. Tapping a row opens IMAty for that
 * conversation's target user name, and onDestroy removes the receiver added in initData.
 */
package com.jalteza.yjb.msg;

import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.jalteza.mifeng.zsutils.base.BaseFg;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerAdapter;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerHolder;
import com.jalteza.yjb.R;

import java.util.ArrayList;
import java.util.List;

public class ChatMsgFg extends BaseFg {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<Conversation> list = new ArrayList<>();
    private BaseRecyclerAdapter<Conversation> adapter;

    @Override
    protected void initData() {
        setPageLayout(recyclerView);
        JMessageClient.registerEventReceiver(this);
    }


    /**
     * JMessageClient calls this on the main thread for each MessageEvent once initData has
     * registered the fragment. Any new message rebuilds the whole conversation list, not just the
     * affected row.
     */
    public void onEventMainThread(MessageEvent event) {
        getList();
    }


    @Override
    public void onDestroy() {
        // Without this, the client would keep delivering MessageEvents, and so getList calls, to
        // this fragment after it is destroyed.
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up the unread counts that IMAty resets when the user returns
        // from a chat.
        getList();
    }

    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced. A non-null conversation list shows Hide; null shows Empty.
     */
    private void getList() {
        if (JMessageClient.getConversationList() != null) {
            list.clear();
            list.addAll(JMessageClient.getConversationList());
            adapter.notifyDataSetChanged();
            showType(Hide);
        } else
            showType(Empty);
    }

    @Override
    protected void initView() {
        adapter = new BaseRecyclerAdapter<Conversation>(context, list, R.layout.item_chat_msg) {
            @Override
            public void convert(BaseRecyclerHolder holder, Conversation conversation, int position) {
                UserInfo targetInfo = (UserInfo) conversation.getTargetInfo();
                // The badge text is capped at 99, so 150 unread shows 99. The badge is hidden at 0
                // and shown for any positive count.
                holder.setText(R.id.num, conversation.getUnReadMsgCnt() <= 99 ? conversation.getUnReadMsgCnt() : 99)
                        .setVisible(R.id.num, conversation.getUnReadMsgCnt() > 0 ? View.VISIBLE : View.GONE);

                if (targetInfo != null) {
                    holder.setText(R.id.name, targetInfo.getNickname());
                    // Tagging the row with its conversation lets the later avatar callback check
                    // that the holder has not been rebound to another conversation in the
                    // meantime.
                    holder.itemView.setTag(R.id.head, conversation);
                    targetInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                        @Override
                        public void gotResult(int responseCode, String error, Bitmap avatarBitmap) {
                            // The avatar arrives asynchronously, and only response code 0 sets the
                            // bitmap, on a row still bound to this conversation.
                            if (responseCode == 0 && holder.itemView.getTag(R.id.head) == conversation) {
                                holder.setImageResource(R.id.head, avatarBitmap);
                            }
                        }
                    });
                }

            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        // The position indexes the same list the adapter renders, so it maps to the tapped
        // conversation. The chat screen is keyed by the target's user name.
        adapter.setOnItemClickListener((view, itemView, position) -> {
            UserInfo targetInfo = (UserInfo) list.get(position).getTargetInfo();
            IMAty.actionAty(context,targetInfo.getUserName());
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.chat_msg_fg;
    }
}
