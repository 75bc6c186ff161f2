/*
 * Click handler that flips a shared string state between "1" and "2": on "1" it sets the img_ts
 * icon to chat_tsic2 and calls openLiveRed, otherwise it sets chat_tsic and calls exitLiveRoom,
 * and then it stores the other state.
 */
package fish.live.utils;

import android.view.View;
import android.widget.ImageView;

import com.callenia.baselibrary.dialog.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import zyxd.fish.live.R;

public final class LiveRoomToggleListener implements View.OnClickListener {
    final LiveDialogHelper helper;
    final String type;
    final LiveRoomListener listener;
    /**
     * Kotlin ObjectRef, so the state lasts between clicks and is seen by whoever else holds the
     * same ref.
     */
    final Ref.ObjectRef stateRef;

    public LiveRoomToggleListener(LiveDialogHelper liveDialogHelper, String str, LiveRoomListener liveRoomListener, Ref.ObjectRef stateRef) {
        this.helper = liveDialogHelper;
        this.type = str;
        this.listener = liveRoomListener;
        this.stateRef = stateRef;
    }

    @Override
    public final void onClick(View view) {
        Ref.ObjectRef ref;
        String str;
        // Any value other than "1", null included, takes the else branch and becomes "1"; e.g. "2"
        // calls exitLiveRoom and leaves "1".
        if (Intrinsics.areEqual(stateRef.element, "1")) {
            AlertDialog dialog = LiveDialogHelper.getDialog(helper);
            if (dialog != null) {
                ImageView imageView = (ImageView) dialog.getView(R.id.img_ts);
                if (imageView != null) {
                    imageView.setImageResource(R.mipmap.chat_tsic2);
                }
            }
            listener.openLiveRed();
            ref = stateRef;
            str = "2";
        } else {
            AlertDialog dialog2 = LiveDialogHelper.getDialog(helper);
            if (dialog2 != null) {
                ImageView imageView2 = (ImageView) dialog2.getView(R.id.img_ts);
                if (imageView2 != null) {
                    imageView2.setImageResource(R.mipmap.chat_tsic);
                }
            }
            listener.exitLiveRoom();
            ref = stateRef;
            str = "1";
        }
        // The state is written after the icon change and the callback, in both branches.
        ref.element = str;
    }
}
