package com.ralvirex.premiumapp3.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Makes a blurred copy of a bitmap: scaled down, box-blurred across and down, then scaled back
 * to the original size. The source bitmap is left as it is.
 */
public class BlurBuilder {
    private static final float BITMAP_SCALE = 0.4f;
    private static final int BLUR_RADIUS = 6;

    public static Bitmap blur(Context context, Bitmap image) {
        // The size is scaled to 40%, with at least 1 pixel each way; for example, 1000x601 becomes
        // 400x240.
        int width = Math.max(1, Math.round(image.getWidth() * BITMAP_SCALE));
        int height = Math.max(1, Math.round(image.getHeight() * BITMAP_SCALE));

        Bitmap small = Bitmap.createScaledBitmap(image, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);

        int[] pass = new int[pixels.length];
        // Rows are blurred first (step 1, rows width apart), then columns are blurred back into
        // pixels (step width, columns 1 apart).
        boxBlur(pixels, pass, width, height, 1, width);
        boxBlur(pass, pixels, height, width, width, 1);

        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        // createScaledBitmap can return the source itself when the size is unchanged, and
        // recycling it would destroy the caller's bitmap.
        if (small != image) {
            small.recycle();
        }
        Bitmap result = Bitmap.createScaledBitmap(blurred, image.getWidth(), image.getHeight(), true);
        if (result != blurred) {
            blurred.recycle();
        }
        return result;
    }

    /**
     * Averages each pixel with its BLUR_RADIUS neighbours on either side along one direction.
     * There are count lines of length pixels; step moves along a line, lineStep from one line to
     * the next.
     */
    private static void boxBlur(int[] in, int[] out, int length, int count, int step, int lineStep) {
        for (int line = 0; line < count; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // Near an edge the window is cut short and n shrinks, so an edge pixel averages 7
                // pixels where a middle one averages 13.
                int from = Math.max(0, i - BLUR_RADIUS);
                int to = Math.min(length - 1, i + BLUR_RADIUS);
                for (int j = from; j <= to; j++) {
                    int pixel = in[base + j * step];
                    // The unsigned shift keeps alpha in 0..255; a signed shift would turn an alpha
                    // above 127 negative.
                    a += pixel >>> 24;
                    r += (pixel >> 16) & 0xFF;
                    g += (pixel >> 8) & 0xFF;
                    b += pixel & 0xFF;
                    n++;
                }
                out[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
