/*
 * Turns a menu resource into its MenuItem objects, in menu order, for the two bottom sheets.
 */
package com.lanvirel.zhixin.zhixin.widget.dialog.bottomdialog;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the items of a menu resource for the bottom dialogs.
 */
final class MenuReader {

    private MenuReader() {
    }

    static List<MenuItem> read(Context context, int menuRes) {
        // The PopupMenu only supplies an empty Menu to inflate into; it is never shown, and its
        // anchor view is never attached.
        PopupMenu popupMenu = new PopupMenu(context, new View(context));
        Menu menu = popupMenu.getMenu();
        new MenuInflater(context).inflate(menuRes, menu);
        List<MenuItem> items = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            // Only visible top-level items are returned, so hidden ones and items inside submenus
            // are left out.
            if (menu.getItem(i).isVisible()) {
                items.add(menu.getItem(i));
            }
        }
        return items;
    }
}
