/*
 * Decodes a Base64 image string with BitmapUtils and shows the result in the QR code ImageView.
 */
package com.selvovel.xplan.listcomponent.collect.ui.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvovel.xplan.listcomponent.R;
import com.selvovel.xplan.utils.BitmapUtils;

public class SharePosterQrCodeView extends LinearLayout {

    private ImageView qrCodeImage;

    public SharePosterQrCodeView(Context context) {
        this(context, null);
    }

    public SharePosterQrCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharePosterQrCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.list_share_poster_qr_code_layout, this);
        qrCodeImage = view.findViewById(R.id.iv_qr_code);
    }

    public void setData(String base64) {
        // A null or empty string returns early, keeping whatever image was already shown.
        if(TextUtils.isEmpty(base64)){
            return;
        }
        Bitmap result = BitmapUtils.base64ToBitmap(base64);
        // A failed decode, which returns null, also leaves the previous image in place instead of
        // clearing it.
        if (result != null) {
            qrCodeImage.setImageBitmap(result);
        }
    }
}
