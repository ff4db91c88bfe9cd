/*
 * Stand-in for the ad network's SDK, an ad service that no registry serves: only what AdSDK calls,
 * answering from its inputs. It is not shipped in the library's jar.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * An express banner: render() builds a plain placeholder view sized from the slot.
 */
public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void render() {
        float width = slot.expressWidth;
        // A height of 0 asks for the image's proportions.
        float height = slot.expressHeight > 0 ? slot.expressHeight : width * slot.imageHeight / slot.imageWidth;
        FrameLayout view = new FrameLayout(context);
        view.setMinimumWidth((int) width);
        view.setMinimumHeight((int) height);
        view.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(v, 0);
            }
        });
        TextView dislikeMark = new TextView(context);
        dislikeMark.setText("不感兴趣");
        dislikeMark.setTextColor(Color.WHITE);
        dislikeMark.setBackgroundColor(Color.DKGRAY);
        dislikeMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dislikeCallback.onSelected(0, "不感兴趣", false);
            }
        });
        view.addView(dislikeMark, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        listener.onRenderSuccess(view, width, height);
        listener.onAdShow(view, 0);
    }
}
