/*
 * Runs a one-to-one chat screen with the user whose name arrives in the "name" extra set by
 * actionAty. getData looks up the single conversation for that name, clears its unread count and
 * titles the page with the target's nickname. It then enters the conversation, copies its messages
 * into the list that IMAdp displays, and scrolls to the bottom. getData runs when the adapter is
 * set up, after a text send completes, after an image is created, and on each MessageEvent; it
 * also refreshes the conversation field that message creation relies on. The input bar swaps the
 * picture button for the send button while the keyboard is up or the text field has focus.
 */
package com.jalteza.yjb.msg;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.gyf.barlibrary.ImmersionBar;
import com.jalteza.mifeng.zsutils.base.BaseAty;
import com.jalteza.mifeng.zsutils.utlis.DataUtil;
import com.jalteza.mifeng.zsutils.utlis.MyScrollview;
import com.jalteza.yjb.R;
import com.jalteza.yjb.adapter.IMAdp;
import com.jalteza.yjb.dialog.PicSelect;
import com.jalteza.yjb.utils.AppKeyBoardMgr;

import java.util.ArrayList;
import java.util.List;

public class IMAty extends BaseAty {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.layoutLL)
    RelativeLayout layoutLL;
    @BindView(R.id.jg_details_recy)
    RecyclerView mRecycler;
    @BindView(R.id.jg_details_edit)
    EditText jgDetailsEdit;
    @BindView(R.id.jg_details_img)
    ImageView jgDetailsImg;
    @BindView(R.id.scrollView)
    MyScrollview scrollView;


    /**
     * Holds the messages IMAdp shows. getData refills it in place, so the adapter keeps rendering
     * the same object.
     */
    private List<Message> list = new ArrayList<>();
    private IMAdp adapter;
    /**
     * When true, getData does a full redraw instead of a single insert. getData sets it back to
     * false at the end of every call.
     */
    private boolean one;
    private String name;
    /**
     * Reassigned on every getData call from getSingleConversation(name). send and the image
     * callback build their outgoing messages from whatever it last held.
     */
    Conversation conversation;

    private PicSelect picSelect;

    /**
     * Passes the peer's user name as the "name" extra, which initView reads back into the name
     * field.
     */
    public static void actionAty(Context context, String name) {
        Intent intent = new Intent(context, IMAty.class);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initData() {
        // Registers the activity so that onEventMainThread reloads the chat on new messages.
        // onDestroy removes this registration.
        JMessageClient.registerEventReceiver(this);
    }

    @Override
    protected void initView() {
        // This is the peer's user name, and getData uses it to fetch the single conversation each
        // time it runs.
        name = getIntent().getStringExtra("name");
        picSelect = new PicSelect();
    }

    @Override
    protected void setListener() {
        // While the keyboard is up, the send button replaces the picture button. When the keyboard
        // hides, the picture button comes back.
        AppKeyBoardMgr.SoftKeyBoardListener.setListener(this, new AppKeyBoardMgr.SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                jgDetailsImg.setVisibility(View.GONE);
                send.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                jgDetailsImg.setVisibility(View.VISIBLE);
                send.setVisibility(View.GONE);
            }
        });
        // Gaining focus also shows the send button, but losing focus does not swap back; only the
        // keyboard-hide callback restores the picture button.
        jgDetailsEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                jgDetailsImg.setVisibility(View.GONE);
                send.setVisibility(View.VISIBLE);
            }
        });
        // Enter on key-down sends the text and consumes the event, so no newline is inserted into
        // the field.
        jgDetailsEdit.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                send();
                return true;
            }
            return false;
        });
        // Only the first picked picture is used, decoded from its compressed path. When the async
        // image creation returns code 0, the image is sent in the current conversation and the
        // chat reloads without waiting for the send to complete.
        picSelect.setPicResult(pics -> ImageContent.createImageContentAsync(BitmapFactory.decodeFile(pics.get(0).getCompressPath()), new ImageContent.CreateImageContentCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, ImageContent imageContent) {
                if (responseCode == 0) {
                    JMessageClient.sendMessage(conversation.createSendMessage(imageContent));
                    getData();
                }
            }
        }));
    }


    @OnClick({R.id.back, R.id.jg_details_img, R.id.send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.jg_details_img:
                picSelect.photo(this);
                break;
            case R.id.send:
                send();
                break;
        }
    }

    private void send() {
        // Input that DataUtil.isNull rejects shows a toast and sends nothing.
        if (DataUtil.isNull(jgDetailsEdit.getText().toString())) {
            tosat("内容不能为空");
            return;
        }
        Message message = conversation.createSendMessage(new TextContent(jgDetailsEdit.getText().toString()));
        // The completion callback reloads the chat whatever the response code, so the list
        // refreshes after both successful and failed sends.
        message.setOnSendCompleteCallback(new BasicCallback() {

            @Override
            public void gotResult(int responseCode, String responseDesc) {

                getData();
            }
        });
        JMessageClient.sendMessage(message);
        // The field is cleared and the keyboard hidden right after the send is queued, before the
        // completion callback fires.
        jgDetailsEdit.setText("");
        AppKeyBoardMgr.hideKeybord(jgDetailsEdit);
    }

    public void onEventMainThread(MessageEvent event) {
        //这里可以接受到别人的回复，进行相应操作
        getData();
    }


    @Override
    protected void setAdapter() {
        // The adapter wraps the list field, so getData's in-place refill is what it renders. The
        // getData call below loads the existing history.
        adapter = new IMAdp(context, list);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mRecycler.setAdapter(adapter);
        getData();
    }

    final void getData() {


        //获取这个会话
        conversation =
                JMessageClient.getSingleConversation(name);
        // If no conversation exists for name, the title and list stay unchanged, but the flag
        // reset at the end still runs.
        if (conversation != null) {
            // Resetting here on every refresh also marks messages that arrive while the screen is
            // open as read. ChatMsgFg's badge reflects this through getUnReadMsgCnt.
            conversation.resetUnreadCount();

            UserInfo targetInfo = (UserInfo) conversation.getTargetInfo();

            setText(title, targetInfo.getNickname());

            //进入会话，聊天的内容会显示在内的会话中
            JMessageClient.enterSingleConversation(targetInfo.getUserName());
            // An empty history skips both the refill and the scroll.
            if (conversation.getAllMessage() != null && conversation.getAllMessage().size() > 0) {
                // Keeping the old count lets the check below tell one appended message from a
                // larger change. For example, 5 shown and 6 now gives notifyItemInserted(5).
                int shown = list.size();
                list.clear();
                list.addAll(conversation.getAllMessage());
                ((SimpleItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
                // Exactly one new message is reported as inserted at the end; anything else (the first
                // load, or an event that added none here) redraws the whole list.
                if (one || list.size() != shown + 1)
                    adapter.notifyDataSetChanged();
                else
                    adapter.notifyItemInserted(conversation.getAllMessage().size() - 1);
                // Posting defers the scroll until after the pending layout pass, so fullScroll
                // reaches the new bottom rather than the old one.
                scrollView.post(runnable);
            }

        }
        one = false;
    }

    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    };

    @Override
    protected void onDestroy() {

        // These calls undo the enterSingleConversation made in getData and the receiver
        // registration made in initData.
        JMessageClient.exitConversation();
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results so PicSelect can deliver chosen pictures to the callback set
        // with setPicResult.
        picSelect.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_imaty;
    }
}
