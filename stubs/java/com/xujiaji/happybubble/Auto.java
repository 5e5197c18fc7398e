// Stand-in for HappyBubble (com.xujiaji.happybubble.Auto): how a BubbleDialog picks its side of
// the clicked view.
package com.xujiaji.happybubble;

public enum Auto {
    AROUND, UP_AND_DOWN, LEFT_AND_RIGHT
}
