/*
 * Embeds the NIM recent-contacts list in this fragment's layout, shows the login connection state
 * in a notify bar, and supports an edit mode where contacts can be selected, deleted or marked
 * read. Setup runs from onActivityCreated: views are looked up, the RecentContactsFragment is
 * added through the host activity, and the online-status observer is registered; onDestroy removes
 * that observer. The host drives edit mode through updateStatus and selectAll. A status that will
 * not auto-login clears the stored IM account and token, logs out and finishes the host.
 */
package cn.priletia.auction.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.priletia.auction.R;
import cn.priletia.auction.helper.LogoutHelper;
import cn.priletia.auction.nim.reminder.ReminderManager;
import cn.priletia.auction.nim.session.SessionHelper;
import cn.priletia.auction.ui.activity.message.MessageActivity;
import cn.priletia.auction.utils.DialogUtil;
import cn.priletia.auction.utils.preference.CommonPreference;

import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.impl.customization.ZbRecentContact;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SessionListFragment extends Fragment {
    private RecentContactsFragment fragment;

    //通知栏
    private View notifyBar;
    private TextView notifyBarText;
    private LinearLayout mLayoutEditMessage;
    private TextView mTvDelete;
    private TextView mTvRead;

    private int mStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent, so the root's XML layout params are not resolved against a
        // container.
        return inflater.inflate(R.layout.session_list, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    public int setLayout(){
        return R.layout.session_list;
    }

    public void initView() {
        findViews();
        addRecentContactsFragment();
        registerObservers(true);
    }

    @Override
    public void onDestroy() {
        // Removes the online-status observer that initView added, so it stops getting events after
        // the fragment is gone.
        registerObservers(false);
        super.onDestroy();
    }


    /**
     * Adds the observer when register is true and removes it when false.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);
    }


    private void findViews() {
        notifyBar = getView().findViewById(R.id.status_notify_bar);
        notifyBarText = (TextView) getView().findViewById(R.id.status_desc_label);
        // The status bar stays hidden until a status event arrives. The edit bar stays hidden
        // until updateStatus leaves STATUS_NORMAL.
        notifyBar.setVisibility(View.GONE);

        mLayoutEditMessage = (LinearLayout) getView().findViewById(R.id.layout_edit_message);
        mLayoutEditMessage.setVisibility(View.GONE);
        mTvDelete = (TextView) getView().findViewById(R.id.tv_delete);
        mTvRead = (TextView) getView().findViewById(R.id.tv_read);
        mTvDelete.setOnClickListener(view -> deleteChooseMessage());
        mTvRead.setOnClickListener(view -> readChooseMessage());
    }

    private void deleteChooseMessage() {
        // With nothing selected, shows a toast. Otherwise asks for confirmation and deletes the
        // selected contacts only on confirm.
        if (fragment.getChooseRecentContact().size() > 0) {
            DialogUtil.showDialogTwoButton(getActivity(), "删除消息", "确认删除已选中得消息？", "取消", (dialog, which) -> {
                dialog.dismiss();
            }
                    , "确认", (dialog, which) -> {
                        dialog.dismiss();
                        fragment.deleteChooseMessage(fragment.getChooseRecentContact());
                    });
        } else {
            Toast.makeText(getActivity(), "请选择要编辑的消息", Toast.LENGTH_SHORT).show();
        }
    }

    private void readChooseMessage() {
        // Marks the selected contacts read without asking; with nothing selected, shows the same
        // toast as delete.
        if (fragment.getChooseRecentContact().size() > 0) {
            fragment.markChooseMessageRead(fragment.getChooseRecentContact());
        } else {
            Toast.makeText(getActivity(), "请选择要编辑的消息", Toast.LENGTH_SHORT).show();
        }
    }

    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLogin()) {
                kickOut(code);
            } else {
                if (code == StatusCode.NET_BROKEN) {
                    notifyBar.setVisibility(View.VISIBLE);
                    notifyBarText.setText(R.string.net_broken);
                } else if (code == StatusCode.UNLOGIN) {
                    notifyBar.setVisibility(View.VISIBLE);
                    notifyBarText.setText(R.string.nim_status_unlogin);
                } else if (code == StatusCode.CONNECTING) {
                    notifyBar.setVisibility(View.VISIBLE);
                    notifyBarText.setText(R.string.nim_status_connecting);
                } else if (code == StatusCode.LOGINING) {
                    notifyBar.setVisibility(View.VISIBLE);
                    notifyBarText.setText(R.string.nim_status_logining);
                } else {
                    notifyBar.setVisibility(View.GONE);
                }
            }
        }
    };

    private void kickOut(StatusCode code) {
        // Stored IM account and token are emptied first. PWD_ERROR also shows a login-failed
        // toast. Every path then logs out and finishes the host activity.
        CommonPreference.getInstance().setUserImAccount("");
        CommonPreference.getInstance().setUserImToken("");
        if (code == StatusCode.PWD_ERROR) {
            com.netease.nim.uikit.common.util.log.LogUtil.e("Auth", "user password error");
            Toast.makeText(getActivity(), R.string.login_failed, Toast.LENGTH_SHORT).show();
        } else {
            com.netease.nim.uikit.common.util.log.LogUtil.i("Auth", "Kicked!");
        }
        onLogout();
    }

    private void onLogout() {
        LogoutHelper.logout();

        getActivity().finish();
    }

    /**
     * 最近联系人列表
     */
    private void addRecentContactsFragment() {
        // The reference is replaced by what addFragment returns, and the callback and all later
        // calls go to that instance.
        fragment = new RecentContactsFragment();
        fragment.setContainerId(R.id.messages_fragment);
        fragment = (RecentContactsFragment) ((UI) getActivity()).addFragment(fragment);
        fragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onUnreadCountChange(int unreadCount) {
                ReminderManager.getInstance().updateSessionUnreadNum(unreadCount);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                //根据模式做分发
                if (mStatus == MessageActivity.STATUS_EDIT) {
                    if (recent instanceof ZbRecentContact) {
                        ZbRecentContact zbRecentContact = (ZbRecentContact) recent;
                        zbRecentContact.setChoose(!zbRecentContact.isChoose());
                        fragment.updateAdapter();
                    }
                } else {
                    switch (recent.getSessionType()) {
                        case P2P:
                            SessionHelper.startP2PSession(getActivity(), recent.getContactId());
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                // Looks up the recent message by its uuid with a blocking local query. The digest
                // is the "content" value from its remote extension, or null when no message is
                // found or the extension is empty.
                String msgId = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(msgId);
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && !msgs.isEmpty()) {
                    IMMessage msg = msgs.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    if (content != null && !content.isEmpty()) {
                        return (String) content.get("content");
                    }
                }
                return null;
            }

            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                // Returns null for every attachment type.
                return null;
            }

            @Override
            public void onRecentContactsLoaded() {
            }
        });
    }

    public void updateStatus(int status) {
        // Needs initView to have run first, because fragment is used without a null check. The
        // edit bar is shown for any status other than STATUS_NORMAL.
        mStatus = status;
        if (mLayoutEditMessage != null) {
            if (status == MessageActivity.STATUS_NORMAL) {
                mLayoutEditMessage.setVisibility(View.GONE);
            } else {
                mLayoutEditMessage.setVisibility(View.VISIBLE);
            }
        }
        fragment.updateStatus(status);
    }

    public void selectAll(boolean isSelect) {
        // Does nothing before the contacts fragment has been added.
        if (fragment != null)
            fragment.selectAll(isSelect);
    }
}
