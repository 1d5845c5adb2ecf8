/*
 * Feeds the home grid: each cell shows a MenuButton's name and loads its icon through the app-wide
 * BitmapUtils. The adapter keeps the caller's list itself rather than a copy, so later changes to
 * that list show once the grid is told to refresh.
 */
package cdv.kaixian.mobilestation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cdv.kaixian.mobilestation.MyApplication;
import cdv.kaixian.mobilestation.R;
import cdv.kaixian.mobilestation.data.MenuButton;

import java.util.ArrayList;

/**
 * 首页九宫格按钮：图标和名称
 */
public class MenuButton_GirdAdpter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<MenuButton> myList;

    public MenuButton_GirdAdpter(Context context, ArrayList<MenuButton> myList) {
        this.myList = myList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return myList.size();
    }

    @Override
    public Object getItem(int position) {
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when the grid passes one and inflates a new one only when it is
        // null.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_item_menu, parent, false);
        }
        MenuButton button = myList.get(position);
        ((TextView) convertView.findViewById(R.id.menu_name)).setText(button.name);
        // icon is a path relative to the content server, so it gets the same host prefix as
        // Api.ENDPOINT before it is loaded into the cell's image view.
        MyApplication.mbitmapUtils.display((ImageView) convertView.findViewById(R.id.menu_icon), "http://content.example:8089" + button.icon);
        return convertView;
    }
}
