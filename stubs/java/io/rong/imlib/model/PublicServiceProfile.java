// Stand-in for the RongCloud IM SDK (imlib 2.x): a public service account's profile.
package io.rong.imlib.model;

public class PublicServiceProfile {
    private String targetId;
    private String name;

    public PublicServiceProfile(String targetId, String name) {
        this.targetId = targetId;
        this.name = name;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getName() {
        return name;
    }
}
