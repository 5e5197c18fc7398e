// Stand-in for the DanmakuFlameMaster interface master.flame.danmaku.controller.IDanmakuView
// (a view that shows scrolling comments), with the member the app calls.
package master.flame.danmaku.controller;

public interface IDanmakuView {
    void setVisibility(int visibility);
}
