// Stand-in for the DanmakuFlameMaster interface master.flame.danmaku.controller.IDanmakuView
// (a view that shows scrolling comments), with the members the app calls; a comment is added as its
// text (the library's addDanmaku takes a BaseDanmaku). The app's DanmuView implements it.
package master.flame.danmaku.controller;

public interface IDanmakuView {
    void setVisibility(int visibility);

    void addDanmaku(String text, boolean isSelf);
}
