/*
 * Turns a part key and damage level into a small colored oval placed over a car diagram. setup
 * looks up fixed coordinates for the key in one of two hard-coded tables, picks a color for
 * maxLevel from built-in defaults overridden by the color list, then builds an oval
 * GradientDrawable and RelativeLayout params. Those params scale the table coordinates into the
 * container. The level colors and selectedColor are instance fields, so values from one setup call
 * carry into the next call on the same view.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selvovel.u2market.bean.CarCoverBean;
import com.selvovel.u2market.bean.Maintenance_report_color;

import java.util.List;

/**
 * Shows one dot for a partKey on the front (type 1) or side (type 2) diagram, colored by maxLevel.
 */
public class ImpairedPointImageView extends ImageView {

    private Context mContext;
    private int mContainerWidth;
    private int mContainerHeight;
    private int mPartKey;
    private int mImageWidth;
    private int mImageHeight;
    private int mType;
    private List<Maintenance_report_color> mColorList;

    public ImpairedPointImageView(Context context) {
        super(context);
    }

    public ImpairedPointImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImpairedPointImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns early for any type other than 1 or 2, when the chosen table leaves position 0, or when
     * no color has been selected yet. In that case no drawable or layout params are set.
     */
    public void setup(Context context, int partKey, int maxLevel, int containerWidth, int containerHeight,
                      int imageHeight, int imageWidth, int type, List<Maintenance_report_color> colorlist) {
        this.mContext = context;
        this.mContainerWidth = containerWidth;
        this.mContainerHeight = containerHeight;
        this.mPartKey = partKey;
        this.mImageHeight = imageHeight;
        this.mImageWidth = imageWidth;
        this.mType = type;
        this.mColorList = colorlist;
        // Stays null for any type other than 1 or 2.
        CarCoverBean carBean = null;
        if (mType == 1) {
            carBean = buildFrontPosition(mPartKey, maxLevel);
        } else if (mType == 2) {
            carBean = buildSidePosition(mPartKey, maxLevel);
        }
        // Every table entry sets a position equal to its nonzero key, so a position of 0 can only
        // come from a key the table does not list.
        if (carBean == null || carBean.getPosition() == 0) {
            return;
        }
        // Later entries with the same level overwrite earlier ones. Empty colors are skipped, and
        // levels other than 1 to 3 are ignored. A null or empty list leaves the current colors,
        // either the defaults or overrides from an earlier call.
        if (mColorList != null && mColorList.size() > 0) {
            for (Maintenance_report_color color : mColorList) {
                if (color.getLevel() == 1 && !TextUtils.isEmpty(color.getColor())) {
                    levelColor1 = color.getColor();
                }
                if (color.getLevel() == 2 && !TextUtils.isEmpty(color.getColor())) {
                    levelColor2 = color.getColor();
                }
                if (color.getLevel() == 3 && !TextUtils.isEmpty(color.getColor())) {
                    levelColor3 = color.getColor();
                }
            }
        }
        // A maxLevel outside 1 to 3 leaves selectedColor unchanged, which on the first call is its
        // initial empty value, and then setup returns without a drawable.
        if (maxLevel == 1) {
            selectedColor = levelColor1;
        } else if (maxLevel == 2) {
            selectedColor = levelColor2;
        } else if (maxLevel == 3) {
            selectedColor = levelColor3;
        }
        if (TextUtils.isEmpty(selectedColor)) {
            return;
        }

        GradientDrawable drawable = new GradientDrawable();
        // A list color that Color.parseColor cannot read throws IllegalArgumentException here.
        drawable.setColor(Color.parseColor(selectedColor));
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setUseLevel(false);
        // The drawable's intrinsic size is 16dp while the view box below is 10dp, so the
        // ImageView's scale type decides how the oval fits.
        drawable.setSize(dp2px(context, 16), dp2px(context, 16));
        setImageDrawable(drawable);
        RelativeLayout.LayoutParams breatheParams = new RelativeLayout.LayoutParams(dp2px(mContext, 10)
                , dp2px(mContext, 10));
        // The 3 is added in image units and the sum is truncated before scaling. Example: front
        // key 1 has top 138, giving 141; with containerHeight 600 and imageHeight 200 that is 141
        // * 600 / 200 = 423 px.
        breatheParams.topMargin = ((int) (carBean.getTop() + 3)) * mContainerHeight / mImageHeight;
        // Horizontal scaling subtracts 40dp from the width, while vertical scaling uses
        // containerHeight as passed. Example: left 118 gives 121; width 1080 at density 3 leaves
        // 960, so with imageWidth 320 that is 121 * 960 / 320 = 363 px.
        breatheParams.leftMargin = ((int) (carBean.getLeft() + 3)) *
                (mContainerWidth - dp2px(mContext, 40)) / mImageWidth;
        setLayoutParams(breatheParams);
    }

