// Stand-in for the app's customised EaseUI module (com.hyphenate.easeui): the module is not in the
// source and no served artifact has its API (io.hyphenate:ease-im-kit 3.9.2 is a different API), so
// this is an own small one with the members the app uses, showing and sending messages through the
// in-memory IM replacement (stubs/android/hyphenate). Views are built in code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.HxUserBean;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.ixvera.liuxuejun.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 会话列表：每行头像、昵称、最后一条消息、时间、未读数。
 * 行直接加在这个纵向 LinearLayout 里（不用滚动容器，外层页面负责滚动）
 */
public class EaseConversationList extends LinearLayout {
    private EaseConversationListFragment.EaseConversationListItemClickListener mListener;

    public EaseConversationList(Context context) {
        super(context);
        setId(R.id.ease_conversation_list);
        setOrientation(VERTICAL);
    }

    public void setListItemClickListener(EaseConversationListFragment.EaseConversationListItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 重新画出所有行；昵称、头像先取资料提供者，再取 userBeans，最后用会话 id
     */
    public void setConversations(List<EMConversation> conversations, Map<String, HxUserBean> userBeans) {
        removeAllViews();
        for (EMConversation conversation : conversations) {
            addView(createRow(conversation, userBeans), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private View createRow(final EMConversation conversation, Map<String, HxUserBean> userBeans) {
        Context context = getContext();
        String id = conversation.conversationId();
        EaseUser user = EaseUserUtils.getUserInfo(id);
        HxUserBean bean = userBeans == null ? null : userBeans.get(id);
        String nickname = user != null && !TextUtils.isEmpty(user.getNickname()) ? user.getNickname()
                : bean != null && !TextUtils.isEmpty(bean.getName()) ? bean.getName() : id;
        String avatar = user != null && !TextUtils.isEmpty(user.getAvatar()) ? user.getAvatar()
                : bean != null ? bean.getPic() : null;

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = EaseUserUtils.dp(context, 12);
        row.setPadding(pad, pad, pad, pad);
        row.setBackgroundColor(Color.WHITE);

        ImageView avatarView = new ImageView(context);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        EaseUserUtils.setAvatar(avatarView, avatar);
        int size = EaseUserUtils.dp(context, 48);
        LayoutParams avatarParams = new LayoutParams(size, size);
        avatarParams.rightMargin = pad;
        row.addView(avatarView, avatarParams);

        LinearLayout middle = new LinearLayout(context);
        middle.setOrientation(VERTICAL);
        TextView name = new TextView(context);
        name.setText(nickname);
        name.setTextSize(16);
        name.setTextColor(Color.rgb(51, 51, 51));
        name.setSingleLine(true);
        middle.addView(name);
        TextView last = new TextView(context);
        last.setText(summary(conversation.getLastMessage()));
        last.setTextSize(14);
        last.setTextColor(Color.GRAY);
        last.setSingleLine(true);
        last.setEllipsize(TextUtils.TruncateAt.END);
        middle.addView(last);
        row.addView(middle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        LinearLayout right = new LinearLayout(context);
        right.setOrientation(VERTICAL);
        right.setGravity(Gravity.END);
        TextView time = new TextView(context);
        EMMessage lastMessage = conversation.getLastMessage();
        if (lastMessage != null) {
            time.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(lastMessage.getMsgTime())));
        }
        time.setTextSize(12);
        time.setTextColor(Color.GRAY);
        right.addView(time);
        TextView unread = new TextView(context);
        int count = conversation.getUnreadMsgCount();
        unread.setText(count > 99 ? "99+" : String.valueOf(count));
        unread.setTextSize(12);
        unread.setTextColor(Color.WHITE);
        unread.setBackgroundColor(Color.RED);
        unread.setPadding(pad / 2, 0, pad / 2, 0);
        unread.setVisibility(count > 0 ? VISIBLE : GONE);
        right.addView(unread);
        row.addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onListItemClicked(conversation);
                }
            }
        });
        return row;
    }

    private static String summary(EMMessage message) {
        if (message == null) {
            return "";
        }
        if (message.getType() == EMMessage.Type.TXT) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        return "[图片]";
    }
}
