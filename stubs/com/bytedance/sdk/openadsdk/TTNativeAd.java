/*
 * Stand-in for the ad network's SDK, an ad service that no registry serves: only what AdSDK calls,
 * answering from its inputs. It is not shipped in the library's jar.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * A self-rendered ad: the app draws it, so no express render is ever reported.
 */
public class TTNativeAd {

    public interface ExpressRenderListener {

        void onRenderSuccess(View view, float width, float height, boolean isExpress);
    }

    public interface AdInteractionListener {

        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    private final Context context;
    private final AdSlot slot;

    TTNativeAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressRenderListener(ExpressRenderListener listener) {
    }

    public void showInteractionExpressAd(Activity activity) {
    }

    public Bitmap getAdLogo() {
        Bitmap logo = Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.GRAY);
        return logo;
    }

    /**
     * One image of the slot's accepted size, written on the device as a PNG file.
     */
    public List<TTImage> getImageList() {
        File file = new File(context.getCacheDir(), "ad_" + slot.codeId + ".png");
        Bitmap image = Bitmap.createBitmap(slot.imageWidth, slot.imageHeight, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.rgb(0xFB, 0x8C, 0x00));
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return Collections.emptyList();
        }
        return Collections.singletonList(new TTImage(Uri.fromFile(file).toString(), slot.imageWidth, slot.imageHeight));
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(v, TTNativeAd.this);
                }
            });
        }
        listener.onAdShow(this);
    }
}
