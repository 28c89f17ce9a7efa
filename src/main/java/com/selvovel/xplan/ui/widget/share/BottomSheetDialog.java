/*
 * Shows a bottom-sheet fragment that inflates a layout given by resource id and hands the inflated
 * view to a callback. newInstance sets both the layout id and the callback. onCreateView inflates
 * the layout, and onViewCreated passes that view to the callback.
 */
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
     * The layout is also kept in fragment arguments; the callback is held only in a field of this instance.
     */
    public static BottomSheetDialog newInstance(int layoutResId,
                                                BottomSheetDialogBack callback) {
        BottomSheetDialog f = new BottomSheetDialog();
        f.layoutResId = layoutResId;
        f.callback = callback;
        Bundle args = new Bundle();
        args.putInt("layoutResId", layoutResId);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // When the field is 0, as it is after the system recreates the fragment through its
        // no-argument constructor, the id is restored from the arguments.
        if (layoutResId == 0 && getArguments() != null) {
            layoutResId = getArguments().getInt("layoutResId");
        }
        contentView = inflater.inflate(layoutResId, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a callback, as after recreation, the view still shows but onViewReady is not
        // called.
        if (callback != null) {
            callback.onViewReady(contentView, savedInstanceState);
        }
    }

    public interface BottomSheetDialogBack {
        void onViewReady(View contentView, Bundle savedInstanceState);
    }
}
