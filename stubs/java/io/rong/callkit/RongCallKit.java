// Stand-in for the RongCloud call kit (callkit 2.x): keeps the group member provider the app
// sets. No group call is placed here, so the provider is never asked.
package io.rong.callkit;

import java.util.ArrayList;

public class RongCallKit {

    private static GroupMembersProvider groupMembersProvider;

    public interface OnGroupMembersResult {
        void onGotMemberList(ArrayList<String> members);
    }

    public interface GroupMembersProvider {
        ArrayList<String> getMemberList(String groupId, OnGroupMembersResult result);
    }

    public static void setGroupMemberProvider(GroupMembersProvider provider) {
        groupMembersProvider = provider;
    }

    public static GroupMembersProvider getGroupMemberProvider() {
        return groupMembersProvider;
    }
}
