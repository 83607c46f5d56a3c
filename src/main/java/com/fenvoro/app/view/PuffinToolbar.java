/*
 * Toolbar with a title, an optional back control and an optional right-hand text button. The
 * constructor inflates the layout into itself and binds the three child views, and the setters
 * then reveal and wire the buttons. The right button's listener is kept in a field, so
 * setRightButtonEnabled can detach it and later restore it.
 */
package com.fenvoro.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;

public class PuffinToolbar extends RelativeLayout {

    public TextView mToolbarTitle;

    public View mBackBtn;

    public TextView mRightBtn;

    /**
     * Holds the listener so that enabling the right button again can reattach the same one after
     * disabling cleared it.
     */
    public OnClickListener rightClickListener;

    public PuffinToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_puffin_toolbar, this, true);
        // Must follow the inflate call, because binding looks up the child views that inflation
        // just attached; until it runs, the three view fields are null.
        ButterKnife.bind(this, this);
        setClickable(true);
    }

    public void setBackButton(OnClickListener onClickListener){
        mBackBtn.setVisibility(VISIBLE);
        mBackBtn.setOnClickListener(onClickListener);
    }

    public void setRightButton(OnClickListener onClickListener){
        mRightBtn.setVisibility(VISIBLE);
        rightClickListener = onClickListener;
        mRightBtn.setOnClickListener(rightClickListener);
    }

    /**
     * Enabling before setRightButton reattaches a null listener, so the button stays inert. The
     * only visual state is the text colour: main colour when enabled, gray when disabled.
     */
    public void setRightButtonEnabled(boolean enabled){
        if(enabled){
            int mainColor = LemonUtilities.getColor(R.color.puffin_global_main_color, null);
            mRightBtn.setTextColor(mainColor);
            mRightBtn.setOnClickListener(rightClickListener);
        }else{
            mRightBtn.setTextColor(Color.GRAY);
            mRightBtn.setOnClickListener(null);
        }
    }

    public void setTitle(String title){
        mToolbarTitle.setText(title);
    }

}
