/*
 * Binds chat messages from the JMessage IM SDK into rows of one layout, drawing each as outgoing
 * or incoming. A message counts as outgoing when its sender's user name equals the value saved
 * under "phone" through SpUtils. convert first picks the avatar view and bubble colours for that
 * side, then requests the sender's avatar asynchronously, then shows the text, image or prompt
 * view for the content type. Each branch toggles the same set of views, because a recycled row
 * keeps the visibility its previous message left.
 */
package com.jalteza.yjb.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Message;

import com.bumptech.glide.Glide;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerAdapter;
import com.jalteza.mifeng.zsutils.base.BaseRecyclerHolder;
import com.jalteza.mifeng.zsutils.utlis.BackGroudUtils;
import com.jalteza.yjb.R;
import com.jalteza.yjb.utils.SpUtils;
import com.jalteza.yjb.view.PicView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class IMAdp extends BaseRecyclerAdapter<Message> {

    /**
     * Kept for SpUtils, the background helper, Glide and image taps inside convert.
     */
    private Context context;

    public IMAdp(Context context, List<Message> list) {
        // Every message uses item_jg_details; one row holds both avatar slots and both tail views,
        // and convert hides the pair it does not need.
        super(context, list, R.layout.item_jg_details);
        this.context = context;
    }


    @Override
    public void convert(BaseRecyclerHolder hodler, Message bean, int position) {
        // A message without a sender is skipped entirely, so a recycled row keeps the views and
        // text of whatever it showed before.
        if (bean.getFromUser() != null) {
            CircleImageView head;
            // With no saved phone the default "" is compared, so only a sender with an empty user
            // name would be drawn as outgoing.
            if (bean.getFromUser().getUserName().equals(SpUtils.with(context).get("phone", ""))) {
                head = hodler.getView(R.id.item_jg_details_head1);
                // Outgoing side: avatar in the head1 slot, tc tail, white text; the state text and
                // colour follow haveRead() while the state view itself is set to GONE.
                hodler.setVisible(R.id.item_jg_details_head1, View.VISIBLE)
                        .setVisible(R.id.item_jg_details_head, View.GONE)
                        .setVisible(R.id.item_jg_details_state, View.GONE)
                        .setVisible(R.id.item_jg_details_tc, View.VISIBLE)
                        .setVisible(R.id.item_jg_details_tc1, View.GONE)
                        .setTextColor(R.id.item_jg_details_content, R.color.white)
                        .setTextColor(R.id.item_jg_details_state, bean.haveRead() ? R.color.Blue : R.color.text66)
                        .setText(R.id.item_jg_details_state, bean.haveRead() ? "已读" : "未读");
                BackGroudUtils.setSoild(context, hodler.getView(R.id.item_jg_details_content), R.color.Blue, 10);
            } else {
                // Incoming side: avatar in the other slot, the tc1 tail and black text on a white
                // bubble.
                head = hodler.getView(R.id.item_jg_details_head);
                hodler.setVisible(R.id.item_jg_details_head1, View.GONE)
                        .setVisible(R.id.item_jg_details_head, View.VISIBLE)
                        .setVisible(R.id.item_jg_details_state, View.GONE)
                        .setVisible(R.id.item_jg_details_tc, View.GONE)
                        .setVisible(R.id.item_jg_details_tc1, View.VISIBLE)
                        .setTextColor(R.id.item_jg_details_content, R.color.black);
                BackGroudUtils.setSoild(context, hodler.getView(R.id.item_jg_details_content), R.color.white, 10);
            }
            // The callback writes into the head view chosen above, unless the row has been bound to
            // another message since. When the bitmap is null it only logs, and that view keeps
            // whatever image it had.
            head.setTag(R.id.item_jg_details_head, bean);
            // responseCode and responseMessage are not checked; only whether the bitmap is null
            // decides what happens.
            bean.getFromUser().getAvatarBitmap(new GetAvatarBitmapCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage, Bitmap bitmap) {

                    if (bitmap!=null){
                        if (head.getTag(R.id.item_jg_details_head) == bean)
                            head.setImageBitmap(bitmap);
                    }else {
                        Log.e("极光会话详情-用户头像赋值","bitmap为空!");
                    }
                }
            });
            // For each handled type exactly one of the content, time and image views is left
            // visible.
            switch (bean.getContentType()) {
                case text:
                    // The cast matches the case, since a text message carries TextContent.
                    String content = ((TextContent) bean.getContent()).getText();
                    hodler.setVisible(R.id.item_jg_details_content, View.VISIBLE)
                            .setVisible(R.id.item_jg_details_time, View.GONE)
                            .setVisible(R.id.item_jg_details_img, View.GONE)
                            .setText(R.id.item_jg_details_content, content);
                    break;
                case image: {
                    hodler.setVisible(R.id.item_jg_details_content, View.GONE)
                            .setVisible(R.id.item_jg_details_time, View.GONE)
                            .setVisible(R.id.item_jg_details_img, View.VISIBLE);
                    ImageContent imgContent = ((ImageContent) bean.getContent());
                    // Only the local thumbnail path is used, and a tap opens it rather than a full
                    // image. Without it, the row shows no image and has no click handler.
                    if (imgContent.getLocalThumbnailPath() != null) {
                        // Glide loads from the file path into the image slot; clearing that slot
                        // in the else branch keeps a recycled row from showing an earlier
                        // message's picture.
                        Glide.with(context).load(imgContent.getLocalThumbnailPath()).into((ImageView) hodler.getView(R.id.item_jg_details_img));
                        hodler.setOnClick(R.id.item_jg_details_img, v -> {
                            PicView.actionAty(context,imgContent.getLocalThumbnailPath());
                        });
                    } else {
                        Glide.with(context).clear((View) hodler.getView(R.id.item_jg_details_img));
                        hodler.getView(R.id.item_jg_details_img).setOnClickListener(null);
                    }

                    break;
                }
                case prompt:
                    // Prompt messages have no bubble; their text goes into the time view instead.
                    String promptText = ((PromptContent) bean.getContent()).getPromptText();
                    ((TextView) hodler.getView(R.id.item_jg_details_time)).setText(promptText);
                    hodler.setVisible(R.id.item_jg_details_content, View.GONE)
                            .setVisible(R.id.item_jg_details_time, View.VISIBLE)
                            .setVisible(R.id.item_jg_details_img, View.GONE);
                    break;
            }
        }
    }


}