    /**
     * Package-private and kept between calls. A later call with maxLevel outside 1 to 3 reuses the
     * color chosen before.
     */
    String selectedColor = "";
    private String levelColor1, levelColor2, levelColor3;

    {
        levelColor1 = "#8dca76";
        levelColor2 = "#ffc35f";
        levelColor3 = "#ff6b6b";
    }


    /**
     * Holds fixed coordinates per partKey for keys 1–10, 13–22 and 25–34. Any other value returns
     * a bean with nothing set. Right, bottom and level are stored here but never read by setup.
     */
    private CarCoverBean buildFrontPosition(int partKey, int level) {
        CarCoverBean carCoverBean = new CarCoverBean();

        // Each branch sets position to its own key, which setup uses to tell a listed key from an
        // unlisted one.
        if (partKey == 1) {
            carCoverBean.setPosition(1);
            carCoverBean.setLeft(118);
            carCoverBean.setRight(201);
            carCoverBean.setTop(138);
            carCoverBean.setBottom(32);
            carCoverBean.setLevel(level);
        } else if (partKey == 2) {
            carCoverBean.setPosition(2);
            carCoverBean.setLeft(54);
            carCoverBean.setRight(265);
            carCoverBean.setTop(91);
            carCoverBean.setBottom(79);
            carCoverBean.setLevel(level);
        } else if (partKey == 3) {
            carCoverBean.setPosition(3);
            carCoverBean.setLeft(292);
            carCoverBean.setRight(27);
            carCoverBean.setTop(62);
            carCoverBean.setBottom(108);
            carCoverBean.setLevel(level);
        } else if (partKey == 4) {
            carCoverBean.setPosition(4);
            carCoverBean.setLeft(257);
            carCoverBean.setRight(62);
            carCoverBean.setTop(48);
            carCoverBean.setBottom(122);
            carCoverBean.setLevel(level);
        } else if (partKey == 5) {
            carCoverBean.setPosition(5);
            carCoverBean.setLeft(196);
            carCoverBean.setRight(123);
            carCoverBean.setTop(55);
            carCoverBean.setBottom(115);
            carCoverBean.setLevel(level);
        } else if (partKey == 6) {
            carCoverBean.setPosition(6);
            carCoverBean.setLeft(110);
            carCoverBean.setRight(209);
            carCoverBean.setTop(24);
            carCoverBean.setBottom(146);
            carCoverBean.setLevel(level);
        } else if (partKey == 7) {
            carCoverBean.setPosition(7);
            carCoverBean.setLeft(246);
            carCoverBean.setRight(73);
            carCoverBean.setTop(71);
            carCoverBean.setBottom(99);
            carCoverBean.setLevel(level);
        } else if (partKey == 8) {
            carCoverBean.setPosition(8);
            carCoverBean.setLeft(153);
            carCoverBean.setRight(166);
            carCoverBean.setTop(47);
            carCoverBean.setBottom(123);
            carCoverBean.setLevel(level);
        } else if (partKey == 9) {
            carCoverBean.setPosition(9);
            carCoverBean.setLeft(278);
            carCoverBean.setRight(41);
            carCoverBean.setTop(83);
            carCoverBean.setBottom(87);
            carCoverBean.setLevel(level);
        } else if (partKey == 10) {
            carCoverBean.setPosition(10);
            carCoverBean.setLeft(193);
            carCoverBean.setRight(128);
            carCoverBean.setTop(37);
            carCoverBean.setBottom(135);
            carCoverBean.setLevel(level);
        } else if (partKey == 13) {
            carCoverBean.setPosition(13);
            carCoverBean.setLeft(126);
            carCoverBean.setRight(195);
            carCoverBean.setTop(98);
            carCoverBean.setBottom(74);
            carCoverBean.setLevel(level);
        } else if (partKey == 14) {
            carCoverBean.setPosition(14);
            // Fractional values lose their fraction in setup: 62.8 + 3 = 65.8, truncated to 65.
            carCoverBean.setLeft(62.8);
            carCoverBean.setRight(257.8);
            carCoverBean.setTop(64);
            carCoverBean.setBottom(108);
            carCoverBean.setLevel(level);
        } else if (partKey == 15) {
            carCoverBean.setPosition(15);
            carCoverBean.setLeft(302);
            carCoverBean.setRight(19);
            carCoverBean.setTop(78);
            carCoverBean.setBottom(94);
            carCoverBean.setLevel(level);
        } else if (partKey == 16) {
            carCoverBean.setPosition(16);
            carCoverBean.setLeft(229.8);
            carCoverBean.setRight(90.8);
            carCoverBean.setTop(42);
            carCoverBean.setBottom(130);
            carCoverBean.setLevel(level);
        } else if (partKey == 17) {
            carCoverBean.setPosition(17);
            carCoverBean.setLeft(103.2);
            carCoverBean.setRight(218.2);
            carCoverBean.setTop(87);
            carCoverBean.setBottom(85);
            carCoverBean.setLevel(level);
        } else if (partKey == 18) {
            carCoverBean.setPosition(18);
            carCoverBean.setLeft(171.8);
            carCoverBean.setRight(148.8);
            carCoverBean.setTop(16);
            carCoverBean.setBottom(156);
            carCoverBean.setLevel(level);
        } else if (partKey == 19) {
            carCoverBean.setPosition(19);
            carCoverBean.setLeft(206);
            carCoverBean.setRight(113);
            carCoverBean.setTop(101);
            carCoverBean.setBottom(69);
            carCoverBean.setLevel(level);
        } else if (partKey == 20) {
            carCoverBean.setPosition(20);
            carCoverBean.setLeft(274);
            carCoverBean.setRight(45);
            carCoverBean.setTop(56);
            carCoverBean.setBottom(116);
            carCoverBean.setLevel(level);
        } else if (partKey == 21) {
            carCoverBean.setPosition(21);
            carCoverBean.setLeft(184);
            carCoverBean.setRight(137);
            // A top of 0 still places a marker. setup turns it into 3 * containerHeight /
            // imageHeight, for example 3 * 600 / 200 = 9 px.
            carCoverBean.setTop(0);
            carCoverBean.setBottom(170);
            carCoverBean.setLevel(level);
        } else if (partKey == 22) {
            carCoverBean.setPosition(22);
            carCoverBean.setLeft(259.2);
            carCoverBean.setRight(60.2);
            carCoverBean.setTop(13);
            carCoverBean.setBottom(159);
            carCoverBean.setLevel(level);
        } else if (partKey == 25) {
            carCoverBean.setPosition(25);
            carCoverBean.setLeft(312.2);
            carCoverBean.setRight(7.2);
            carCoverBean.setTop(43);
            carCoverBean.setBottom(129);
            carCoverBean.setLevel(level);
        } else if (partKey == 26) {
            carCoverBean.setPosition(26);
            carCoverBean.setLeft(256);
            carCoverBean.setRight(63);
            carCoverBean.setTop(30);
            carCoverBean.setBottom(142);
            carCoverBean.setLevel(level);
        } else if (partKey == 27) {
            carCoverBean.setPosition(27);
            carCoverBean.setLeft(222.5);
            carCoverBean.setRight(97.5);
            carCoverBean.setTop(118);
            carCoverBean.setBottom(54);
            carCoverBean.setLevel(level);
        } else if (partKey == 28) {
            carCoverBean.setPosition(28);
            carCoverBean.setLeft(168);
            carCoverBean.setRight(151);
            carCoverBean.setTop(68);
            carCoverBean.setBottom(104);
            carCoverBean.setLevel(level);
        } else if (partKey == 29) {
            carCoverBean.setPosition(29);
            carCoverBean.setLeft(162);
            carCoverBean.setRight(157);
            carCoverBean.setTop(93);
            carCoverBean.setBottom(79);
            carCoverBean.setLevel(level);
        } else if (partKey == 30) {
            carCoverBean.setPosition(30);
            carCoverBean.setLeft(72);
            carCoverBean.setRight(247);
            carCoverBean.setTop(50);
            carCoverBean.setBottom(122);
            carCoverBean.setLevel(level);
        } else if (partKey == 31) {
            carCoverBean.setPosition(31);
            carCoverBean.setLeft(295);
            carCoverBean.setRight(26);
            carCoverBean.setTop(41);
            carCoverBean.setBottom(131);
            carCoverBean.setLevel(level);
        } else if (partKey == 32) {
            carCoverBean.setPosition(32);
            carCoverBean.setLeft(38);
            carCoverBean.setRight(281);
            carCoverBean.setTop(104);
            carCoverBean.setBottom(68);
            carCoverBean.setLevel(level);
        } else if (partKey == 33) {
            carCoverBean.setPosition(33);
            carCoverBean.setLeft(21);
            carCoverBean.setRight(298);
            carCoverBean.setTop(147);
            carCoverBean.setBottom(25);
            carCoverBean.setLevel(level);
        } else if (partKey == 34) {
            carCoverBean.setPosition(34);
            carCoverBean.setLeft(274.8);
            carCoverBean.setRight(43.8);
            carCoverBean.setTop(37);
            carCoverBean.setBottom(135);
            carCoverBean.setLevel(level);
        }
        // Keys 11, 12, 23, 24 and values above 34 reach here with no fields set.
        return carCoverBean;
    }

