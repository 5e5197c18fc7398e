// Stand-in for the RongCloud IM SDK (imkit 2.x): told the unread count of the watched types.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
