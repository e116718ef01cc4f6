/*
 * Exercises the message screens against the test server and the JMessage IM client. On MsgAty's
 * system tab, a notice type opens a paged NewsListAty, and opening a notice's detail marks it read
 * and lets it be deleted. The chat tab shows an unread badge per conversation, capped at 99. say
 * seeds conversations before login. list, row and badge find rows by the text they show. news
 * reads a notice straight from the server's database.
 */
package com.jalteza.yjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalteza.yjb.msg.ChatMsgFg;
import com.jalteza.yjb.msg.IMAty;
import com.jalteza.yjb.msg.MsgAty;
import com.jalteza.yjb.msg.NewsDetailsAty;
import com.jalteza.yjb.msg.NewsListAty;
import com.jalteza.yjb.msg.SysMsgFg;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class MessageTest extends AppCase {

    @Test
    public void systemNewsOpenPagedListThenDetailMarksReadAndDeletes() {
        login();
        MsgAty msg = open(MsgAty.class);
        await(() -> text(msg).contains("订单消息"));
        RecyclerView types = list(msg, SysMsgFg.class);
        // The dot marks the system type and stays hidden for the order type.
        assertEquals(View.VISIBLE, row(types, "系统通知").findViewById(R.id.oval).getVisibility());
        assertEquals(View.GONE, row(types, "订单消息").findViewById(R.id.oval).getVisibility());
        click(row(types, "系统通知"));
        Intent list = started(msg);
        assertEquals(NewsListAty.class.getName(), list.getComponent().getClassName());

        // The list is built by hand so that its controller can be paused and resumed later to
        // force a reload.
        ActivityController<NewsListAty> screen = Robolectric.buildActivity(NewsListAty.class, list).setup();
        NewsListAty news = screen.get();
        RecyclerView rv = view(news.getWindow().getDecorView(), R.id.recyclerView);
        // The first page has 20 notices, one load-more brings 22, and a further load-more adds
        // nothing.
        await(() -> rv.getAdapter().getItemCount() == 20);
        assertTrue(text(news).contains("系统通知 1\n"));
        SmartRefreshLayout srl = news.findViewById(R.id.SRL);
        srl.autoLoadMore();
        await(() -> rv.getAdapter().getItemCount() == 22);
        srl.autoLoadMore();
        settle();
        assertEquals(22, rv.getAdapter().getItemCount());

        click(row(rv, "系统通知 1"));
        NewsDetailsAty details = open(NewsDetailsAty.class, started(news));
        assertTrue(text(details).contains("这是第1条系统通知的内容"));
        // Opening the detail sets the notice's status to 1 on the server.
        await(() -> news(1).get("status").getAsInt() == 1);
        click(details.findViewById(R.id.right));
        // The right button deletes the notice and closes the detail, which leaves 27 rows in the
        // news table.
        await(() -> news(1) == null && details.isFinishing());
        assertEquals(27, server.db.getAsJsonArray("news").size());
        // Pausing and resuming reloads from the first page: 20 rows, now without notice 1.
        screen.pause().resume();
        await(() -> rv.getAdapter().getItemCount() == 20 && row(rv, "系统通知 1") == null);
    }

    @Test
    public void chatListShowsUnreadCountsCappedAt99() {
        say("13900000011", PHONE, 3);
        say("13900000012", PHONE, 150);
        // PHONE is the sender here, so this conversation has no unread messages and shows no
        // badge.
        say(PHONE, "13900000013", 2);
        login();
        MsgAty msg = open(MsgAty.class);
        RecyclerView chats = list(msg, ChatMsgFg.class);
        await(() -> row(chats, "13900000013") != null);
        assertEquals("3", badge(chats, "13900000011"));
        // 150 unread messages are shown as 99.
        assertEquals("99", badge(chats, "13900000012"));
        assertNull(badge(chats, "13900000013"));

        click(row(chats, "13900000011"));
        Intent chat = started(msg);
        assertEquals(IMAty.class.getName(), chat.getComponent().getClassName());
        // Opening and closing the chat with 13900000011 clears its unread count.
        Robolectric.buildActivity(IMAty.class, chat).setup().pause().stop().destroy();
        say("13900000012", PHONE, 1);
        // One more message on top of 150 still shows 99.
        await(() -> "99".equals(badge(chats, "13900000012")));
        assertNull(badge(chats, "13900000011"));
    }

    /**
     * Ignores every result. The IM calls are checked only by what they leave behind.
     */
    private static final BasicCallback NONE = new BasicCallback() {
        @Override
        public void gotResult(int code, String desc) {
        }
    };

    /** Sends n texts from one IM user to another, then leaves the receiver logged in. */
    static void say(String from, String to, int n) {
        // Both users are registered with a password equal to their name, so that later logins can
        // reuse it.
        JMessageClient.register(from, from, NONE);
        JMessageClient.register(to, to, NONE);
        JMessageClient.login(from, from, NONE);
        // The messages are created while the sender is logged in and sent after the receiver logs
        // in, which leaves the receiver as the current user.
        Conversation c = Conversation.createSingleConversation(to);
        List<Message> sent = new ArrayList<>();
        for (int i = 0; i < n; i++) sent.add(c.createSendMessage(new TextContent("m" + i)));
        JMessageClient.login(to, to, NONE);
        sent.forEach(JMessageClient::sendMessage);
        settle();
    }

    private static RecyclerView list(MsgAty msg, Class<?> tab) {
        // Returns null when no attached fragment is of the given class.
        for (Fragment f : msg.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f)) return view(f.getView(), R.id.recyclerView);
        return null;
    }

    private static String badge(RecyclerView list, String name) {
        // Returns null when the count view is hidden, and its text otherwise.
        View num = row(list, name).findViewById(R.id.num);
        return num.getVisibility() == View.VISIBLE ? ((TextView) num).getText().toString() : null;
    }

    /** The row of the list that shows the text, or null. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (text(list.getChildAt(i)).contains(text + "\n")) return list.getChildAt(i);
        return null;
    }

    private static JsonObject news(int id) {
        // Returns null once the notice is deleted, which is what the detail test waits for.
        for (JsonElement e : server.db.getAsJsonArray("news"))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }
}
