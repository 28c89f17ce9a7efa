/*
 * Bottom-sheet dialog with shoot, album and cancel rows. The factory stores the callback,
 * onViewCreated binds the three rows to one click handler, and that handler routes by view id:
 * cancel dismisses the sheet, while the other two call the callback.
 */
package com.selvovel.xplan.ui.widget;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.xplan.commonbase.R;

/**
 * @description 底部弹出的对话框
 */

public class BottomSheetSelectCameraDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private SelectCameraInterface cameraListener;

    private TextView shootView;
    private TextView albumView;
    private TextView cancelView;

    public static BottomSheetSelectCameraDialog newInstance(SelectCameraInterface listener) {
        BottomSheetSelectCameraDialog dialog = new BottomSheetSelectCameraDialog();
        // The callback lives only in this field, not in the fragment arguments, so a copy rebuilt
        // through the no-arg constructor has it null; onClick checks it for that reason.
        dialog.cameraListener = listener;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_selectcamera, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shootView = view.findViewById(R.id.tv_shoot);
        albumView = view.findViewById(R.id.tv_album);
        cancelView = view.findViewById(R.id.tv_cancel);

        shootView.setOnClickListener(this);
        albumView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // library module ids are not constants, so no switch here
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            // Only cancel dismisses here; the shoot and album paths leave the sheet open unless
            // the callback closes it.
            dismiss();
        } else if (id == R.id.tv_shoot) {
            if (cameraListener != null) {
                cameraListener.selectCamera();
            }
        } else if (id == R.id.tv_album) {
            if (cameraListener != null) {
                cameraListener.selectAlbum();
            }
        }
    }

    public interface SelectCameraInterface {
        void selectAlbum();

        void selectCamera();
    }
}
