// Stand-in for the RongCloud IM SDK (imkit 2.x): the user and group info cache, filled by
// RongIM.refreshUserInfoCache / refreshGroupInfoCache and by the providers the app sets.
package io.rong.imkit.userInfoCache;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RongUserInfoManager {

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    /** Ids the providers were asked for; each is asked once until its info arrives. */
    private final Set<String> askedUsers = new HashSet<>();
    private final Set<String> askedGroups = new HashSet<>();
    private RongIM.UserInfoProvider userInfoProvider;
    private RongIM.GroupInfoProvider groupInfoProvider;
    private boolean cacheUserInfo = true;
    private boolean cacheGroupInfo = true;

    private RongUserInfoManager() {
    }

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean isCache) {
        askedUsers.clear();
        userInfoProvider = provider;
        cacheUserInfo = isCache;
    }

    public synchronized void setGroupInfoProvider(RongIM.GroupInfoProvider provider, boolean isCache) {
        askedGroups.clear();
        groupInfoProvider = provider;
        cacheGroupInfo = isCache;
    }

    /**
     * The cached info, else what the provider answers (null while it fetches). The provider is
     * asked once per id until refreshUserInfoCache brings that user's info.
     */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) return null;
        UserInfo info;
        boolean ask;
        synchronized (this) {
            info = users.get(userId);
            ask = info == null && askedUsers.add(userId);
        }
        if (ask && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null) {
                synchronized (this) {
                    if (cacheUserInfo) users.put(userId, info);
                    askedUsers.remove(userId);
                }
            }
        }
        return info;
    }

    public Group getGroupInfo(String groupId) {
        if (groupId == null) return null;
        Group group;
        boolean ask;
        synchronized (this) {
            group = groups.get(groupId);
            ask = group == null && askedGroups.add(groupId);
        }
        if (ask && groupInfoProvider != null) {
            group = groupInfoProvider.getGroupInfo(groupId);
            if (group != null) {
                synchronized (this) {
                    if (cacheGroupInfo) groups.put(groupId, group);
                    askedGroups.remove(groupId);
                }
            }
        }
        return group;
    }

    public void setUserInfo(UserInfo info) {
        if (info == null || info.getUserId() == null) return;
        synchronized (this) {
            users.put(info.getUserId(), info);
            askedUsers.remove(info.getUserId());
        }
        RongIMClient.getInstance().notifyChanged();
    }

    public void setGroupInfo(Group group) {
        if (group == null || group.getId() == null) return;
        synchronized (this) {
            groups.put(group.getId(), group);
            askedGroups.remove(group.getId());
        }
        RongIMClient.getInstance().notifyChanged();
    }
}
