package com.selvovel.xplan.ui.widget.share;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BottomSheetDialog extends BottomSheetDialogFragment {

    private View contentView;
    private int layoutResId;
    private BottomSheetDialogBack callback;

    /**
     * Layout and callback are held only in fields of this instance, not in fragment arguments.
     */
    public static BottomSheetDialog newInstance(int layoutResId,
                                                BottomSheetDialogBack callback) {
        BottomSheetDialog f = new BottomSheetDialog();
        f.layoutResId = layoutResId;
        f.callback = callback;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // contentView is the same view passed on to the callback in onViewCreated.
        contentView = inflater.inflate(layoutResId, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The callback runs only after the view exists. A null callback is skipped.
        if (callback != null) {
            callback.onViewReady(contentView, savedInstanceState);
        }
    }

    public interface BottomSheetDialogBack {
        void onViewReady(View contentView, Bundle savedInstanceState);
    }
}