    /**
     * 缺陷点对应坐标
     */
    private CarCoverBean buildSidePosition(int partKey, int level) {
        // Lists partKey 1 to 15; other values return an empty bean, as buildFrontPosition does.
        CarCoverBean carCoverBean = new CarCoverBean();

        // Keys 1 to 5 share top 99, so their markers lie on one row and differ only in left.
        if (partKey == 1) {
            carCoverBean.setPosition(1);
            carCoverBean.setLeft(9);
            carCoverBean.setRight(310);
            carCoverBean.setTop(99);
            carCoverBean.setBottom(96);
            carCoverBean.setLevel(level);
        } else if (partKey == 2) {
            carCoverBean.setPosition(2);
            carCoverBean.setLeft(85);
            carCoverBean.setRight(234);
            carCoverBean.setTop(99);
            carCoverBean.setBottom(96);
            carCoverBean.setLevel(level);
        } else if (partKey == 3) {
            carCoverBean.setPosition(3);
            carCoverBean.setLeft(184);
            carCoverBean.setRight(135);
            carCoverBean.setTop(99);
            carCoverBean.setBottom(96);
            carCoverBean.setLevel(level);
        } else if (partKey == 4) {
            carCoverBean.setPosition(4);
            carCoverBean.setLeft(255);
            carCoverBean.setRight(64);
            carCoverBean.setTop(99);
            carCoverBean.setBottom(96);
            carCoverBean.setLevel(level);
        } else if (partKey == 5) {
            carCoverBean.setPosition(5);
            carCoverBean.setLeft(308);
            carCoverBean.setRight(11);
            carCoverBean.setTop(99);
            carCoverBean.setBottom(96);
            carCoverBean.setLevel(level);
        } else if (partKey == 6) {
            carCoverBean.setPosition(6);
            carCoverBean.setLeft(111);
            carCoverBean.setRight(208);
            carCoverBean.setTop(175);
            carCoverBean.setBottom(20);
            carCoverBean.setLevel(level);
        } else if (partKey == 7) {
            carCoverBean.setPosition(7);
            carCoverBean.setLeft(148);
            carCoverBean.setRight(171);
            carCoverBean.setTop(180);
            carCoverBean.setBottom(15);
            carCoverBean.setLevel(level);
        } else if (partKey == 8) {
            carCoverBean.setPosition(8);
            carCoverBean.setLeft(169);
            carCoverBean.setRight(155);
            carCoverBean.setTop(194);
            carCoverBean.setBottom(1);
            carCoverBean.setLevel(level);
        } else if (partKey == 9) {
            carCoverBean.setPosition(9);
            carCoverBean.setLeft(189);
            carCoverBean.setRight(130);
            carCoverBean.setTop(180);
            carCoverBean.setBottom(15);
            carCoverBean.setLevel(level);
        } else if (partKey == 10) {
            carCoverBean.setPosition(10);
            carCoverBean.setLeft(234);
            carCoverBean.setRight(87);
            carCoverBean.setTop(168);
            carCoverBean.setBottom(20);
            carCoverBean.setLevel(level);
        } else if (partKey == 11) {
            carCoverBean.setPosition(11);
            carCoverBean.setLeft(113);
            carCoverBean.setRight(210);
            carCoverBean.setTop(22);
            carCoverBean.setBottom(175);
            carCoverBean.setLevel(level);
        } else if (partKey == 12) {
            carCoverBean.setPosition(12);
            // 149.2 + 3 truncates to 152 in setup.
            carCoverBean.setLeft(149.2);
            carCoverBean.setRight(172.2);
            carCoverBean.setTop(18);
            carCoverBean.setBottom(179);
            carCoverBean.setLevel(level);
        } else if (partKey == 13) {
            carCoverBean.setPosition(13);
            carCoverBean.setLeft(169);
            carCoverBean.setRight(152);
            // A top of 1 gives (int) 4 before scaling.
            carCoverBean.setTop(1);
            carCoverBean.setBottom(196);
            carCoverBean.setLevel(level);
        } else if (partKey == 14) {
            carCoverBean.setPosition(14);
            carCoverBean.setLeft(190);
            carCoverBean.setRight(131);
            carCoverBean.setTop(18);
            carCoverBean.setBottom(179);
            carCoverBean.setLevel(level);
        } else if (partKey == 15) {
            carCoverBean.setPosition(15);
            carCoverBean.setLeft(231.2);
            carCoverBean.setRight(90.2);
            carCoverBean.setTop(29);
            carCoverBean.setBottom(168);
            carCoverBean.setLevel(level);
        }
        // Keys 11 and 12 have entries here but not in the front table, so the same key can draw on
        // one diagram and not the other.
        return carCoverBean;
    }

    /**
     * Same rounding as in the other views. Example: 10dp at density 2.625 gives 26.25 + 0.5, which
     * becomes 26.
     */
    public int dp2px(Context context, double dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
