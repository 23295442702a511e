/*
 * Supplies the cells of the bottom menu, with titles and icons read once from two resource arrays
 * in the constructor. Each cell is inflated new in getView and filled from the entry at its
 * position. Positions 0 and 1 are dimmed when no user is logged in. Position 1 also shows the
 * message count badge unless the count is -1.
 */
package com.solvanex.wellbet.home.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.user.UserProvider;

public class BottomMenuAdapter extends BaseAdapter {
    private Context context;
    public String[] title;
    public Drawable[] icons;
    private int messageCount;


    public BottomMenuAdapter(Context context, int messageCount) {
        this.context = context;
        this.messageCount = messageCount;

        title = context.getResources().getStringArray(R.array.menu_list);
        // The TypedArray is only needed to copy its drawables into a plain array; recycle() must
        // come after the last getDrawable call, since a recycled TypedArray can no longer be read.
        TypedArray icons = context.getResources().obtainTypedArray(R.array.bottom_icon_list);
        this.icons = new Drawable[icons.length()];
        for(int i = 0;i < this.icons.length;i++)
            this.icons[i] = icons.getDrawable(i);
        icons.recycle();
    }

    @Override
    public int getCount() {
        // The count follows the icon array, so the title array needs at least as many entries or
        // getView throws ArrayIndexOutOfBoundsException.
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the position itself, and every item id is 0.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View adapterView = LayoutInflater.from(context).inflate(R.layout.adapter_bottom_menu, parent, false);

        ImageView iconImage = (ImageView) adapterView.findViewById(R.id.bottom_bar_imageIconView);
        TextView titleText = (TextView) adapterView.findViewById(R.id.bottom_bar_title_textView);
        TextView messageCountText = (TextView)adapterView.findViewById(R.id.messageCount);
        // The alpha is only ever lowered here, which is enough because each call works on a
        // freshly inflated view.
        if (!UserProvider.getInstance().hasLoggedInUser() && (position == 0 || position == 1)) {
            adapterView.setAlpha(0.25f);
        }
        iconImage.setBackground(icons[position]);
        titleText.setText(title[position]);

        if(position == 1) {
            // -1 hides the badge; any other value, even 0, is shown as text, so a count of 3 shows
            // "3".
            if ( this.messageCount != -1) {
                messageCountText.setText("" + this.messageCount);
                messageCountText.setVisibility(View.VISIBLE);
            }else {
                messageCountText.setVisibility(View.INVISIBLE);
            }
        }else
            messageCountText.setVisibility(View.INVISIBLE);


        return adapterView;
    }


}
